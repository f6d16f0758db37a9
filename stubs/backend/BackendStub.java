// Stand-in for the SDK's configuration backend, which cannot be had here. It serves the two
// endpoints the SDK calls, adApp/get and adPos/getWithAdSrcList, from data files: DIR/adApp/ID.json
// and DIR/adPos/ID.json hold the "data" of the answer for that id.
// Run: java stubs/backend/BackendStub.java PORT DIR   (PORT 0 picks a free port; it prints the URL)
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class BackendStub {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Listens on the loopback address only.
     */
    public static HttpServer start(int port, Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/adApp/get", exchange -> answer(exchange, dir.resolve("adApp")));
        server.createContext("/adPos/getWithAdSrcList", exchange -> answer(exchange, dir.resolve("adPos")));
        server.start();
        return server;
    }

    /**
     * The envelope ResponseSubscriber reads: code 200 with data, or 404 with a message for an id
     * that has no file.
     */
    private static void answer(HttpExchange exchange, Path dir) throws IOException {
        String id = formField(exchange.getRequestBody(), "id");
        Path file = id == null || !id.matches("\\d+") ? null : dir.resolve(id + ".json");
        String body;
        if (file != null && Files.isRegularFile(file)) {
            body = "{\"code\":200,\"data\":" + new String(Files.readAllBytes(file), StandardCharsets.UTF_8) + "}";
        } else {
            body = "{\"code\":404,\"message\":\"no " + dir.getFileName() + " with id " + id + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String formField(InputStream in, String name) throws IOException {
        String form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }
}
