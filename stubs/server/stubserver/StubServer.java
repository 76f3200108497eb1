/*
 * Stand-in for the app's backend (app-server.example) and upload host (upload.example), which
 * can't be had here. JDK HttpServer, state in memory, seed from stubs/server/seed.json. Reached
 * through a proxy setting of the JVM that runs the app, so requests arrive in absolute form and
 * the Host names the service. Answers are the envelope HttpUtil reads, tokens travel in the
 * AuthorizationToken and ResourceToken headers; each answer is computed from the request and
 * the state. Run alone: mvn -B test-compile exec:exec@server
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class StubServer {
    public static final String APP_HOST = "app-server.example";
    public static final String UPLOAD_HOST = "upload.example";
    private static final int PAGE_SIZE = 10;
    private static final List<String> STATUS_LABELS = Arrays.asList("全部", "未开始", "进行中", "已上课", "未上课");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    /**
     * Base of every schedule time: seed startMin, durationMin and endHours count from this launch
     * second, so courses and deadlines move with each start.
     */
    private final long startSec = System.currentTimeMillis() / 1000;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /**
     * Login token to user id.
     */
    private final Map<String, String> authTokens = new ConcurrentHashMap<>();
    private final Set<String> resourceTokens = ConcurrentHashMap.newKeySet();
    /**
     * Resource tokens ended by expireResourceTokens; only these are accepted by tokenExchange.
     */
    private final Set<String> expiredResourceTokens = ConcurrentHashMap.newKeySet();
    /**
     * Purpose key to code; keys are reset|phone or phone|userId|phone.
     */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /**
     * Keyed by the last path segment of the URL; uploads are stored under up_ plus the fileId.
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** user id + subplan -> submitted attachment urls */
    private final Map<String, List<String>> submissions = new ConcurrentHashMap<>();
    /** user id + subplan -> correction image urls */
    private final Map<String, List<String>> corrections = new ConcurrentHashMap<>();
    private HttpServer server;

    public StubServer(Path seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("id").getAsString(), u.getAsJsonObject().deepCopy());
        }
        for (JsonElement h : seed.getAsJsonArray("homework")) {
            JsonObject hw = h.getAsJsonObject();
            String subplan = hw.get("subplan").getAsString();
            // Question images q_<subplan>_1 to q_<subplan>_N, where N is the seed's questions
            // count.
            for (int i = 1; i <= hw.get("questions").getAsInt(); i++) {
                files.put("q_" + subplan + "_" + i + ".png", png(new Color(0x2F80ED)));
            }
            // A seeded submitted or corrections flag gives every user the same prefilled entry
            // under userId/subplan.
            for (String userId : users.keySet()) {
                if (hw.has("submitted")) submissions.put(userId + "/" + subplan, new ArrayList<>(Arrays.asList(staticUrl("a_" + subplan + ".png"))));
                if (hw.has("corrections")) corrections.put(userId + "/" + subplan, new ArrayList<>(Arrays.asList(staticUrl("c_" + subplan + ".png"))));
            }
            files.put("a_" + subplan + ".png", png(new Color(0x27AE60)));
            files.put("c_" + subplan + ".png", png(new Color(0xEB5757)));
        }
        files.put("teacher.png", png(new Color(0x9B51E0)));
        // The APK download is apkSize random bytes.
        byte[] apk = new byte[seed.getAsJsonObject("app").get("apkSize").getAsInt()];
        random.nextBytes(apk);
        files.put("XueKu1v1.apk", apk);
    }

    /** Starts on the given port (0: any free one) of the loopback address. */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last issued for this phone, as the student would read it on the phone. */
    public String lastCode(String phone) {
        for (Map.Entry<String, String> e : codes.entrySet()) {
            // Both reset and phone-change keys end with |phone, so a code for either purpose
            // matches.
            if (e.getKey().endsWith("|" + phone)) return e.getValue();
        }
        return null;
    }

    /** Ends every resource token, as their short life would. */
    public void expireResourceTokens() {
        expiredResourceTokens.addAll(resourceTokens);
        resourceTokens.clear();
    }

    /** Ends every login session. */
    public void expireAuthorizationTokens() {
        authTokens.clear();
    }

    public JsonObject user(String id) {
        return users.get(id);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = new StubServer(Paths.get("stubs/server/seed.json")).start(port);
        System.out.println("[stub-server] listening on 127.0.0.1:" + s.port()
                + " (start the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
    }

    // ---------------------------------------------------------------- dispatch

    private static final class Reply {
        final Map<String, String> headers = new HashMap<>();
        int status = 200;
        String error = "";
        /**
         * Null leaves the envelope without a data field.
         */
        Object data;
        /**
         * When set, this is sent as the body with status as the HTTP code, bypassing the envelope.
         */
        byte[] raw;
        String contentType = "application/json; charset=utf-8";
    }

    private static final class Fail extends Exception {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r = new Reply();
        try {
            URI uri = ex.getRequestURI();
            // Through the proxy the request line carries an absolute URI with the host; otherwise
            // the Host header is used, then the app host.
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            // The port is dropped: app-server.example:80 becomes app-server.example.
            host = host == null ? APP_HOST : host.replaceFirst(":\\d+$", "");
            String path = uri.getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            // Checked before the host, so file URLs on either host are served, upload URLs under
            // /o2ofile/files/ included; only the last segment names the file.
            if (path.startsWith("/static/") || path.startsWith("/o2ofile/files/")) {
                serveFile(path.substring(path.lastIndexOf('/') + 1), ex.getRequestHeaders().getFirst("Range"), r);
            } else if (UPLOAD_HOST.equals(host)) {
                upload(ex, body, r);
            } else {
                List<String> seg = new ArrayList<>();
                for (String s : path.split("/")) if (!s.isEmpty()) seg.add(URLDecoder.decode(s, "UTF-8"));
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                // Query parameters go in after the body, so a key in both takes the query value.
                if (uri.getRawQuery() != null) form.putAll(parseForm(uri.getRawQuery()));
                api(ex, seg, form, r);
            }
        } catch (Fail f) {
            r.status = f.status;
            r.error = f.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            r.status = 500;
            r.error = "服务器错误";
        }
        for (Map.Entry<String, String> h : r.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        byte[] out = r.raw;
        if (out == null) {
            JsonObject env = new JsonObject();
            env.addProperty("status", r.status);
            env.addProperty("error", r.error);
            if (r.data != null) env.add("data", gson.toJsonTree(r.data));
            out = env.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", r.contentType);
        // API errors travel in the envelope; a file or upload refusal is an HTTP error
        ex.sendResponseHeaders(r.raw != null ? r.status : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void api(HttpExchange ex, List<String> seg, Map<String, String> form, Reply r) throws Fail {
        String op = seg.isEmpty() ? "" : seg.get(0);
        switch (op) {
            case "getVersion": {
                r.data = obj("versionCode", seed.get("agreementVersion").getAsInt());
                return;
            }
            case "getUpgrade": {
                JsonObject app = seed.getAsJsonObject("app");
                int current = parseInt(form.get("version"));
                // No newer build: the caller's own version comes back with no download fields. A
                // missing or bad version parses as 0.
                if (app.get("versionCode").getAsInt() <= current) {
                    r.data = obj("versionCode", current);
                    return;
                }
                Map<String, Object> v = obj("versionCode", app.get("versionCode").getAsInt());
                v.put("versionName", app.get("versionName").getAsString());
                v.put("updateDetails", app.get("updateDetails").getAsString());
                v.put("compelUpdate", app.get("compelUpdate").getAsInt());
                v.put("downloadUrl", "http://" + APP_HOST + "/static/XueKu1v1.apk");
                r.data = v;
                return;
            }
            case "login": {
                JsonObject u = byPhone(form.get("phone"));
                if (u == null || !u.get("password").getAsString().equals(form.get("password"))) throw new Fail(400, "账号或密码错误");
                // Each login adds a fresh pair; tokens from earlier logins stay valid.
                String auth = token(), res = token();
                authTokens.put(auth, u.get("id").getAsString());
                resourceTokens.add(res);
                r.headers.put("AuthorizationToken", auth);
                r.headers.put("ResourceToken", res);
                Map<String, Object> d = obj("userId", u.get("id").getAsString());
                d.put("realName", u.get("name").getAsString());
                r.data = d;
                return;
            }
            case "getcode": {
                String phone = form.get("phone");
                if (byPhone(phone) == null) throw new Fail(400, "该手机号未注册");
                issueCode("reset|" + phone);
                return;
            }
            case "setNewPass": {
                JsonObject u = byPhone(form.get("phone"));
                if (u == null) throw new Fail(400, "该手机号未注册");
                // The code is consumed before the new password is checked, so an empty newPass
                // still uses it up.
                useCode("reset|" + form.get("phone"), form.get("verifyCode"));
                if (isEmpty(form.get("newPass"))) throw new Fail(400, "请输入新密码");
                u.addProperty("password", form.get("newPass"));
                return;
            }
            default:
                break;
        }
        // everything below needs a login
        String userId = authTokens.get(String.valueOf(ex.getRequestHeaders().getFirst("AuthorizationToken")));
        if (userId == null) {
            // EXP in the AuthorizationToken header marks an ended login; the ResourceToken check
            // below does the same for its token.
            r.headers.put("AuthorizationToken", "EXP");
            throw new Fail(401, "用户已失效，请重新登录");
        }
        // Handled before the live resource check, since the token it carries is an ended one. The
        // ended token stays in the set, so it can be exchanged again.
        if ("tokenExchange".equals(op)) {
            // the exchange hands in the resource token it replaces
            if (!expiredResourceTokens.contains(String.valueOf(ex.getRequestHeaders().getFirst("ResourceToken")))) throw new Fail(403, "ResourceToken无效");
            String res = token();
            resourceTokens.add(res);
            r.headers.put("ResourceToken", res);
            return;
        }
        if (!resourceTokens.contains(String.valueOf(ex.getRequestHeaders().getFirst("ResourceToken")))) {
            r.headers.put("ResourceToken", "EXP");
            throw new Fail(401, "ResourceToken已过期");
        }
        // The user id comes from the second path segment, or from form user_id when the path has
        // only one; it must be the session's user.
        String pathUser = seg.size() > 1 ? seg.get(1) : form.get("user_id");
        if (!userId.equals(pathUser)) throw new Fail(403, "无权访问");
        JsonObject u = users.get(userId);
        switch (op) {
            case "getUser": {
                Map<String, Object> d = obj("name", u.get("name").getAsString());
                d.put("phone", u.get("phone").getAsString());
                d.put("grade", u.get("grade").getAsString());
                d.put("status", u.get("controlStatus").getAsInt());
                r.data = d;
                return;
            }
            case "findPatriarchStatus":
                r.data = obj("status", u.get("controlStatus").getAsInt());
                return;
            case "findPass":
                checkControlPass(u, form.get("pass"));
                return;
            case "setPagePass": {
                String pass = form.get("pass");
                // Status 1 sets a 4-digit pass and turns control on; status 0 turns it off only
                // with the current pass.
                if ("1".equals(form.get("status"))) {
                    if (pass == null || !pass.matches("\\d{4}")) throw new Fail(400, "请输入4位数字密码");
                    u.addProperty("controlPass", pass);
                    u.addProperty("controlStatus", 1);
                } else if ("0".equals(form.get("status"))) {
                    checkControlPass(u, pass);
                    u.addProperty("controlStatus", 0);
                } else {
                    throw new Fail(400, "状态错误");
                }
                return;
            }
            case "doRestPass": {
                checkControlPass(u, form.get("oldpass"));
                if (form.get("newpass") == null || !form.get("newpass").matches("\\d{4}")) throw new Fail(400, "请输入4位数字密码");
                u.addProperty("controlPass", form.get("newpass"));
                return;
            }
            case "updatePassword": {
                if (!u.get("password").getAsString().equals(form.get("old_password"))) throw new Fail(400, "原密码错误");
                String np = form.get("new_password");
                if (isEmpty(np) || !np.equals(form.get("confirm_password"))) throw new Fail(400, "两次输入的新密码不一致");
                u.addProperty("password", np);
                return;
            }
            case "newMobileSms": {
                String phone = form.get("new_phone");
                if (isEmpty(phone) || byPhone(phone) != null) throw new Fail(400, "该手机号已被使用");
                issueCode("phone|" + userId + "|" + phone);
                return;
            }
            case "updateNewMobile": {
                String phone = form.get("new_phone");
                // Succeeds only with a code that newMobileSms issued for this user and this phone,
                // after checking the phone was free.
                useCode("phone|" + userId + "|" + phone, form.get("verify_code"));
                u.addProperty("phone", phone);
                return;
            }
            case "index": {
                List<Map<String, Object>> recent = new ArrayList<>();
                for (JsonElement c : seed.getAsJsonArray("courses")) {
                    JsonObject co = c.getAsJsonObject();
                    // Up to 3 courses, in seed order, that have not yet ended.
                    if (end(co) >= nowSec() && recent.size() < 3) recent.add(course(co));
                }
                List<String> spec = new ArrayList<>();
                spec.add("全部");
                for (JsonElement s : seed.getAsJsonArray("specialties")) spec.add(s.getAsString());
                Map<String, Object> all = obj("specialty", spec);
                all.put("status", STATUS_LABELS);
                Map<String, Object> d = obj("recentCourse", recent);
                d.put("allCourse", all);
                r.data = d;
                return;
            }
            case "getAllCourse": {
                // Path: getAllCourse/user/specialty/status/page; 全部 matches any specialty or
                // status.
                if (seg.size() < 5) throw new Fail(400, "参数错误");
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement c : seed.getAsJsonArray("courses")) {
                    JsonObject co = c.getAsJsonObject();
                    if (!"全部".equals(seg.get(2)) && !co.get("specialty").getAsString().equals(seg.get(2))) continue;
                    if (!"全部".equals(seg.get(3)) && !statusLabel(co).equals(seg.get(3))) continue;
                    list.add(course(co));
                }
                r.data = obj("allCourse", obj("courseList", page(list, parseInt(seg.get(4)))));
                return;
            }
            case "goPlay": {
                JsonObject co = courseById(seg);
                // Open from 30 minutes (1800 s) before the start to 30 minutes after the end.
                if (nowSec() < start(co) - 1800 || nowSec() > end(co) + 1800) throw new Fail(400, "当前不在上课时间");
                Map<String, Object> d = obj("domain", "live.example");
                d.put("roomNumber", co.get("room").getAsString());
                d.put("nickName", u.get("name").getAsString());
                // The room minus its first two characters; a room shorter than two characters ends
                // in a 500.
                d.put("watchPassword", co.get("room").getAsString().substring(2));
                d.put("customUserID", userId);
                d.put("serviceType", "training");
                d.put("subplanName", co.get("name").getAsString());
                r.data = d;
                return;
            }
            case "playBack": {
                JsonObject co = courseById(seg);
                if (!co.has("replay")) throw new Fail(400, "暂无回放");
                // Rewritten on every call, so the page always carries the course's current name.
                files.put("replay_" + co.get("id").getAsString() + ".html", ("<html><body><h1>回放：" + co.get("name").getAsString()
                        + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                r.data = obj("url", staticUrl("replay_" + co.get("id").getAsString() + ".html"));
                return;
            }
            case "getHandout": {
                JsonObject co = courseById(seg);
                List<Map<String, Object>> list = new ArrayList<>();
                if (co.has("handouts")) {
                    int i = 0;
                    for (JsonElement h : co.getAsJsonArray("handouts")) {
                        String name = h.getAsJsonArray().get(0).getAsString(), format = h.getAsJsonArray().get(1).getAsString();
                        // Handouts are numbered from 1 in seed order, and each file is built only
                        // on its first request.
                        String file = "handout_" + co.get("id").getAsString() + "_" + (++i) + "." + format;
                        files.putIfAbsent(file, handout(name, format));
                        Map<String, Object> m = obj("name", name);
                        m.put("url", staticUrl(file));
                        m.put("format", format);
                        list.add(m);
                    }
                }
                r.data = obj("handoutList", list);
                return;
            }
            case "homeWork": {
                // Path: homeWork/user/status/page, with status 1, 2 or 3 as homeworkStatus gives
                // it.
                if (seg.size() < 4) throw new Fail(400, "参数错误");
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement h : seed.getAsJsonArray("homework")) {
                    JsonObject hw = h.getAsJsonObject();
                    if (!seg.get(2).equals(homeworkStatus(userId, hw.get("subplan").getAsString()))) continue;
                    // Every homework subplan must also be a course id, or the whole list fails
                    // with 404.
                    JsonObject co = courseById(hw.get("subplan").getAsString());
                    Map<String, Object> m = obj("subplan_id", hw.get("subplan").getAsString());
                    m.put("subplan_name", co.get("name").getAsString());
                    m.put("specialty_name", co.get("specialty").getAsString());
                    m.put("homework_pub_time", String.valueOf(start(co)));
                    // Deadline is the launch second plus endHours; endHours 48 gives startSec +
                    // 172800.
                    m.put("homework_end_time", String.valueOf(startSec + hw.get("endHours").getAsLong() * 3600));
                    list.add(m);
                }
                r.data = obj("homeWorkList", page(list, parseInt(seg.get(3))));
                return;
            }
            case "getSubplanHomeworks": {
                JsonObject hw = homework(seg.size() > 2 ? seg.get(2) : null);
                String subplan = hw.get("subplan").getAsString();
                List<Map<String, Object>> questions = new ArrayList<>();
                for (int i = 1; i <= hw.get("questions").getAsInt(); i++) questions.add(obj("url", staticUrl("q_" + subplan + "_" + i + ".png")));
                Map<String, Object> d = obj("studentHomeWork", questions);
                d.put("homeworkSubmit", urls(submissions.get(userId + "/" + subplan)));
                d.put("teacherCorrect", urls(corrections.get(userId + "/" + subplan)));
                r.data = d;
                return;
            }
            case "addStudentHomework": {
                JsonObject hw = homework(form.get("subplan_id"));
                String key = userId + "/" + hw.get("subplan").getAsString();
                // One submission per user and homework; seeded submissions count.
                if (submissions.containsKey(key)) throw new Fail(400, "作业已提交");
                // Accepted up to and including the deadline second.
                if (startSec + hw.get("endHours").getAsLong() * 3600 < nowSec()) throw new Fail(400, "作业已过期");
                List<String> attached = new ArrayList<>();
                // A missing field reads as an empty list and a non-array counts as empty; text
                // that is not JSON throws and becomes a 500.
                JsonElement att = JsonParser.parseString(form.getOrDefault("attachments", "[]"));
                for (JsonElement a : att.isJsonArray() ? att.getAsJsonArray() : new JsonArray()) {
                    // Each entry must name an uploaded fileId; its url is stored as sent, and an
                    // entry without url ends in a 500.
                    if (!a.isJsonObject() || !a.getAsJsonObject().has("fileId")
                            || !files.containsKey("up_" + a.getAsJsonObject().get("fileId").getAsString())) throw new Fail(400, "附件无效");
                    attached.add(a.getAsJsonObject().get("url").getAsString());
                }
                if (attached.isEmpty()) throw new Fail(400, "请上传作业图片");
                submissions.put(key, attached);
                return;
            }
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- uploads and files

    private void upload(HttpExchange ex, byte[] body, Reply r) throws Fail {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) throw new Fail(400, "bad upload");
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> names = new HashMap<>();
        // Boundary taken from the Content-Type with quotes removed, plus the leading -- that every
        // delimiter line carries.
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            int next = indexOf(body, boundary, pos + boundary.length);
            // The closing --boundary-- has no delimiter after it, which ends the loop.
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name != null) {
                // Content runs from after the blank line to just before the CRLF that precedes the
                // next delimiter; a later part with the same name replaces an earlier one.
                parts.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
                if (fileName != null) names.put(name, fileName);
            }
            pos = next;
        }
        byte[] file = parts.get("file");
        String userId = parts.containsKey("userId") ? new String(parts.get("userId"), StandardCharsets.UTF_8) : null;
        // The app reads the whole body as the file record, so a refusal is an HTTP error, not JSON.
        if (file == null || userId == null || !users.containsKey(userId) || !isImage(file)) {
            r.raw = new byte[0];
            r.status = 400;
            r.error = "refused";
            return;
        }
        String fileId = "f" + Math.abs(random.nextLong());
        files.put("up_" + fileId, file);
        Map<String, Object> vo = obj("fileId", fileId);
        // Served by serveFile through the /o2ofile/files/ prefix, whatever the host.
        vo.put("url", "http://" + UPLOAD_HOST + "/o2ofile/files/up_" + fileId);
        vo.put("fileName", names.get("file"));
        r.raw = gson.toJson(vo).getBytes(StandardCharsets.UTF_8);
    }

    /** A file, or the part of it that a "Range: bytes=a-b" header asks for. */
    private void serveFile(String name, String range, Reply r) {
        byte[] data = files.get(name);
        if (data == null) {
            r.raw = new byte[0];
            r.status = 404;
            return;
        }
        r.raw = data;
        // Only the single bytes=a- or bytes=a-b form is honoured; any other form gets the whole
        // file with 200.
        java.util.regex.Matcher m = range == null ? null : java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m != null && m.matches()) {
            int from = Integer.parseInt(m.group(1));
            // An open or too large end is clamped: for 100 bytes, bytes=90-200 gives 90-99 and
            // Content-Range bytes 90-99/100.
            int to = m.group(2).isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(m.group(2)));
            r.raw = Arrays.copyOfRange(data, from, to + 1);
            r.status = 206;
            r.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        r.headers.put("Accept-Ranges", "bytes");
        // Any other name, uploads included, is labelled image/png.
        r.contentType = name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
    }

    // ---------------------------------------------------------------- helpers

    private long nowSec() {
        return System.currentTimeMillis() / 1000;
    }

    private long start(JsonObject co) {
        // Seed minutes are offsets from launch: startMin 30 and durationMin 45 give start
        // startSec+1800 and end startSec+4500.
        return startSec + co.get("startMin").getAsLong() * 60;
    }

    private long end(JsonObject co) {
        return start(co) + co.get("durationMin").getAsLong() * 60;
    }

    private String statusLabel(JsonObject co) {
        // At exactly the end second the course still counts as running.
        if (nowSec() < start(co)) return "未开始";
        if (nowSec() <= end(co)) return "进行中";
        // After the end, seed status 2 marks a missed lesson.
        return "2".equals(co.get("status").getAsString()) ? "未上课" : "已上课";
    }

    private Map<String, Object> course(JsonObject co) {
        Map<String, Object> m = obj("subplan_id", co.get("id").getAsString());
        m.put("subplan_name", co.get("name").getAsString());
        m.put("specialty_name", co.get("specialty").getAsString());
        m.put("start_time", String.valueOf(start(co)));
        m.put("end_time", String.valueOf(end(co)));
        m.put("status", co.get("status").getAsString());
        m.put("schedules_type", co.get("type").getAsString());
        m.put("teacher_name", co.get("teacher").getAsString());
        m.put("teacher_image", staticUrl("teacher.png"));
        m.put("handout_count", String.valueOf(co.has("handouts") ? co.getAsJsonArray("handouts").size() : 0));
        return m;
    }

    private JsonObject courseById(List<String> seg) throws Fail {
        return courseById(seg.size() > 2 ? seg.get(2) : null);
    }

    private JsonObject courseById(String id) throws Fail {
        for (JsonElement c : seed.getAsJsonArray("courses")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        }
        throw new Fail(404, "课程不存在");
    }

    private JsonObject homework(String subplan) throws Fail {
        for (JsonElement h : seed.getAsJsonArray("homework")) {
            if (h.getAsJsonObject().get("subplan").getAsString().equals(subplan)) return h.getAsJsonObject();
        }
        throw new Fail(404, "作业不存在");
    }

    /** 1 to do, 2 submitted, 3 corrected */
    private String homeworkStatus(String userId, String subplan) {
        // A correction outranks a submission.
        if (corrections.containsKey(userId + "/" + subplan)) return "3";
        return submissions.containsKey(userId + "/" + subplan) ? "2" : "1";
    }

    private static <T> List<T> page(List<T> list, int page) {
        // Pages count from 1 in tens: page 2 is items 10 to 19; 0 or less gives page 1, and a page
        // past the end gives an empty list.
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        // Copied, so the result does not hold a view of the caller's list.
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private static List<Map<String, Object>> urls(List<String> urls) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (urls != null) for (String u : urls) out.add(obj("url", u));
        return out;
    }

    private void checkControlPass(JsonObject u, String pass) throws Fail {
        String stored = u.get("controlPass").getAsString();
        // An empty stored pass means control was never set.
        if (stored.isEmpty()) throw new Fail(400, "未设置家长监控密码");
        if (!stored.equals(pass)) throw new Fail(400, "密码错误");
    }

    private void issueCode(String key) {
        // Six digits with leading zeros; a new code for the same key replaces the last.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        System.out.println("[stub-server] SMS code " + code + " for " + key);
    }

    /** A code works once, and only for the purpose, user and phone it was issued for. */
    private void useCode(String key, String code) throws Fail {
        // A wrong code leaves the issued one in place.
        String issued = codes.get(key);
        if (issued == null || !issued.equals(code)) throw new Fail(400, "验证码错误");
        codes.remove(key);
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject u : users.values()) if (u.get("phone").getAsString().equals(phone)) return u;
        return null;
    }

    private String token() {
        // Hex without padding, so the length varies; the T prefix keeps tokens apart from "null".
        return "T" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static String staticUrl(String name) {
        return "http://" + APP_HOST + "/static/" + name;
    }

    private static Map<String, Object> obj(String key, Object value) {
        // Insertion order fixes the JSON field order.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Missing or non-numeric input gives 0.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                // A key with no = maps to an empty value, and repeated keys keep the last.
                // URLDecoder also turns + into a space.
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String attr(String head, String name) {
        // The leading ; or space keeps name= from matching inside filename=.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static boolean isImage(byte[] b) {
        // Only PNG (0x89 'P') and JPEG (0xFF 0xD8) pass, and only with more than 4 bytes.
        return b.length > 4 && ((b[0] == (byte) 0x89 && b[1] == 'P') || (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8));
    }

    private static byte[] png(Color color) {
        // A 64x64 square of one colour.
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] handout(String name, String format) {
        // Any format other than html gets a minimal PDF with no pages.
        String text = "html".equals(format) ? "<html><body><h1>" + name + "</h1></body></html>"
                : "%PDF-1.4\n% " + name + "\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
