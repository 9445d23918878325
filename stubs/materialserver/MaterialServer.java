/*
 * Stand-in for the maker's material server (a remote service that can't be had): a small HTTP
 * server on this machine (127.0.0.1) that serves the files of a folder: the JSON lists
 * (library/all.json, ...) and the material files (zip, png) they point at. In a .json file the
 * text {server} becomes this server's address, so a list can name its files wherever it runs.
 * ServerUrlProvider's setting "calmedex.server" points the app at it.
 *   java -cp target/classes materialserver.MaterialServer stubs/materials 8765
 */
package materialserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MaterialServer implements HttpHandler {
    private final File root;
    private final HttpServer server;

    /** Serves the folder on 127.0.0.1 at the port (0: any free one) until stop(). */
    public MaterialServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Its address, e.g. http://127.0.0.1:8765/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        byte[] body;
        int status = 200;
        if (!exchange.getRequestMethod().equals("GET") || !file.getPath().startsWith(root.getPath() + File.separator)
                || !file.isFile()) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else {
            body = Files.readAllBytes(file.toPath());
            String name = file.getName();
            String type = name.endsWith(".json") ? "application/json" : name.endsWith(".png") ? "image/png"
                    : name.endsWith(".zip") ? "application/zip" : "application/octet-stream";
            if (name.endsWith(".json")) {
                String base = url();
                body = new String(body, StandardCharsets.UTF_8).replace("{server}/", base).replace("{server}", base)
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        MaterialServer server = new MaterialServer(new File(args.length > 0 ? args[0] : "stubs/materials"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8765);
        System.out.println("material server on " + server.url() + " serving " + server.root);
    }
}
