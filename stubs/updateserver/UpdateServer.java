package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * STAND-IN for the update server (the real one cannot be had). A small JDK-only HTTP server on loopback
 * that serves the files of one folder under /download/soft/: ver.txt, the version file that the app's
 * update check reads ([{"verCode":"2",...}]), and android.apk, a placeholder for the new package
 * (stubs/updateserver/soft/). The app is pointed at it by the system property "update.server"
 * (http://127.0.0.1:<port>/download/soft/).
 *
 * Run alone: javac -d target/stubs $(find stubs -name '*.java') && java -cp target/stubs updateserver.UpdateServer [port] [folder]
 */
public class UpdateServer {
    private final HttpServer server;

    public UpdateServer(Path folder, int port) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/download/soft/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/download/soft/".length());
            Path file = root.resolve(name).normalize();
            byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** The address to give the app: http://127.0.0.1:<port>/download/soft/ */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/download/soft/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/updateserver/soft");
        UpdateServer s = new UpdateServer(folder, port);
        System.out.println("stand-in update server: " + s.address() + " (folder " + folder + ")");
    }
}
