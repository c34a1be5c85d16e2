// Stand-in for the app's REST backend, which can't be had: it keeps users, balances, referrals and requests in
// memory, seeded with the offers and notifications of a data file, and answers every endpoint of the app's Api.
// Start: Backend [port [data file]] (8080, stubs/backend-data.json); the app's base URL is then
// http://127.0.0.1:PORT/. Pictures named in the data file are served from the data file's folder.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Backend {

    private static final String AUTHORIZATION = "Basic " + Base64.getEncoder()
            .encodeToString("API_USER:API_PASSWORD".getBytes(StandardCharsets.UTF_8));

    private static class User {
        String username, email, mobileNumber, gender, referCode, uplineReferCode, dateOfReg;
        int currentBalance, lifeTimeEarned, balWithdrawed;
        final Set<String> appsClaimed = new HashSet<>();
    }

    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Path folder;
    private final List<Map<String, Object>> offers, notifications;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Map<String, String>> requests = new ArrayList<>();

    private Backend(Path dataFile) throws IOException {
        folder = dataFile.toAbsolutePath().getParent();
        Map<String, List<Map<String, Object>>> data = gson.fromJson(Files.readString(dataFile),
                new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        offers = data.get("offers");
        notifications = data.get("notifications");
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        Backend backend = new Backend(Paths.get(dataFile));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", backend::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/backend-data.json");
        System.out.println("Backend at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        if (endpoint.endsWith(".png")) {
            Path picture = folder.resolve(endpoint);
            if (Files.isRegularFile(picture)) send(exchange, 200, Files.readAllBytes(picture));
            else send(exchange, 404, new byte[0]);
            return;
        }
        if (!AUTHORIZATION.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            answer(exchange, 401, message(true, "Unauthorized"));
            return;
        }
        Map<String, String> form = form(exchange.getRequestBody());
        String deviceId = form.containsKey("DeviceId") ? form.get("DeviceId") : form.get("DeviceID");
        User user = deviceId == null ? null : users.get(deviceId);
        Map<String, Object> body;
        int code = 200;
        switch (endpoint) {
            case "createuser":
                if (user != null) {
                    code = 422;
                    body = message(true, "User Already Exists");
                    break;
                }
                user = new User();
                user.uplineReferCode = form.get("UplineReferCode");
                user.username = form.get("Username");
                user.mobileNumber = form.get("MobileNumber");
                user.email = form.get("Email");
                user.gender = form.get("Gender");
                user.referCode = "PANDA" + (1000 + users.size());
                user.dateOfReg = LocalDate.now().toString();
                users.put(deviceId, user);
                code = 201;
                body = message(false, "User Created Successfully");
                body.put("user", user(user));
                break;
            case "isuserexist":
                body = message(user == null, user == null ? "User Does Not Exist" : "User Exists");
                if (user != null) body.put("user", user(user));
                break;
            case "allappdata":
                List<Map<String, Object>> appdata = new ArrayList<>();
                for (Map<String, Object> offer : offers) {
                    Map<String, Object> row = new LinkedHashMap<>(offer);
                    row.put("SR", appdata.size() + 1);
                    row.put("AppImageUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + offer.get("AppImageUrl"));
                    row.put("UsersInstalled", users.values().stream()
                            .filter(each -> each.appsClaimed.contains((String) offer.get("AppName"))).count());
                    appdata.add(row);
                }
                body = message(false, null);
                body.put("appdata", appdata);
                break;
            case "addPoints":
                if (user != null && !user.appsClaimed.add(form.get("AppName"))) {
                    body = message(true, "Points Already Added For This App");
                    break;
                }
                // a first claim adds the points as a spin does
            case "addSpinPoints":
                body = user == null ? message(true, "User Does Not Exist") : addPoints(user, form.get("CurrentBalance"));
                break;
            case "getWalletBalance":
                List<Map<String, Object>> rows = new ArrayList<>();
                if (user != null) rows.add(Map.of("CurrentBalance", user.currentBalance,
                        "LifeTimeEarned", user.lifeTimeEarned, "BalWithdrawed", user.balWithdrawed));
                body = message(false, null);
                body.put("message", rows);
                break;
            case "redeembalance":
                int amount = number(form.get("redeemAmount"));
                if (user == null || amount <= 0 || amount > user.currentBalance) {
                    code = 422;
                    body = message(true, "Not Enough Balance");
                    break;
                }
                user.currentBalance -= amount;
                user.balWithdrawed += amount;
                requests.add(form);
                code = 201;
                body = message(false, "Redeem Request Sent Successfully");
                break;
            case "joinRoyalPass":
                requests.add(form);
                body = message(false, "Royal Pass Request Sent Successfully");
                break;
            case "contactus":
                requests.add(form);
                body = message(false, "We Will Contact You Soon");
                break;
            case "allnotification":
                body = message(false, null);
                body.put("notificationlist", notifications);
                break;
            case "getLevelOneReferralsList":
                List<Map<String, Object>> referrals = new ArrayList<>();
                for (User each : users.values()) {
                    if (each.uplineReferCode != null && each.uplineReferCode.equals(form.get("ReferCode")))
                        referrals.add(Map.of("Username", String.valueOf(each.username), "DateOfReg", each.dateOfReg));
                }
                // with none, the message is text where the app reads a list: the app shows that none are present
                body = message(referrals.isEmpty(), "No Referrals Present");
                if (!referrals.isEmpty()) body.put("message", referrals);
                break;
            default:
                code = 404;
                body = message(true, "No Such Endpoint");
        }
        answer(exchange, code, body);
    }

    private Map<String, Object> addPoints(User user, String points) {
        user.currentBalance += number(points);
        user.lifeTimeEarned += number(points);
        return message(false, "Points Added Successfully");
    }

    private static Map<String, Object> user(User user) {
        Map<String, Object> map = new HashMap<>();
        map.put("Username", user.username);
        map.put("Email", user.email);
        map.put("MobileNumber", user.mobileNumber);
        map.put("ReferCode", user.referCode);
        return map;
    }

    private static Map<String, Object> message(boolean error, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        body.put("message", message);
        return body;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private void answer(HttpExchange exchange, int code, Map<String, Object> body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, code, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
