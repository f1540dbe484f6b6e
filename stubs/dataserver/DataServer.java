package dataserver;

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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the data server of the pile load-test supervision system (the real server cannot be had).
 * A small JDK-only TCP server on loopback: one request per connection, as the phone client sends it
 * (no line end, socket left open), answered with one UTF-8 line (or raw bytes for photos), then closed.
 * Its data come from the plain seed file stubs/seed.txt, held in memory; the commands compute every reply
 * from the request and that data, and the commands that add, change or delete change it.
 *
 * Run alone: javac -d target/stubs $(find stubs -name '*.java') && java -cp target/stubs dataserver.DataServer [port] [seed]
 */
public class DataServer {
    /** One command: the reply to a request, a String line (sent with a line end) or raw bytes. */
    public interface Command {
        Object reply(Request q) throws Exception;
    }

    /** A request: "newshouji￡￡|13<sjk>|<shidm><qudm><dwdm1><dwdm2>|<cmd>|<arg>|...". */
    public static class Request {
        public final byte[] raw;
        public final String text;
        public final String[] parts;
        public final String cmd;

        Request(byte[] raw) {
            this.raw = raw;
            this.text = new String(raw, StandardCharsets.UTF_8);
            this.parts = text.split("\\|", -1);
            this.cmd = parts.length > 3 ? parts[3] : "";
        }

        /** The i-th argument after the command, "" when absent. */
        public String arg(int i) {
            return parts.length > 4 + i ? parts[4 + i] : "";
        }

        /** The unit code of the header: shidm + qudm + dwdm1 + dwdm2. */
        public String code() {
            return parts.length > 2 ? parts[2] : "";
        }
    }

    /** A table of the seed file: named columns, rows of strings. */
    public static class Table {
        public final String name;
        public final List<String> columns = new ArrayList<>();
        public final List<String[]> rows = new ArrayList<>();

        Table(String name) {
            this.name = name;
        }

        public int col(String column) {
            int i = columns.indexOf(column);
            if (i < 0) {
                throw new IllegalArgumentException(name + " has no column " + column);
            }
            return i;
        }

        public String get(String[] row, String column) {
            return row[col(column)];
        }

        public void set(String[] row, String column, String value) {
            row[col(column)] = value;
        }

        /** Rows whose columns equal the given values: where("unit", "10", "name", "admin"). */
        public List<String[]> where(String... columnValues) {
            List<String[]> found = new ArrayList<>();
            for (String[] row : rows) {
                boolean ok = true;
                for (int i = 0; i < columnValues.length; i += 2) {
                    ok &= row[col(columnValues[i])].equals(columnValues[i + 1]);
                }
                if (ok) {
                    found.add(row);
                }
            }
            return found;
        }

        public String[] first(String... columnValues) {
            List<String[]> found = where(columnValues);
            return found.isEmpty() ? null : found.get(0);
        }

        /** Adds a row given as column, value pairs; missing columns are "". */
        public String[] add(String... columnValues) {
            String[] row = new String[columns.size()];
            java.util.Arrays.fill(row, "");
            for (int i = 0; i < columnValues.length; i += 2) {
                row[col(columnValues[i])] = columnValues[i + 1];
            }
            rows.add(row);
            return row;
        }

        /** The next free number in a numeric id column. */
        public String nextId(String column) {
            int max = 0;
            for (String[] row : rows) {
                try {
                    max = Math.max(max, Integer.parseInt(row[col(column)]));
                } catch (NumberFormatException e) {
                    // not a number: ignored
                }
            }
            return String.valueOf(max + 1);
        }
    }

    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private ServerSocket server;
    private final java.util.concurrent.atomic.AtomicInteger open = new java.util.concurrent.atomic.AtomicInteger();

    public DataServer(Path seed) throws IOException {
        load(seed);
        LoginCommands.register(this);
        CurrentCommands.register(this);
        ManageCommands.register(this);
        AccountCommands.register(this);
        FilingCommands.register(this);
        RecordCommands.register(this);
        DataCommands.register(this);
        PhotoCommands.register(this);
        UploadCommands.register(this);
    }

    public void on(String cmd, Command command) {
        commands.put(cmd, command);
    }

    /** The command now answering cmd, for a test that wraps it. */
    public Command command(String cmd) {
        return commands.get(cmd);
    }

    public Table table(String name) {
        Table t = tables.get(name);
        if (t == null) {
            throw new IllegalArgumentException("no table " + name + " in the seed file");
        }
        return t;
    }

    /** Seed file: "[table]" starts a table, its first line names the columns, each further line is a row. */
    private void load(Path seed) throws IOException {
        Table t = null;
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                t = new Table(line.substring(1, line.length() - 1));
                tables.put(t.name, t);
            } else if (t.columns.isEmpty()) {
                for (String c : line.split("\\|", -1)) {
                    t.columns.add(c);
                }
            } else {
                String[] row = line.split("\\|", -1);
                if (row.length != t.columns.size()) {
                    throw new IOException("[" + t.name + "] row has " + row.length + " fields: " + line);
                }
                t.rows.add(row);
            }
        }
    }

    /** Listens on 127.0.0.1:port and serves in background threads; returns at once. */
    public DataServer start(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    open.incrementAndGet();
                    Thread worker = new Thread(() -> serve(s), "dataserver-conn");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "dataserver");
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

    private void serve(Socket s) {
        try (Socket socket = s) {
            byte[] raw = readRequest(socket);
            if (raw.length == 0) {
                return;
            }
            Request q = new Request(raw);
            Object reply;
            synchronized (this) {
                Command c = commands.get(q.cmd);
                reply = c == null ? q.cmd + "|NODATA" : c.reply(q);
            }
            OutputStream out = socket.getOutputStream();
            if (reply instanceof byte[]) {
                out.write((byte[]) reply);
            } else {
                out.write((reply + "\n").getBytes(StandardCharsets.UTF_8));
            }
            out.flush();
            socket.shutdownOutput();
            // let the client read to the end and close first
            socket.setSoTimeout(2000);
            try {
                while (socket.getInputStream().read() != -1) {
                    // drain
                }
            } catch (IOException e) {
                // client gone
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            open.decrementAndGet();
        }
    }

    /** The number of connections still being served. */
    public int openConnections() {
        return open.get();
    }

    /** The client sends no terminator and keeps the socket open: the request is what arrives until a short pause. */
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
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8033;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/seed.txt");
        new DataServer(seed).start(port);
        System.out.println("stand-in data server on 127.0.0.1:" + port + " (seed " + seed + ")");
        Thread.currentThread().join();
    }
}
