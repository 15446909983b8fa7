/*
 * Stand-in for the school's API server (the REST API under https://203.0.113.10/cimosy/app/ that
 * MosyService calls), which can't be had here. It runs on okhttp3 MockWebServer at 127.0.0.1 on a
 * free port and points the JVM's https.proxyHost/https.proxyPort (and http.*) at itself, so the
 * app's requests tunnel to it (CONNECT 203.0.113.10:443) while the addresses in the code stay as
 * written. It answers over TLS with a certificate for 203.0.113.10 that the JDK's keytool makes
 * once per JVM in target/api-server.p12, which the JVM then trusts through javax.net.ssl.trustStore;
 * a request sent in plain HTTP is refused. State is kept in memory, seeded from
 * stubs/server/seed.json (read relative to the project directory), and every answer is computed
 * from that state and from what was sent.
 *
 * Seeded accounts: budi.santoso@example.com / rahasia123 (parent of Andi Santoso, nisn 0051234561,
 * and Rina Santoso, nisn 0051234562); siti.rahma@example.com / siti12345 (no children).
 * Child not yet linked: Dewi Lestari, nisn 0051234563, QR code QR-0051234563-K9P2.
 */
package com.dalnonex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public class ApiServer {

    /** Root the app puts before stored pictures (the server_url string resource plus "/"). */
    public static final String ROOT = "https://203.0.113.10/cimosy/";
    private static final String HOST = "203.0.113.10";
    private static final String STORE = "target/api-server.p12", STORE_PASSWORD = "api-server";
    private static final String DATE = "yyyy-MM-dd HH:mm:ss";
    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static long tokenLifetimeMillis = 60 * 60 * 1000L;

    static class Account {
        String password, fcmToken;
        final JsonObject user;
        Account(String password, JsonObject user) { this.password = password; this.user = user; }
    }

    static class Session {
        final String email;
        long expiresAt;
        boolean revoked, refreshable = true;
        Session(String email, long expiresAt) { this.email = email; this.expiresAt = expiresAt; }
    }

    static class Child {
        String parent;
        final String qrcode;
        final JsonObject student;
        Child(String parent, String qrcode, JsonObject student) { this.parent = parent; this.qrcode = qrcode; this.student = student; }
    }

    /** An answer other than 200: {"message": ..., "errors": ...} with a 4xx code. */
    static class ApiError extends RuntimeException {
        final int code;
        final String errors;
        ApiError(int code, String message, String errors) { super(message); this.code = code; this.errors = errors; }
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Account> accounts = new LinkedHashMap<>();   // by lower-case e-mail
    private final Map<String, Session> sessions = new HashMap<>();         // by token
    private final List<Child> children = new ArrayList<>();
    private final List<JsonObject> scans = new ArrayList<>();             // {nisn, code, date}
    private final List<JsonObject> notifications = new ArrayList<>();     // {nisn, type, notification}
    private final List<JsonObject> requests = new ArrayList<>();          // AbsentRequest JSON
    private final Map<String, JsonArray> udc = new HashMap<>();
    private final Map<String, Multipart.Part> uploads = new HashMap<>();  // by path under ROOT
    private JsonObject school;
    private int lastRequestId, uploadCount;
    private final StringBuilder targets = new StringBuilder();           // request targets, one a line
    private final Object gate = new Object();  // guards held and inFlight
    private boolean held;
    private int inFlight;

    /** Loads the seed, starts on 127.0.0.1 at a free port and sets http.proxyHost/http.proxyPort to it. */
    public static ApiServer start() throws IOException {
        ApiServer s = new ApiServer();
        s.seed(JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject());
        MOCK_LOG.setLevel(Level.WARNING);
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // CONNECT opens the tunnel, then TLS starts on the same socket
                if ("CONNECT".equals(request.getMethod())) return peek();
                synchronized (s.gate) {
                    s.inFlight++;
                    s.gate.notifyAll();
                    while (s.held) s.gate.wait();
                }
                try {
                    return s.handle(request);
                } finally {
                    synchronized (s.gate) {
                        s.inFlight--;
                        s.gate.notifyAll();
                    }
                }
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        s.server.useHttps(tls(), true);
        s.server.setProtocols(java.util.Collections.singletonList(Protocol.HTTP_1_1));
        s.server.start(InetAddress.getByName("127.0.0.1"), 0);
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(s.server.getPort()));
        }
        return s;
    }

    /** The server's TLS key for 203.0.113.10: made with keytool once per JVM, which then trusts it. */
    private static SSLSocketFactory tls() throws IOException {
        try {
            if (!STORE.equals(System.getProperty("javax.net.ssl.trustStore"))) {
                Files.deleteIfExists(new File(STORE).toPath());
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "api", "-keyalg", "EC", "-dname", "CN=" + HOST, "-ext", "san=ip:" + HOST, "-validity", "2",
                        "-keystore", STORE, "-storetype", "PKCS12", "-storepass", STORE_PASSWORD).inheritIO().start();
                if (keytool.waitFor() != 0) throw new IOException("keytool could not make " + STORE);
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
                System.setProperty("javax.net.ssl.trustStore", STORE);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(STORE)) {
                keys.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context.getSocketFactory();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public void shutdown() throws IOException {
        release();
        server.shutdown();
    }

    /** Holds every answer from now on, as a slow network would, until release(). */
    public void hold() {
        synchronized (gate) {
            held = true;
        }
    }

    /** True while a request has reached the server and waits for its answer. */
    public boolean holding() {
        synchronized (gate) {
            return held && inFlight > 0;
        }
    }

    /** Lets the held answers go and returns once they have been made. */
    public void release() {
        synchronized (gate) {
            held = false;
            gate.notifyAll();
            while (inFlight > 0) {
                try {
                    gate.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public int getPort() {
        return server.getPort();
    }

    /** Lifetime of the tokens issued from now on (default one hour). */
    public static void setTokenLifetimeMillis(long millis) {
        tokenLifetimeMillis = millis;
    }

    /** Lets every token issued so far expire, so the next signed-in call gets 401. */
    public synchronized void expireAllTokens() {
        for (Session s : sessions.values()) s.expiresAt = System.currentTimeMillis() - 1;
    }

    /** Lets every token issued so far expire past its refresh: signed-in calls get 401 and GET token refuses it. */
    public synchronized void expireAllTokensForGood() {
        expireAllTokens();
        for (Session s : sessions.values()) s.refreshable = false;
    }

    public synchronized boolean isRevoked(String token) {
        Session s = sessions.get(token);
        return s != null && s.revoked;
    }

    /** A copy of the user's JSON (first_name, ..., user_img), or null. */
    public synchronized JsonObject user(String email) {
        Account a = accounts.get(email.toLowerCase());
        return a == null ? null : a.user.deepCopy();
    }

    public synchronized String fcmToken(String email) {
        Account a = accounts.get(email.toLowerCase());
        return a == null ? null : a.fcmToken;
    }

    /** Copies of the stored absence requests, in the order they were made. */
    public synchronized List<JsonObject> absenceRequests() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : requests) list.add(r.deepCopy());
        return list;
    }

    /** Every request target (path and query) received so far, one a line. */
    public synchronized String requestTargets() {
        return targets.toString();
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    //--------- seed ---------

    private void seed(JsonObject seed) {
        school = seed.getAsJsonObject("school");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject user = o.getAsJsonObject("user");
            accounts.put(str(user, "email").toLowerCase(), new Account(str(o, "password"), user));
        }
        for (JsonElement e : seed.getAsJsonArray("students")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject student = school.deepCopy();
            for (Map.Entry<String, JsonElement> f : o.getAsJsonObject("student").entrySet()) student.add(f.getKey(), f.getValue());
            children.add(new Child(str(o, "parent"), str(o, "qrcode"), student));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("udc").entrySet()) udc.put(e.getKey(), e.getValue().getAsJsonArray());
        String[] ym = str(seed, "seed_month").split("-");
        Calendar now = Calendar.getInstance();
        int shift = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1 - Integer.parseInt(ym[0]) * 12 - Integer.parseInt(ym[1]);
        for (JsonElement e : seed.getAsJsonArray("scans")) scans.add(shifted(e.getAsJsonObject(), shift));
        for (JsonElement e : seed.getAsJsonArray("notifications")) notifications.add(shifted(e.getAsJsonObject(), shift));
        for (JsonElement e : seed.getAsJsonArray("requests")) {
            requests.add(shifted(e.getAsJsonObject(), shift));
            lastRequestId = Math.max(lastRequestId, e.getAsJsonObject().get("id").getAsInt());
        }
    }

    /** Moves every "yyyy-MM-dd HH:mm:ss" string in the object (and its inner objects) by whole months. */
    private static JsonObject shifted(JsonObject o, int months) {
        for (Map.Entry<String, JsonElement> f : o.entrySet()) {
            JsonElement v = f.getValue();
            if (v.isJsonObject()) {
                shifted(v.getAsJsonObject(), months);
            } else if (v.isJsonPrimitive() && v.getAsString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
                Calendar c = Calendar.getInstance();
                c.setTime(parseDate(v.getAsString()));
                c.add(Calendar.MONTH, months);
                f.setValue(new JsonPrimitive(new SimpleDateFormat(DATE).format(c.getTime())));
            }
        }
        return o;
    }

    //--------- dispatch ---------

    private synchronized MockResponse handle(RecordedRequest r) {
        try {
            // The app talks through the proxy setting, so the request line holds the absolute URL.
            if (r.getHandshake() == null) throw new ApiError(426, "HTTPS required", "plain HTTP is refused");
            String target = r.getRequestLine().split(" ")[1];
            targets.append(target).append('\n');
            HttpUrl url = HttpUrl.parse(target.startsWith("/") ? "https://" + HOST + target : target);
            String path = url.encodedPath();
            if (path.startsWith("/cimosy/app/")) return api(r.getMethod() + " " + path.substring(12), url, r);
            Multipart.Part picture = uploads.get(path.replaceFirst("^/cimosy/", ""));
            if (picture == null || !"GET".equals(r.getMethod())) throw new ApiError(404, "Not found", path);
            return new MockResponse().setHeader("Content-Type", picture.contentType).setBody(new Buffer().write(picture.data));
        } catch (ApiError e) {
            JsonObject o = new JsonObject();
            o.addProperty("message", e.getMessage());
            o.addProperty("errors", e.errors);
            return json(e.code, o);
        } catch (RuntimeException e) {
            return json(500, message(e.toString()));
        }
    }

    private MockResponse api(String route, HttpUrl url, RecordedRequest r) {
        switch (route) {
            case "POST user/login": return login(body(r));
            case "POST user/google/login": return googleLogin(body(r));
            case "POST getUserByGoogle": return signedInAnswer(account(form(r).queryParameter("email"), 404, "No account uses this Google e-mail"));
            case "POST register": return register(form(r));
            case "POST recover": {
                String email = account(url.queryParameter("email"), 404, "E-mail not found").user.get("email").getAsString();
                return json(200, message("A link to reset the password has been sent to " + email));
            }
            case "GET token": {
                Session s = sessions.get(String.valueOf(url.queryParameter("token")));
                if (s == null || s.revoked) throw new ApiError(401, "Invalid token", "token: no session has this token");
                if (!s.refreshable) throw new ApiError(401, "Token can no longer be refreshed", "token: sign in again");
                JsonObject o = new JsonObject();
                o.addProperty("token", issue(s.email));
                return json(200, o);
            }
            default: break;
        }
        String header = r.getHeader("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
        Session session = sessions.get(token);
        if (session == null || session.revoked) throw new ApiError(403, "Unauthenticated", "The access token is missing, unknown or revoked");
        if (session.expiresAt < System.currentTimeMillis()) throw new ApiError(401, "Token expired", "Refresh the token with GET token");
        Account me = accounts.get(session.email.toLowerCase());
        if (route.startsWith("GET student/detail/")) return single(myChild(me, route.substring(19)).student);
        if (route.startsWith("GET udc/") && udc.containsKey(route.substring(8))) return page(listOf(udc.get(route.substring(8))), 1, 0);
        switch (route) {
            case "GET users/profile": return single(me.user);
            case "POST users/changePassword": return changePassword(me, form(r));
            case "POST users/uploadProfilePic": {
                Multipart.Part image = Multipart.parse(r).get("image");
                if (image == null) throw new ApiError(422, "No picture sent", "image: required");
                me.user.addProperty("user_img", store("uploads/profile/", image));
                return json(200, message("Profile picture uploaded"));
            }
            case "POST users/setfcmtoken": {
                String fcm = url.queryParameter("fcm_token");
                if (fcm == null || fcm.isEmpty()) throw new ApiError(422, "No FCM token sent", "fcm_token: required");
                me.fcmToken = fcm;
                return json(200, message("FCM token saved"));
            }
            case "POST logout":
                session.revoked = true;
                return json(200, new JsonPrimitive("Logged out"));
            case "POST user/students": {
                JsonObject b = body(r);
                List<JsonObject> mine = new ArrayList<>();
                for (Child c : children) if (session.email.equalsIgnoreCase(c.parent)) mine.add(c.student);
                return page(mine, num(b, "page"), num(b, "size"));
            }
            case "POST student/detail/qr": return single(childByQr(str(body(r), "qrcode")).student);
            case "POST user/student/reg": return registerStudent(me, body(r));
            case "POST notif/list": return notifications(me, body(r));
            case "POST att/summary": return attendanceSummary(me, body(r));
            case "POST student/request": return saveRequest(me, Multipart.parse(r), false);
            case "POST student/request/update": return saveRequest(me, Multipart.parse(r), true);
            case "POST student/request/list": return requestList(me, body(r));
            default: throw new ApiError(404, "Not found", route);
        }
    }

    //--------- handlers ---------

    private MockResponse login(JsonObject b) {
        Account a = accounts.get(String.valueOf(str(b, "identity")).toLowerCase());
        if (a == null || a.password == null || !a.password.equals(str(b, "password"))) {
            throw new ApiError(401, "Wrong e-mail or password", "identity: no account matches this e-mail and password");
        }
        if (str(b, "fcm_token") != null) a.fcmToken = str(b, "fcm_token");
        return signedInAnswer(a);
    }

    private MockResponse googleLogin(JsonObject b) {
        String email = str(b, "email");
        if (email == null || !email.contains("@")) throw new ApiError(422, "No Google e-mail sent", "email: required");
        Account a = accounts.get(email.toLowerCase());
        if (a == null) {
            a = newAccount(null, str(b, "username"), email, "", "");
        }
        if (str(b, "fcm_token") != null) a.fcmToken = str(b, "fcm_token");
        return signedInAnswer(a);
    }

    private MockResponse signedInAnswer(Account a) {
        JsonObject meta = new JsonObject();
        meta.addProperty("token", issue(a.user.get("email").getAsString()));
        return answer(a.user, meta);
    }

    /** A form-encoded body (name=value&...) read as a query. */
    private static HttpUrl form(RecordedRequest r) {
        return HttpUrl.get("https://" + HOST + "/?" + r.getBody().clone().readUtf8());
    }

    private MockResponse register(HttpUrl form) {
        String name = form.queryParameter("nama"), email = form.queryParameter("email");
        String password = form.queryParameter("password"), confirmation = form.queryParameter("password_confirmation");
        List<String> errors = new ArrayList<>();
        if (name == null || name.trim().isEmpty()) errors.add("nama: the name is required");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) errors.add("email: a valid e-mail is required");
        else if (accounts.containsKey(email.toLowerCase())) errors.add("email: the e-mail has already been taken");
        if (password == null || password.isEmpty()) errors.add("password: the password is required");
        else if (!password.equals(confirmation)) errors.add("password_confirmation: the confirmation does not match the password");
        if (!errors.isEmpty()) throw new ApiError(422, "The given data was invalid.", String.join("\n", errors));
        newAccount(password, name, email, form.queryParameter("company"), form.queryParameter("no_hp"));
        return json(200, message("Registration successful, please sign in with " + email));
    }

    private MockResponse changePassword(Account me, HttpUrl form) {
        String newPassword = form.queryParameter("new_password");
        if (me.password == null || !me.password.equals(form.queryParameter("password"))) {
            throw new ApiError(422, "The old password is wrong", "password: does not match the current password");
        }
        if (newPassword == null || newPassword.isEmpty()) throw new ApiError(422, "The new password is required", "new_password: required");
        if (!newPassword.equals(form.queryParameter("password_confirmation"))) {
            throw new ApiError(422, "The new password and its confirmation differ", "password_confirmation: does not match");
        }
        me.password = newPassword;
        return json(200, message("Password changed"));
    }

    private MockResponse registerStudent(Account me, JsonObject b) {
        Child c = null;
        for (Child x : children) if (x.student.get("nisn").getAsString().equals(str(b, "nisn"))) c = x;
        if (c == null) throw new ApiError(404, "Student not found", "nisn: no student has this NISN");
        if (!c.qrcode.equals(str(b, "qrcode"))) throw new ApiError(422, "The QR code does not belong to this student", "qrcode: wrong code");
        String email = me.user.get("email").getAsString();
        if (email.equalsIgnoreCase(c.parent)) throw new ApiError(422, "The student is already linked to your account", "nisn: already linked");
        if (c.parent != null) throw new ApiError(422, "The student is already linked to another account", "nisn: already linked");
        c.parent = email;
        return json(200, message(c.student.get("name").getAsString() + " is now linked to your account"));
    }

    private MockResponse notifications(Account me, JsonObject b) {
        String nisn = myChild(me, str(b, "notifvalue")).student.get("nisn").getAsString();
        String type = str(b, "notiftype_udc");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : notifications) {
            JsonObject notification = n.getAsJsonObject("notification");
            if (n.get("nisn").getAsString().equals(nisn) && inMonth(str(notification, "event_time"), num(b, "eventmonth"), num(b, "eventyear"))
                    && (type == null || type.isEmpty() || type.equals(str(n, "type")))) list.add(notification);
        }
        list.sort((x, y) -> str(y, "event_time").compareTo(str(x, "event_time")));
        return page(list, num(b, "page"), num(b, "size"));
    }

    private MockResponse attendanceSummary(Account me, JsonObject b) {
        String nisn = myChild(me, str(b, "nisn")).student.get("nisn").getAsString();
        int month = num(b, "month_scan_date"), year = num(b, "year_scan_date");
        JsonObject summary = new JsonObject();
        summary.addProperty("month_scan_date", month);
        summary.addProperty("year_scan_date", year);
        for (String code : new String[]{"dta", "dtr", "dtl", "pca", "pcr", "pcp", "skt", "izn", "tms"}) summary.addProperty(code, 0);
        for (JsonObject s : scans) {
            String code = str(s, "code").toLowerCase();
            if (s.get("nisn").getAsString().equals(nisn) && inMonth(str(s, "date"), month, year) && summary.has(code)) {
                summary.addProperty(code, summary.get(code).getAsInt() + 1);
            }
        }
        return single(summary);
    }

    private MockResponse saveRequest(Account me, Map<String, Multipart.Part> parts, boolean update) {
        Child c = myChild(me, text(parts, "nisn"));
        JsonObject req = null;
        if (update) {
            for (JsonObject x : requests) if (str(x, "id").equals(text(parts, "id")) && str(x, "nisn").equals(str(c.student, "nisn"))) req = x;
            if (req == null) throw new ApiError(404, "Absence request not found", "id: no request of this student has this id");
        }
        JsonObject type = null;
        for (JsonElement e : udc.get("ABSTYPE")) if (str(e.getAsJsonObject(), "udc_value").equals(text(parts, "abstype_udc"))) type = e.getAsJsonObject();
        if (type == null) throw new ApiError(422, "Unknown absence type", "abstype_udc: not one of udc/ABSTYPE");
        String date = text(parts, "absence_date");
        try {
            new SimpleDateFormat(DATE).parse(String.valueOf(date));
        } catch (ParseException e) {
            throw new ApiError(422, "Invalid absence date", "absence_date: expected " + DATE);
        }
        if (req == null) {
            req = new JsonObject();
            req.addProperty("id", ++lastRequestId);
            requests.add(req);
        }
        req.addProperty("schid", text(parts, "schid"));
        req.addProperty("school_id", Integer.parseInt(String.valueOf(text(parts, "school_id")).trim()));
        req.addProperty("student_name", text(parts, "student_name"));
        req.addProperty("nisn", str(c.student, "nisn"));
        req.addProperty("nik", text(parts, "nik"));
        req.addProperty("abstype_udc", str(type, "udc_value"));
        req.addProperty("abstype_desc", str(type, "udc_desc"));
        req.addProperty("description", text(parts, "description"));
        req.addProperty("absence_date", date);
        if (parts.containsKey("imgFile")) req.addProperty("req_img", ROOT + store("uploads/request/", parts.get("imgFile")));
        else if (!req.has("req_img")) req.add("req_img", JsonNull.INSTANCE);
        if (!req.has("doc_link")) req.add("doc_link", JsonNull.INSTANCE);
        return json(200, message(update ? "Absence request updated" : "Absence request sent"));
    }

    private MockResponse requestList(Account me, JsonObject b) {
        String nisn = myChild(me, str(b, "nisn")).student.get("nisn").getAsString();
        String type = str(b, "abstype_udc");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : requests) {
            if (str(x, "nisn").equals(nisn) && inMonth(str(x, "absence_date"), num(b, "absence_month"), num(b, "absence_year"))
                    && (type == null || type.isEmpty() || type.equals(str(x, "abstype_udc")))) list.add(x);
        }
        list.sort((x, y) -> str(y, "absence_date").compareTo(str(x, "absence_date")));
        return page(list, num(b, "page"), num(b, "size"));
    }

    //--------- state helpers ---------

    private String issue(String email) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(email, System.currentTimeMillis() + tokenLifetimeMillis));
        return token;
    }

    private Account newAccount(String password, String name, String email, String company, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("first_name", name);
        user.addProperty("last_name", "");
        user.addProperty("email", email);
        user.add("user_img", JsonNull.INSTANCE);
        user.addProperty("company", company);
        user.addProperty("phone", phone);
        Account a = new Account(password, user);
        accounts.put(email.toLowerCase(), a);
        return a;
    }

    private Account account(String email, int code, String message) {
        Account a = email == null ? null : accounts.get(email.toLowerCase());
        if (a == null) throw new ApiError(code, message, "email: no account uses " + email);
        return a;
    }

    private Child myChild(Account me, String nisn) {
        for (Child c : children) {
            if (c.student.get("nisn").getAsString().equals(nisn) && me.user.get("email").getAsString().equalsIgnoreCase(c.parent)) return c;
        }
        throw new ApiError(404, "Student not found", "nisn: none of your children has NISN " + nisn);
    }

    private Child childByQr(String qrcode) {
        for (Child c : children) if (c.qrcode.equals(qrcode)) return c;
        throw new ApiError(404, "Unknown QR code", "qrcode: no student has this code");
    }

    /** Stores an uploaded picture and returns its path under ROOT. */
    private String store(String dir, Multipart.Part part) {
        String name = String.valueOf(part.filename);
        String path = dir + (++uploadCount) + (name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')).replaceAll("[^.\\w]", "") : "");
        uploads.put(path, part);
        return path;
    }

    //--------- JSON helpers ---------

    private static JsonObject body(RecordedRequest r) {
        JsonElement e = JsonParser.parseString(r.getBody().clone().readUtf8());
        if (!e.isJsonObject()) throw new ApiError(400, "A JSON object is expected", "body: not a JSON object");
        return e.getAsJsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String text(Map<String, Multipart.Part> parts, String name) {
        Multipart.Part p = parts.get(name);
        return p == null ? null : new String(p.data, StandardCharsets.UTF_8);
    }

    private static java.util.Date parseDate(String s) {
        try {
            return new SimpleDateFormat(DATE).parse(s);
        } catch (ParseException e) {
            throw new IllegalArgumentException(s, e);
        }
    }

    private static boolean inMonth(String date, int month, int year) {
        return date != null && Integer.parseInt(date.substring(0, 4)) == year && Integer.parseInt(date.substring(5, 7)) == month;
    }

    private static List<JsonObject> listOf(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    /** {"data": page of the list, "meta": {"page", "size", "total"}}; page counts from 1, size 0 means all. */
    private static MockResponse page(List<JsonObject> all, int page, int size) {
        page = Math.max(page, 1);
        if (size <= 0) size = Math.max(all.size(), 1);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) data.add(all.get(i));
        JsonObject meta = new JsonObject();
        meta.addProperty("page", page);
        meta.addProperty("size", size);
        meta.addProperty("total", all.size());
        return answer(data, meta);
    }

    private static MockResponse single(JsonObject data) {
        return answer(data, JsonNull.INSTANCE);
    }

    private static MockResponse answer(JsonElement data, JsonElement meta) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("meta", meta);
        return json(200, o);
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }
}
