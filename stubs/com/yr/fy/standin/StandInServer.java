// Stand-in for the app's backend, which cannot be had: a JDK HTTP server on 127.0.0.1 answering the app's protocol.
package com.yr.fy.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.yr.fy.util.ParserUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * GET index.php?r=api/msg&data=URL-encoded(ParserUtil-encrypted request) answers encrypted JSON; POST index.php?r=api/most
 * with data=URL-encoded plain JSON answers plain JSON. /img/NAME serves pictures, /page/NAME the web pages.
 */
public class StandInServer {
    private static HttpServer server;
    private static StandInApi api;

    /** Starts on a free port with the data file loaded fresh, points fy.server.url at it and returns that address. */
    public static synchronized String start() {
        stop();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            api = new StandInApi(StandInData.load(), base);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            server.start();
            String url = base + "/backend/web/index.php";
            System.setProperty("fy.server.url", url);
            return url;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** A token for a seeded user, as RegCode would issue it, for logging in without the UI. */
    public static synchronized String tokenFor(long userId) {
        return api.issueToken(userId);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "text/plain; charset=utf-8";
        if (path.endsWith("/index.php")) {
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            boolean plain = "api/most".equals(params.get("r"));
            String answer = api.answer(plain ? params.get("data") : ParserUtil.decryptDESString(params.get("data")));
            body = (plain ? answer : ParserUtil.encryptDESString(answer)).getBytes(StandardCharsets.UTF_8);
            if (plain) type = "application/json; charset=utf-8";
        } else if (path.startsWith("/img/")) {
            body = api.image(path.substring(5));
            if (body != null) type = StandInImages.contentType(body);
        } else if (path.startsWith("/page/")) {
            String html = api.page(path.substring(6));
            if (html != null) body = html.getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        int code = body == null ? 404 : 200;
        if (body == null) body = "not found".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String query) {
        Map<String, String> out = new HashMap<>();
        if (query == null || query.isEmpty()) return out;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
