/*
 * Serves a fixed version.json and, for a POST to /services/IService01, reads the first element
 * named query in any namespace and answers an Operate01Response holding a return element per goods
 * whose code matches, or none; a body that fails to parse gets a SOAP Client fault with HTTP 500,
 * other paths 404.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * Stand-in for the maker's service at www.service.example: the SOAP service
 * /services/IService01, whose Operate01(query) looks an anti-counterfeit code up in a small table
 * of goods, and /version.json, the newest app version.
 */
class MakerServiceStub implements HttpHandler {
	private static final String NAMESPACE = "http://webservice.example";

	/** Each goods: code, owner, goods name, then its field names, then its field values. */
	private static final String[][][] GOODS = {
		{ { "MTZ0001", "黔香酒业有限公司", "陈年酱香酒" },
			{ "商品名称", "规格", "生产日期", "批号" }, { "陈年酱香酒", "500ml", "2026-03-18", "B2603" } },
		{ { "MTZ0002", "南山保健品有限公司", "灵芝孢子粉胶囊" },
			{ "商品名称", "规格", "生产日期" }, { "灵芝孢子粉胶囊", "60粒", "2026-07-02" } },
		// Details not finished yet: fewer values than names.
		{ { "MTZ0003", "星河数码科技有限公司", "智能手环" },
			{ "商品名称", "型号", "生产日期" }, { "智能手环" } },
	};

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/version.json")) {
			StubServer.answer(exchange, 200, "application/json", "{\"versionCode\":4,\"versionName\":\"1.3\"}\n");
		} else if (path.equals("/services/IService01") && exchange.getRequestMethod().equals("POST")) {
			String query;
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				NodeList found = factory.newDocumentBuilder()
						.parse(new ByteArrayInputStream(StubServer.body(exchange).getBytes(StandardCharsets.UTF_8)))
						.getElementsByTagNameNS("*", "query");
				query = found.getLength() == 0 ? "" : found.item(0).getTextContent();
			} catch (Exception e) {
				StubServer.answer(exchange, 500, "text/xml", envelope("<soap:Fault><faultcode>soap:Client</faultcode>"
						+ "<faultstring>" + e.getMessage() + "</faultstring></soap:Fault>"));
				return;
			}
			StringBuilder result = new StringBuilder();
			for (String[][] goods : GOODS) {
				if (goods[0][0].equals(query)) {
					result.append("<ns:return>").append(field("code", goods[0][0]))
							.append("<ns:names>").append(strings(goods[1])).append("</ns:names>")
							.append(field("owner", goods[0][1])).append(field("goods", goods[0][2]))
							.append("<ns:values>").append(strings(goods[2])).append("</ns:values>")
							.append("</ns:return>");
				}
			}
			StubServer.answer(exchange, 200, "text/xml", envelope("<ns:Operate01Response xmlns:ns=\"" + NAMESPACE
					+ "\">" + result + "</ns:Operate01Response>"));
		} else {
			StubServer.answer(exchange, 404, "text/plain", "not found");
		}
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
	}

	private static String strings(String[] values) {
		StringBuilder xml = new StringBuilder();
		for (String value : values) {
			xml.append(field("string", value));
		}
		return xml.toString();
	}

	private static String field(String name, String value) {
		return "<ns:" + name + ">" + value + "</ns:" + name + ">";
	}
}
