// Stand-in for the SDK's own servers (SY_SERVER, AD_SERVER, AD_PATCH_SERVER), which cannot be had:
// a small HTTP server that answers only the calls the SDK makes, from what each request carries.
package com.torritor.stubs.server;

import android.util.Log;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 手游、广告、补报服务器的替身：激活、三方登录、外网IP、报送检查、补报订单
 */
public class StubSyServer {
    public static final String TAG = "stub-server";
    /**
     * 广告后台给出的轮询与补报间隔（秒）
     */
    private static final int INTERVAL = 3;
    private final List<HttpServer> servers = new ArrayList<>();
    private final Map<String, Integer> userIds = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> checkedOrders = new HashMap<>();

    /**
     * 在每个地址（如 http://127.0.0.1:8090/）上开始应答
     */
    public void start(Iterable<String> baseUrls) throws IOException {
        for (String baseUrl : baseUrls) {
            URI uri = URI.create(baseUrl);
            HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            server.createContext("/", this::handle);
            server.start();
            servers.add(server);
            Log.i(TAG, "listening on " + baseUrl);
        }
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, Object> answer = new HashMap<>();
        int code = 200;
        switch (path) {
            case "/sdk/active":
                answer.put("ret", 1);
                break;
            case "/sdk/third_login":
                answer.put("ret", 1);
                answer.put("data", thirdLogin(form.get("open_id")));
                break;
            case "/sdk/outer_ip":
                answer.put("ret", 1);
                answer.put("data", exchange.getRemoteAddress().getAddress().getHostAddress());
                break;
            case "/data_report/client_sdk/report_check":
                answer.put("data", reportCheck(form.get("userId"), form.get("orderSn"), new BigDecimal(form.get("money"))));
                break;
            case "/data_report/client_sdk/patch_order_list":
                answer.put("data", patchOrderList(form.get("userId")));
                break;
            default:
                code = 404;
                answer.put("msg", "no such call");
        }
        String json = new Gson().toJson(answer);
        Log.i(TAG, exchange.getRequestMethod() + " " + path + " " + form + " -> " + json);
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * 同一个 open id 总是同一个账号，每次登录一个新的 token
     */
    private Map<String, Object> thirdLogin(String openId) {
        Integer userId = userIds.get(openId);
        if (userId == null) {
            userId = 1000 + userIds.size() + 1;
            userIds.put(openId, userId);
        }
        Map<String, Object> account = new HashMap<>();
        account.put("user_id", userId);
        account.put("user_name", openId);
        account.put("access_token", UUID.randomUUID().toString());
        return account;
    }

    /**
     * 金额大于 0 时可以报送，价格即金额；记下该用户检查过的订单，供补报
     */
    private Map<String, Object> reportCheck(String userId, String orderSn, BigDecimal money) {
        Map<String, Object> order = new HashMap<>();
        order.put("order_sn", orderSn);
        order.put("money", money.intValue());
        checkedOrders.computeIfAbsent(userId, id -> new ArrayList<>()).add(order);
        Map<String, Object> check = new HashMap<>();
        check.put("canReport", money.signum() > 0 ? 1 : 0);
        check.put("price", money);
        check.put("autoReport", true);
        check.put("autoReportTime", INTERVAL);
        return check;
    }

    /**
     * 该用户检查过的订单，每条只交回一次
     */
    private Map<String, Object> patchOrderList(String userId) {
        List<Map<String, Object>> orders = checkedOrders.remove(userId);
        Map<String, Object> patch = new HashMap<>();
        patch.put("interval", INTERVAL);
        patch.put("list", orders == null ? new ArrayList<>() : orders);
        return patch;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
