// Stand-in for the app's own API server (https://www.app-server.example), which can't be had: a small
// working replacement on 127.0.0.1 that keeps everything in memory (Store) and answers in the shape
// the app's beans read: {"error_code": 0 | code, "msg": "...", "data": ...}. Each area of the app
// registers its paths from its own class server.<Area>Endpoints.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class FamilyServer {

    /** Answers one request; return Reply.ok(data), Reply.error(code, msg) or Reply.expired(). */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** Answers one signed-in user's request. */
    public interface UserHandler {
        Reply handle(Request request, Store.User user) throws Exception;
    }

    /** One area's endpoints: a class server.<Area>Endpoints with a public no-argument constructor. */
    public interface Endpoints {
        void register(FamilyServer server);
    }

    /** The areas whose server.<Area>Endpoints class is registered when it exists. */
    public static final String[] AREAS = {"User", "Home", "Map", "Reminder", "Help", "Me", "Vip", "Ad", "Push"};

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    public final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    public HttpServer http;

    /** Registers the handler of a path (the query string is not part of it). */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Registers a path for signed-in users: an unknown token gets Reply.expired() (40100). */
    public void signedIn(String path, UserHandler handler) {
        on(path, request -> {
            Store.User user = request.user();
            return user == null ? Reply.expired() : handler.handle(request, user);
        });
    }

    /** Starts on 127.0.0.1 at the port (0: any free port). */
    public static FamilyServer start(int port) throws IOException {
        FamilyServer server = new FamilyServer();
        for (String area : AREAS) {
            try {
                Endpoints endpoints = (Endpoints) Class.forName("server." + area + "Endpoints").getDeclaredConstructor().newInstance();
                endpoints.register(server);
            } catch (ClassNotFoundException absent) {
                // that area serves nothing yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(this, exchange);
        Handler handler = handlers.get(request.path);
        Reply reply;
        int status = 200;
        if (handler == null) {
            status = 404;
            reply = Reply.error(404, "no such path: " + request.path);
        } else {
            try {
                // One request at a time on the store, so handlers need no locking of their own.
                synchronized (store) {
                    reply = handler.handle(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                reply = Reply.error(500, String.valueOf(e));
            }
        }
        log(request.method + " " + request.path + " " + request.params + " -> " + reply.error_code + " " + reply.msg);
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void log(String line) {
        System.out.println("[FamilyServer] " + line);
    }

    // ---- calls for tests only (no HTTP path reaches them) ----

    /** The SMS code last sent to the mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** Makes the user VIP until the given time ("yyyy-MM-dd HH:mm:ss"), or not VIP when until is null. */
    public void setVip(String mobile, String until) {
        synchronized (store) {
            Store.User user = store.users.get(mobile);
            user.isVip = until == null ? 0 : 1;
            user.vipEndTime = until;
        }
    }

    /** Drops the user's token, so the next request with it answers 40100 (login expired). */
    public void expireToken(String mobile) {
        synchronized (store) {
            Store.User user = store.users.get(mobile);
            store.tokens.remove(user.token);
            user.token = null;
        }
    }

    /** Start command: java server.FamilyServer [port] — prints the base URL to point the app at. */
    public static void main(String[] args) throws IOException {
        FamilyServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }
}
