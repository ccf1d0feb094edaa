package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the storefront server at www.storefront.example: it keeps goods' reviews in
 * memory. POST /review with a review's form fields stores one and answers it as JSON; GET
 * /review?goodsId=N answers that goods' reviews as a JSON list; any other path answers 404.
 */
class StorefrontStub implements HttpHandler {
	private static final String[] INTEGER_FIELDS = { "goodsFactoryId", "goodsId", "reviewtype" };
	private final List<Map<String, Object>> reviews = new ArrayList<Map<String, Object>>();
	private final Gson gson = new Gson();

	public synchronized void handle(HttpExchange exchange) throws IOException {
		if (!exchange.getRequestURI().getPath().equals("/review")) {
			StubServer.answer(exchange, 404, "text/plain", "not found");
		} else if (exchange.getRequestMethod().equals("POST")) {
			Map<String, Object> review = new LinkedHashMap<String, Object>(StubServer.fields(StubServer.body(exchange)));
			for (String name : INTEGER_FIELDS) {
				if (review.containsKey(name)) {
					review.put(name, Integer.valueOf((String) review.get(name)));
				}
			}
			review.put("id", reviews.size() + 1);
			review.put("reviewtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			review.put("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
			reviews.add(review);
			StubServer.answer(exchange, 200, "application/json", gson.toJson(review));
		} else {
			String goodsId = StubServer.fields(exchange.getRequestURI().getRawQuery()).get("goodsId");
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> review : reviews) {
				if (String.valueOf(review.get("goodsId")).equals(goodsId)) {
					found.add(review);
				}
			}
			StubServer.answer(exchange, 200, "application/json", gson.toJson(found));
		}
	}
}
