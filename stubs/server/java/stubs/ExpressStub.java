/*
 * Answers /query by courier code and parcel number, matched case-insensitively, with the parcel's
 * events newest first as JSON; an unknown courier gives status 400 and an unmatched number 201,
 * both under HTTP 200.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for the parcel tracking service at www.kuaidi100.com (/query?type=&postid=): a few
 * couriers with their parcels' events, answered as JSON, newest event first.
 */
class ExpressStub implements HttpHandler {

	/** Each parcel: courier code, number, then its events oldest first as time, place. */
	private static final String[][][] PARCELS = {
		{ { "shunfeng", "SF1001" }, { "2026-12-10 09:12", "深圳宝安区已收件" },
			{ "2026-12-10 21:40", "已到达深圳转运中心" }, { "2026-12-11 18:05", "已到达北京顺义集散中心" },
			{ "2026-12-12 10:30", "已签收，签收人：本人" } },
		{ { "yuantong", "YT2002" }, { "2026-12-14 16:20", "上海浦东新区公司已揽收" },
			{ "2026-12-15 03:11", "已发往杭州转运中心" } },
		{ { "ems", "EMS3003" }, { "2026-12-13 11:00", "广州邮政已收寄" } },
	};

	private static final String[] COURIERS = { "shunfeng", "yuantong", "zhongtong", "ems" };

	public void handle(HttpExchange exchange) throws IOException {
		if (!exchange.getRequestURI().getPath().equals("/query")) {
			StubServer.answer(exchange, 404, "text/plain", "not found");
			return;
		}
		Map<String, String> query = StubServer.fields(exchange.getRequestURI().getRawQuery());
		String type = query.get("type");
		String postid = query.get("postid");
		if (!Arrays.asList(COURIERS).contains(type)) {
			StubServer.answer(exchange, 200, "application/json",
					"{\"status\":\"400\",\"message\":\"快递公司参数异常：未知的快递公司\",\"data\":[]}");
			return;
		}
		for (String[][] parcel : PARCELS) {
			if (parcel[0][0].equals(type) && parcel[0][1].equalsIgnoreCase(postid)) {
				StringBuilder data = new StringBuilder();
				for (int i = parcel.length - 1; i > 0; i--) {
					data.append(data.length() > 0 ? "," : "").append("{\"time\":\"").append(parcel[i][0])
							.append("\",\"context\":\"").append(parcel[i][1]).append("\"}");
				}
				StubServer.answer(exchange, 200, "application/json",
						"{\"status\":\"200\",\"message\":\"ok\",\"data\":[" + data + "]}");
				return;
			}
		}
		StubServer.answer(exchange, 200, "application/json",
				"{\"status\":\"201\",\"message\":\"单号不存在或者已经过期\",\"data\":[]}");
	}
}
