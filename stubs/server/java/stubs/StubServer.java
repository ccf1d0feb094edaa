package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server for the outside hosts that the app names and that can't be reached here. It
 * listens on 127.0.0.1:80 (stubs/hosts maps the names there) and hands each request to the
 * stand-in of the host its Host header names.
 */
public class StubServer {
	private static final String STARTED = "stubs.StubServer.started";

	/**
	 * Starts the server once per JVM; later calls, from any class loader, do nothing.
	 */
	public static void start() throws IOException {
		synchronized (System.class) {
			if (System.getProperty(STARTED) != null) {
				return;
			}
			final Map<String, HttpHandler> hosts = new HashMap<String, HttpHandler>();
			hosts.put("webservice.webxml.com.cn", new TrainTimeStub());
			hosts.put("www.kuaidi100.com", new ExpressStub());
			hosts.put("www.storefront.example", new StorefrontStub());
			hosts.put("www.service.example", new MakerServiceStub());
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", new HttpHandler() {
				public void handle(HttpExchange exchange) throws IOException {
					String host = exchange.getRequestHeaders().getFirst("Host");
					HttpHandler handler = host == null ? null : hosts.get(host.replaceAll(":\\d+$", ""));
					if (handler == null) {
						answer(exchange, 404, "text/plain", "unknown host " + host);
					} else {
						handler.handle(exchange);
					}
				}
			});
			server.start();
			System.setProperty(STARTED, "true");
		}
	}

	/** Decodes a query string or a form body (UTF-8) into its fields. */
	static Map<String, String> fields(String encoded) throws UnsupportedEncodingException {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		if (encoded == null) {
			return fields;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}

	static String body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	static void answer(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
