package authserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Stand-in for the bank's authentication server, which can't be had. It listens on 127.0.0.1 and
 * answers the app's five calls (ApiService): it issues server keys and its public key, keeps
 * registered users and pending QR codes, registers and deregisters users, and accepts a pending
 * QR code once for a registered user. A QR code is issued with {@link #issueQrCode()} or
 * POST /auth/qr/issue, as the bank's web page would. Run it with {@code java authserver.AuthServer [port]}
 * and point the app at it with the system property {@code hana.auth.server}.
 */
public class AuthServer {
    private static final Gson GSON = new Gson();

    private final SecureRandom random = new SecureRandom();
    private final String publicKey = randomHex(36);
    private final Set<String> serverKeys = new HashSet<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Set<String> pendingQrCodes = new HashSet<>();
    private final HttpServer server;

    public AuthServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        handle("/auth/serverKey", request -> {
            // Six key characters, then the OTP interval in seconds (three digits).
            String serverKey = randomHex(3) + "030";
            serverKeys.add(serverKey);
            return result("000000", null, "serverKey", serverKey);
        });
        handle("/auth/publicKey", request -> result("000000", null, "publicKey", publicKey));
        handle("/auth/otp/register", this::register);
        handle("/auth/otp/deregister", this::deregister);
        handle("/auth/qr", this::authenticateQr);
        handle("/auth/qr/issue", request -> result("000000", null, "authQrNonce", issueQrCode()));
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Issues a new 7-digit QR code that a registered user may sign in with once. */
    public synchronized String issueQrCode() {
        String code = String.format("%07d", random.nextInt(10_000_000));
        pendingQrCodes.add(code);
        return code;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JsonObject register(JsonObject request) {
        String id = text(request, "id");
        String pw = text(request, "pw");
        if (!serverKeys.contains(text(request, "serverKey")) || text(request, "deviceId").isEmpty()) {
            return result("310001", "발급되지 않은 서버 키입니다.");
        }
        if (id.isEmpty()) {
            return result("210014", "아이디를 입력하세요.");
        }
        if (pw.isEmpty() || (passwords.containsKey(id) && !passwords.get(id).equals(pw))) {
            return result("320018", "비밀번호가 일치하지 않습니다.");
        }
        passwords.put(id, pw);
        return result("000000", null);
    }

    private synchronized JsonObject deregister(JsonObject request) {
        String id = text(request, "id");
        if (!passwords.containsKey(id)) {
            return result("210014", "등록되지 않은 아이디입니다.");
        }
        if (!passwords.get(id).equals(text(request, "pw"))) {
            return result("320018", "비밀번호가 일치하지 않습니다.");
        }
        passwords.remove(id);
        return result("230028", null);
    }

    private synchronized JsonObject authenticateQr(JsonObject request) {
        if (!passwords.containsKey(text(request, "userId"))) {
            return result("210014", "등록되지 않은 사용자입니다.");
        }
        if (!pendingQrCodes.remove(text(request, "authQrNonce"))) {
            return result("410001", "유효하지 않은 QR 코드입니다.");
        }
        return result("000000", null);
    }

    private void handle(String path, Function<JsonObject, JsonObject> handler) {
        server.createContext(path, exchange -> {
            if (!path.equals(exchange.getRequestURI().getPath())) {
                reply(exchange, 404, "{}");
                return;
            }
            JsonObject request = GSON.fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            reply(exchange, 200, GSON.toJson(handler.apply(request == null ? new JsonObject() : request)));
        });
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }

    private static JsonObject result(String code, String msg, String... fields) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        for (int i = 0; i < fields.length; i += 2) {
            result.addProperty(fields[i], fields[i + 1]);
        }
        return result;
    }

    private String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        StringBuilder hex = new StringBuilder();
        for (byte b : buffer) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public static void main(String[] args) throws IOException {
        AuthServer server = new AuthServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Authentication server stand-in at " + server.getBaseUrl());
    }
}
