package gateway;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

import org.json.JSONObject;

/** Plain stand-in for the order gateway (a server) on loopback, started by tests or by main([port]). */
public class OrderGateway {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/order", exchange -> {
            JSONObject answer = new JSONObject();
            try {
                JSONObject order = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
                String merOrderId = order.optString("merOrderId");
                String totalAmount = order.optString("totalAmount");
                if (merOrderId.isEmpty() || totalAmount.isEmpty()) {
                    throw new IllegalArgumentException("merOrderId and totalAmount are required");
                }
                answer.put("errCode", "SUCCESS").put("appPayRequest", new JSONObject().put("merOrderId", merOrderId)
                        .put("totalAmount", totalAmount).put("mid", order.optString("mid")).toString());
            } catch (Exception e) {
                answer = new JSONObject(Map.of("errCode", "INVALID_ORDER", "errMsg", String.valueOf(e.getMessage())));
            }
            byte[] body = answer.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
    }
}
