// Stand-in for the update server behind Constants.SERVER_URL: answers GET /nexttransfer/api/appinfo?name=NAME
// with the Result<UpdateInfo> JSON of the release it is given, {"code":200,"msg":"ok","data":<release json>},
// and {"code":404,"msg":...} (HTTP 200) for any other name. Listens on 127.0.0.1 only. JDK only, one file:
//   java stubs/updateserver/UpdateServer.java <port> <name> <release.json>
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class UpdateServer {
    public static final String PATH = "/nexttransfer/api/appinfo";

    private final HttpServer server;

    private UpdateServer(HttpServer server) {
        this.server = server;
    }

    public static UpdateServer start(int port, String name, String releaseJson) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            String body;
            if (name.equals(queryParam(exchange.getRequestURI().getRawQuery(), "name"))) {
                body = "{\"code\":200,\"msg\":\"ok\",\"data\":" + releaseJson.trim() + "}";
            } else {
                body = "{\"code\":404,\"msg\":\"unknown app\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return new UpdateServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static String queryParam(String query, String key) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("usage: java UpdateServer.java <port> <name> <release.json>");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        String releaseJson = new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8);
        start(port, args[1], releaseJson);
        System.out.println("update server: http://127.0.0.1:" + port + PATH + "?name=" + args[1]);
    }
}
