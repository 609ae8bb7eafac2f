package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's HTTP API server (the host behind ServerConfig.getHost(), upload and
 * media hosts), which is not available here. A JDK com.sun.net.httpserver server on 127.0.0.1,
 * its state in memory (Store, seeded from stubs/server/data). One routes class per area registers
 * its paths in register(); add a new area's class there.
 *
 * Use: {@code ApiServer s = new ApiServer(); String base = s.start(0); ... s.stop();}
 * or standalone: {@code ApiServer [port]} (default 8765).
 */
public class ApiServer {

    private HttpServer server;
    private ExecutorService executor;
    private Store store;
    private final Router router = new Router();

    private void register() {
        AccountRoutes.register(router, store);
        MiscRoutes.register(router, store);
        UploadRoutes.register(router, store);
        HomeRoutes.register(router, store);
        GroupsRoutes.register(router, store);
        ServicesRoutes.register(router, store);
        MyRoutes.register(router, store);
        PatientsRoutes.register(router, store);
        LegacyRoutes.register(router, store);
        QaRoutes.register(router, store);
        WearRoutes.register(router, store);
        AirClinicRoutes.register(router, store);
        LegacyRegisterRoutes.register(router, store);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the base URL, e.g. http://127.0.0.1:41234. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(base);
        register();
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return base;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return store.baseUrl;
    }

    public Store store() {
        return store;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request r = new Request(ex, store);
            Router.Handler h = router.find(r.path, r);
            if (h == null) {
                System.err.println("[apiserver] 404 " + r.method + " " + r.path);
                reply = Reply.error(404, "not found: " + r.path);
            } else {
                Object out;
                synchronized (store) {
                    out = h.handle(r);
                }
                reply = out instanceof Reply ? (Reply) out
                        : Reply.json(200, out == null ? new JSONObject() : out);
            }
        } catch (Reply.Failure f) {
            reply = Reply.error(f.status, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] body = reply.body == null ? new byte[0] : reply.body;
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A copy of a JSON array's items from index from, at most count of them. */
    static JSONArray page(JSONArray all, int from, int count) {
        JSONArray out = new JSONArray();
        for (int i = Math.max(0, from); i < all.length() && out.length() < count; i++) out.put(all.opt(i));
        return out;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        ApiServer s = new ApiServer();
        System.out.println("API server stand-in at " + s.start(port));
        Thread.currentThread().join();
    }
}
