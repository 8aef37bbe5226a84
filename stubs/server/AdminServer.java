/*
 * Stand-in for the platform's admin server, which can't be had here. It serves /index.php from the
 * data files beside it: an app's configuration (m=app&a=init&appid=N, appN.json, whose {host}
 * stands for this server's own address), its messages (m=message&a=init, messagesN.json) and
 * password changes (m=member&a=modpassword, members seeded from members.properties and kept for
 * the server's run), and the images under /images/. An unknown app or path gets 404.
 * Run it from the project's root: java stubs/server/AdminServer.java [port], 8530 by default.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AdminServer {
    private static final Path DATA = Paths.get("stubs", "server");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8530);
        System.out.println("admin server on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts a server on localhost at port (0: a free one), with the members as the data file has them. */
    public static HttpServer start(int port) throws IOException {
        Properties members = new Properties();
        try (Reader in = Files.newBufferedReader(DATA.resolve("members.properties"))) {
            members.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                answer(exchange, members);
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Properties members) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String appid = query.getOrDefault("appid", "");
        String action = query.get("m") + "/" + query.get("a");
        if (path.matches("/images/\\w+\\.png")) {
            send(exchange, DATA.resolve(path.substring(1)), "image/png");
        } else if (!path.equals("/index.php") || !appid.matches("\\d+")) {
            send(exchange, 404, "text/plain", "not found");
        } else if (action.equals("app/init")) {
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            Path file = DATA.resolve("app" + appid + ".json");
            if (Files.exists(file)) {
                send(exchange, 200, "application/json", Files.readString(file).replace("{host}", host));
            } else {
                send(exchange, 404, "text/plain", "no app " + appid);
            }
        } else if (action.equals("message/init")) {
            send(exchange, DATA.resolve("messages" + appid + ".json"), "application/json");
        } else if (action.equals("member/modpassword")) {
            Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String username = body.getOrDefault("username", "");
            boolean changed;
            synchronized (members) {
                changed = body.get("npassword") != null && body.getOrDefault("password", "").equals(members.getProperty(username));
                if (changed) {
                    members.setProperty(username, body.get("npassword"));
                }
            }
            send(exchange, 200, "application/json", changed ? "{\"flag\":1,\"msg\":\"修改成功\"}" : "{\"flag\":0,\"msg\":\"账号或原密码错误\"}");
        } else {
            send(exchange, 404, "text/plain", "unknown action " + action);
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, Path file, String type) throws IOException {
        if (Files.exists(file)) {
            send(exchange, 200, type, Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
