// Stand-in for the maker's more-apps server, which can't be had here. It answers a request at
// /more_apps with {"data":[{"id","pk_name","icon","app_name"}...]} built from apps.tsv beside
// it, and serves the icon files that apps.tsv names under /icons/.
// Run from the project's root: java stubs/server/MoreAppsServer.java [port, default 8765]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MoreAppsServer {

    static final Path DIR = Paths.get("stubs", "server");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/more_apps", exchange -> {
            String iconBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icons/";
            StringBuilder json = new StringBuilder();
            // Each line of apps.tsv: id, pk_name, app_name and icon file, tab-separated.
            for (String line : Files.readAllLines(DIR.resolve("apps.tsv"), StandardCharsets.UTF_8)) {
                String[] field = line.split("\t");
                if (field.length < 4) {
                    continue;
                }
                json.append(json.length() == 0 ? "" : ",").append(String.format(
                        "{\"id\":%s,\"pk_name\":\"%s\",\"icon\":\"%s\",\"app_name\":\"%s\"}",
                        field[0], field[1], iconBase + field[3], field[2]));
            }
            send(exchange, "application/json", ("{\"data\":[" + json + "]}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/icons/", exchange -> {
            Path icon = DIR.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(icon)) {
                send(exchange, "image/png", Files.readAllBytes(icon));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        System.out.println("More-apps stand-in at http://localhost:" + port + "/more_apps");
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
