/*
 * Stand-in for the game's pay server (not part of this project), run as its own program on port
 * 8086: java example.pay.PayServer. POST /index.php/Payquick/getorder takes the order request that
 * AccountPlatform.getOrder sends and answers {"ecode":"0","order":"<new order id>"} when its sign is
 * md5(account_id + product_id + server_id + "pay.game.example"), otherwise a non-zero ecode.
 */
package example.pay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class PayServer {

	public static final int PORT = 8086;
	/** 已下的订单：订单号 → 账号 */
	public static final Map<String, String> ORDERS = new ConcurrentHashMap<String, String>();

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("pay server on port " + PORT);
	}

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/index.php/Payquick/getorder", PayServer::getOrder);
		server.start();
		return server;
	}

	private static void getOrder(HttpExchange exchange) throws IOException {
		JSONObject answer = new JSONObject();
		try {
			JSONObject order = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String account = order.optString("account_id");
			String sign = md5(account + order.optString("product_id") + order.optString("server_id") + "pay.game.example");
			if (sign.equals(order.optString("sign"))) {
				String id = UUID.randomUUID().toString().replace("-", "");
				ORDERS.put(id, account);
				answer.put("ecode", "0").put("order", id);
			} else {
				answer.put("ecode", "1").put("msg", "bad sign");
			}
		} catch (Exception e) {
			answer = new JSONObject(Map.of("ecode", "2", "msg", String.valueOf(e)));
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String md5(String in) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(in.getBytes(StandardCharsets.UTF_8))));
	}
}
