/*
 * Replacement for the product server that SinaHttpData asks, which can't be had here: a small
 * HTTP server, JDK only, that answers the product search from products.tsv beside this file.
 * Start it from the project's root with
 *     java stubs/server/productserver/ProductServer.java [port]
 * and point the app at it with the standard proxy setting, -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=<port>: the app keeps its URL and the request arrives here in absolute form.
 * Parameters: bid (bank id) and bz (currency id), -1 for any; yield, "a,b" for a <= yield < b,
 * "3" for below 3 (the app's first band), another lone value v for v and above, absent or "null"
 * for any; sort=endtime for ascending end dates; num for at most that many. Nothing found
 * answers the text null.
 */
package productserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductServer {

	public static final String PATH = "/bank/api/json_v2.php/Bank_FinanceService.searchFinaceProd";
	static final String DATA = "stubs/server/productserver/products.tsv";
	// The app sends its first yield band as that band's upper bound alone.
	static final double FIRST_BAND_TOP = 3;
	static final List<String> NUMBERS = Arrays.asList("id", "bankid", "currencyid", "timelimit",
			"startmoney", "yield", "is_buy");

	private static volatile String lastQuery;

	/** The query string of the latest search, decoded into its parameters. */
	public static Map<String, String> lastQuery() {
		return parse(lastQuery);
	}

	/** Starts the server on 127.0.0.1 at port, 0 for any free one. */
	public static HttpServer start(int port) throws IOException {
		final List<Map<String, String>> products = read();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				lastQuery = exchange.getRequestURI().getRawQuery();
				byte[] body = search(products, parse(lastQuery)).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		});
		server.start();
		return server;
	}

	static List<Map<String, String>> read() throws IOException {
		List<Map<String, String>> products = new ArrayList<>();
		String[] columns = null;
		for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] cells = line.split("\t");
			if (columns == null) {
				columns = cells;
				continue;
			}
			Map<String, String> product = new LinkedHashMap<>();
			for (int i = 0; i < columns.length; i++) {
				product.put(columns[i], cells[i]);
			}
			products.add(product);
		}
		return products;
	}

	static Map<String, String> parse(String query) {
		Map<String, String> params = new HashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	static String search(List<Map<String, String>> products, Map<String, String> query) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> product : products) {
			if (matches(query.get("bid"), product.get("bankid"))
					&& matches(query.get("bz"), product.get("currencyid"))
					&& inBand(query.get("yield"), Double.parseDouble(product.get("yield")))) {
				found.add(product);
			}
		}
		if ("endtime".equals(query.get("sort"))) {
			found.sort(Comparator.comparing(product -> product.get("endtime")));
		}
		if (query.containsKey("num")) {
			found = found.subList(0, Math.min(found.size(), Integer.parseInt(query.get("num"))));
		}
		System.out.println("search " + query + ": " + found.size() + " products");
		if (found.isEmpty()) {
			return "null";
		}
		StringBuilder json = new StringBuilder("[");
		for (Map<String, String> product : found) {
			json.append(json.length() == 1 ? "{" : ",{");
			for (Map.Entry<String, String> field : product.entrySet()) {
				json.append(json.charAt(json.length() - 1) == '{' ? "" : ",");
				json.append(quote(field.getKey())).append(':');
				json.append(NUMBERS.contains(field.getKey()) ? field.getValue() : quote(field.getValue()));
			}
			json.append('}');
		}
		return json.append(']').toString();
	}

	static boolean matches(String wanted, String value) {
		return wanted == null || wanted.equals("-1") || wanted.equals(value);
	}

	static boolean inBand(String band, double yield) {
		if (band == null || band.equals("null")) {
			return true;
		}
		String[] bounds = band.split(",");
		double low = Double.parseDouble(bounds[0]);
		if (bounds.length > 1) {
			return low <= yield && yield < Double.parseDouble(bounds[1]);
		}
		return low == FIRST_BAND_TOP ? yield < low : yield >= low;
	}

	static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("product server on 127.0.0.1:" + server.getAddress().getPort() + PATH);
	}
}
