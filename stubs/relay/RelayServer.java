package relay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the relay server that passes commands between phones and test hosts (the real one, at the fixed
 * address in YckzListActivity, cannot be had). A small JDK-only TCP server on loopback in the style of
 * stubs/dataserver/DataServer.java. It keeps a table of hosts (stubs/relay/hosts.txt, held in memory) and
 * answers for them, each reply computed from the request and that table:
 * <pre>
 * 0201 android_id|bh$bh$...$  "0201⊙bh|zt1|zt2|zt3|mm$..." in the phone's own order (it sends them last first);
 *                             an unknown host is 0|0|0, an empty password "nothing"
 * 0208 bh                     "0208⊙bh|zt1|zt2|zt3|mm|bb", or "0208⊙NODATA" when the host is not online
 * 0214 android_id|bh          "0215|name$name$...", or "0215|NODATA" when it has no files
 * 0219 android_id|bh|name|0   "0218" + 16 header bytes + the file + "endtp"; the connection stays open for the next
 * 0216 android_id|bh|quality  a JPEG of the host's screen (its number and the time), 0 高清 960, 1 标清 640,
 *                             2 流畅 320 pixels wide, or "0216⊙NODATA" when not online; then the relay closes
 * </pre>
 * Online: zt1 and zt3 are 1. A request has no line end: it is what arrives until a short pause.
 *
 * Run alone: javac -d target/stubs $(find stubs -name '*.java') && java -cp target/stubs relay.RelayServer [port] [hosts]
 */
public class RelayServer {
    private final List<String> columns = new ArrayList<>();
    private final List<String[]> hosts = new ArrayList<>();
    private ServerSocket server;
    private final AtomicInteger open = new AtomicInteger();

    /** Hosts file: "#" lines are comments, the first other line names the columns, each further line is a host. */
    public RelayServer(Path hostsFile) throws IOException {
        for (String line : Files.readAllLines(hostsFile, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (columns.isEmpty()) {
                columns.addAll(Arrays.asList(line.split("\\|", -1)));
            } else {
                hosts.add(line.split("\\|", -1));
            }
        }
    }

    /** The host with this number, or null. */
    public synchronized String[] host(String bh) {
        for (String[] h : hosts) {
            if (h[0].equals(bh)) {
                return h;
            }
        }
        return null;
    }

    public String get(String[] host, String column) {
        return host[columns.indexOf(column)];
    }

    public synchronized void set(String bh, String column, String value) {
        host(bh)[columns.indexOf(column)] = value;
    }

    /** The host when it is online, else null. */
    private String[] online(String bh) {
        String[] h = host(bh);
        return h != null && get(h, "zt1").equals("1") && get(h, "zt3").equals("1") ? h : null;
    }

    /** The content of one of a host's files ("" when it has no such file). */
    public String file(String bh, String name) {
        String[] h = host(bh);
        if (h == null || !Arrays.asList(get(h, "files").split("\\$")).contains(name)) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 100; i++) {
            text.append(bh).append(" ").append(name).append(" ").append(i).append("\r\n");
        }
        return text.toString();
    }

    private synchronized Object reply(String[] q) throws IOException {
        String cmd = q.length > 3 ? q[3] : "";
        String[] h;
        switch (cmd) {
            case "0201":
                List<String> rows = new ArrayList<>();
                String[] bhs = arg(q, 1).split("\\$");
                for (int i = bhs.length - 1; i >= 0; i--) {
                    if (bhs[i].isEmpty()) {
                        continue;
                    }
                    h = host(bhs[i]);
                    rows.add(h == null ? bhs[i] + "|0|0|0|nothing"
                            : String.join("|", bhs[i], get(h, "zt1"), get(h, "zt2"), get(h, "zt3"),
                                    get(h, "mm").isEmpty() ? "nothing" : get(h, "mm")));
                }
                return "0201⊙" + String.join("$", rows);
            case "0208":
                h = online(arg(q, 0));
                return "0208⊙" + (h == null ? "NODATA" : String.join("|", h[0], get(h, "zt1"), get(h, "zt2"),
                        get(h, "zt3"), get(h, "mm"), get(h, "bb")));
            case "0214":
                h = host(arg(q, 1));
                return "0215|" + (h == null || get(h, "files").isEmpty() ? "NODATA" : get(h, "files"));
            case "0219":
                byte[] content = file(arg(q, 1), arg(q, 2)).getBytes(StandardCharsets.UTF_8);
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                frame.write(("0218" + String.format("|%015d", content.length)).getBytes(StandardCharsets.US_ASCII));
                frame.write(content);
                frame.write("endtp".getBytes(StandardCharsets.US_ASCII));
                return frame.toByteArray();
            case "0216":
                h = online(arg(q, 1));
                return h == null ? "0216⊙NODATA" : screen(h[0], arg(q, 2));
            default:
                return cmd + "⊙NODATA";
        }
    }

    private static String arg(String[] q, int i) {
        return q.length > 4 + i ? q[4 + i] : "";
    }

    /** A picture of the host's screen: a desktop with the host's number and the time. */
    private static byte[] screen(String bh, String quality) throws IOException {
        int w = quality.equals("0") ? 960 : quality.equals("2") ? 320 : 640;
        BufferedImage img = new BufferedImage(w, w * 9 / 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0, 90, 160));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.WHITE);
        g.drawString("host " + bh + "  " + LocalTime.now().withNano(0), 10, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    /** Listens on 127.0.0.1:port (0: a free one) and serves in background threads; returns at once. */
    public RelayServer start(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    open.incrementAndGet();
                    Thread worker = new Thread(() -> serve(s), "relay-conn");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "relay");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    /** The number of connections still being served. */
    public int openConnections() {
        return open.get();
    }

    /** Answers each request of a connection until the phone closes it (0219 sends several on one). */
    private void serve(Socket s) {
        try (Socket socket = s) {
            byte[] raw;
            while ((raw = readRequest(socket)).length > 0) {
                String[] q = new String(raw, StandardCharsets.UTF_8).split("\\|", -1);
                Object reply = reply(q);
                OutputStream out = socket.getOutputStream();
                out.write(reply instanceof byte[] ? (byte[]) reply : (reply + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                if (q.length > 3 && q[3].equals("0216")) {
                    // a picture ends where the stream ends
                    socket.shutdownOutput();
                }
            }
        } catch (SocketTimeoutException e) {
            // the phone went quiet
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            open.decrementAndGet();
        }
    }

    /** The phone sends no terminator: the request is what arrives until a short pause; empty at the end. */
    private static byte[] readRequest(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        socket.setSoTimeout(10000);
        int n = in.read(b);
        if (n < 0) {
            return new byte[0];
        }
        buf.write(b, 0, n);
        socket.setSoTimeout(150);
        try {
            while ((n = in.read(b)) >= 0) {
                buf.write(b, 0, n);
            }
        } catch (SocketTimeoutException e) {
            // pause: the request is complete
        }
        return buf.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8533;
        Path hostsFile = Paths.get(args.length > 1 ? args[1] : "stubs/relay/hosts.txt");
        RelayServer relay = new RelayServer(hostsFile).start(port);
        System.out.println("stand-in relay server on 127.0.0.1:" + relay.port() + " (hosts " + hostsFile + ")");
        Thread.currentThread().join();
    }
}
