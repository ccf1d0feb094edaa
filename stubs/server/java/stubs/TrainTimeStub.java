package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the train timetable web service at webservice.webxml.com.cn
 * (/WebServices/TrainTimeWebService.asmx). It answers getDetailInfoByTrainCode and
 * getStationAndTimeByStationName from a small timetable of its own, as XML DataSets. A train
 * code with two numbers is written with "/" (as the detail query takes it) and shown with "\"
 * in the timetable rows.
 */
class TrainTimeStub implements HttpHandler {
	private static final String PATH = "/WebServices/TrainTimeWebService.asmx/";

	/** Each train: its code, then its stops as station, arrive time, start time, km. */
	private static final String[][][] TRAINS = {
		{ { "G101" },
			{ "北京南", "", "06:36", "0" }, { "济南西", "08:12", "08:14", "406" },
			{ "南京南", "10:20", "10:22", "1023" }, { "上海虹桥", "11:45", "", "1318" } },
		{ { "T109" },
			{ "北京", "", "19:33", "0" }, { "天津", "20:58", "21:03", "137" },
			{ "南京", "07:14", "07:24", "1160" }, { "上海", "10:17", "", "1463" } },
		{ { "D3101" },
			{ "南京南", "", "08:05", "0" }, { "杭州东", "09:22", "09:26", "256" },
			{ "宁波", "10:25", "", "411" } },
		{ { "K511/K514" },
			{ "上海南", "", "17:42", "0" }, { "杭州", "19:56", "20:04", "201" },
			{ "南昌", "02:48", "02:58", "832" }, { "长沙", "08:10", "", "1249" } },
	};

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = StubServer.fields(exchange.getRequestURI().getRawQuery());
		StringBuilder rows = new StringBuilder();
		String table;
		if (path.equals(PATH + "getDetailInfoByTrainCode")) {
			table = "getDetailInfo";
			for (String[][] train : TRAINS) {
				if (train[0][0].equalsIgnoreCase(String.valueOf(query.get("TrainCode")))) {
					for (int i = 1; i < train.length; i++) {
						rows.append("<TrainDetailInfo>")
								.append(field("TrainStation", train[i][0]))
								.append(field("ArriveTime", train[i][1]))
								.append(field("StartTime", train[i][2]))
								.append(field("KM", train[i][3]))
								.append("</TrainDetailInfo>");
					}
				}
			}
		} else if (path.equals(PATH + "getStationAndTimeByStationName")) {
			table = "getStationAndTime";
			for (String[][] train : TRAINS) {
				int from = stop(train, query.get("StartStation"));
				int to = stop(train, query.get("ArriveStation"));
				if (from > 0 && to > from) {
					rows.append("<TimeTable>")
							.append(field("TrainCode", train[0][0].replace("/", "\\")))
							.append(field("FirstStation", train[1][0]))
							.append(field("LastStation", train[train.length - 1][0]))
							.append(field("StartStation", train[from][0]))
							.append(field("StartTime", train[from][2]))
							.append(field("ArriveStation", train[to][0]))
							.append(field("ArriveTime", train[to][1]))
							.append(field("KM", String.valueOf(Integer.parseInt(train[to][3])
									- Integer.parseInt(train[from][3]))))
							.append("</TimeTable>");
				}
			}
		} else {
			StubServer.answer(exchange, 404, "text/plain", "no such method");
			return;
		}
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<DataSet xmlns=\"http://WebXml.com.cn/\">";
		if (rows.length() > 0) {
			xml += "<diffgr:diffgram xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\"><" + table
					+ " xmlns=\"\">" + rows + "</" + table + "></diffgr:diffgram>";
		}
		StubServer.answer(exchange, 200, "text/xml", xml + "</DataSet>");
	}

	/** The index of the station among the train's stops, or -1. */
	private static int stop(String[][] train, String station) {
		for (int i = 1; i < train.length; i++) {
			if (train[i][0].equals(station)) {
				return i;
			}
		}
		return -1;
	}

	private static String field(String name, String value) {
		return "<" + name + ">" + value + "</" + name + ">";
	}
}
