// Stand-in for the app's backend and the activity-box SDK server (see the class comment below).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend and the activity-box SDK server: one JDK HTTP server on 127.0.0.1 whose
 * answers are computed from its state (users, sessions, codes, tokens, hot-word counts, uploads) and the
 * seed file stubs/server/seed.json (read from the working directory, or from system property stub.seed).
 */
public class StubServer implements HttpHandler {
    static final Charset UTF8 = Charset.forName("UTF-8"), LATIN1 = Charset.forName("ISO-8859-1");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int OK = 10002, PAGE = 10;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;
    private final JsonObject seed, hz;
    /**
     * Accounts, sessions, codes, tokens and uploads live only in these maps, so stopping the
     * server forgets every registration and login, which a real backend keeps.
     */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();   // phone -> user (with Password)
    private final Map<String, String> sessions = new HashMap<>();          // __sid -> phone
    private final Map<String, String> codes = new HashMap<>();             // phone|biz -> code
    private final Map<String, String> tokens = new HashMap<>();            // verify token -> phone
    private final Map<String, Integer> hot = new LinkedHashMap<>();        // word -> searches
    private final Map<String, byte[]> uploads = new HashMap<>();           // image name -> bytes
    private final Map<String, JsonObject> tickets = new HashMap<>();       // SDK H5 ticket -> {event, username, mobile}
    private final Map<String, Map<String, String>> devices = new HashMap<>(); // SDK device_id -> push ids
    private final Map<String, Integer> shares = new HashMap<>();           // SDK activity id -> share count
    private final Map<String, Integer> tracked = new HashMap<>();          // SDK tracked event -> count
    private final List<JsonObject> versions = new ArrayList<>();
    private boolean eventsOpen = true;
    private final Random random = new Random();

    private StubServer(int port) throws IOException {
        String path = System.getProperty("stub.seed", "stubs/server/seed.json");
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(path), UTF8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        }
        hz = seed.getAsJsonObject("hz");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("hotWords").entrySet()) hot.put(e.getKey(), e.getValue().getAsInt());
        for (JsonElement v : seed.getAsJsonArray("versions")) versions.add(v.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this);
        http.setExecutor(pool);
        http.start();
        log("listening on " + base);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8999);
    }

    public int getPort() { return http.getAddress().getPort(); }

    /** The last verification code sent to identifier for biz (RegistVerifyCode / ForgetVerifyCode), or null. */
    public synchronized String codeFor(String identifier, String biz) { return codes.get(identifier + "|" + biz); }

    /** Adds a newer app version; forced makes older builds unsupported (Supported 0). */
    public synchronized void publishVersion(int build, String whatsNew, boolean forced) {
        JsonObject v = new JsonObject();
        v.addProperty("ID", String.valueOf(versions.size() + 1));
        v.addProperty("BuildVersion", build);
        v.addProperty("MajorVersion", "1");
        v.addProperty("MinorVersion", "0");
        v.addProperty("PatchVersion", String.valueOf(build - 1));
        v.addProperty("WhatsNew", whatsNew);
        v.addProperty("IsHotFix", 0);
        v.addProperty("Forced", forced);
        versions.add(v);
    }

    /** Opens or closes the running events (the SeldetiaEvent grid and the event status). */
    public synchronized void setEventsOpen(boolean open) { eventsOpen = open; }

    /** The push ids the SDK registered for a device (jg_device_id, gt_device_id, lean_cloud_id), or null. */
    public synchronized Map<String, String> pushIds(String deviceId) { return devices.get(deviceId); }

    /** How often the SDK recorded a share of an activity. */
    public synchronized int shares(String activityId) { return shares.containsKey(activityId) ? shares.get(activityId) : 0; }

    /** The mobile number the SDK sent for an H5 ticket, or null for an unknown ticket. */
    public synchronized String ticketMobile(String ticket) { return tickets.containsKey(ticket) ? tickets.get(ticket).get("mobile").getAsString() : null; }

    /** How often the SDK tracked an event, named event[/activity_id][/action], e.g. "page", "push/click". */
    public synchronized int tracked(String name) { return tracked.containsKey(name) ? tracked.get(name) : 0; }

    static void log(String s) { System.out.println("[stub-server] " + s); }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            Map<String, byte[]> files = new LinkedHashMap<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
            else p.putAll(form(new String(body, UTF8)));
            Object reply = route(ex, path, p, files);
            log(ex.getRequestMethod() + " " + path + " " + p.keySet() + (reply == null ? " -> 404" : ""));
            if (reply instanceof byte[]) send(ex, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : imageType((byte[]) reply), (byte[]) reply);
            else if (reply instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) reply).getBytes(UTF8));
            else send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(reply == null ? status(0, "not found: " + path) : reply).getBytes(UTF8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(status(0, String.valueOf(e))).getBytes(UTF8));
        }
    }

    private Object route(HttpExchange ex, String path, Map<String, String> p, Map<String, byte[]> files) {
        String sid = cookie(ex, "__sid");
        if (path.startsWith("/api/")) return api(path.substring(5), p, files, sid, ex);
        if (path.startsWith("/content/")) return content(path.substring(9), p);
        if (path.startsWith("/hz/")) return hz(path.substring(4), p);
        if (path.startsWith("/web/")) return web(path.substring(5), p, sid, ex);
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            String name = path.substring(5, path.length() - 4);
            // Any name that was not uploaded gets a picture drawn from its name rather than a
            // not-found, so every image URL handed out loads.
            return uploads.containsKey(name) ? uploads.get(name) : png(name);
        }
        if (path.startsWith("/img/") && path.endsWith(".gif")) return gif(path.substring(5, path.length() - 4));
        if (path.startsWith("/app/") && path.endsWith(".apk")) return apk(path.substring(5, path.length() - 4));
        if (path.equals("/banner/list")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (!b.get("code").getAsString().equals(p.get("code"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("OldName", b.get("OldName").getAsString());
                o.addProperty("SPath", img(b.get("image").getAsString()));
                o.addProperty("LinkURL", base + "web/work/" + b.get("work").getAsString());
                list.add(o);
            }
            return list.size() == 0 ? status(0, "没有该位置的广告: " + p.get("code")) : result(status(1, ""), OK, "", list);
        }
        if (path.equals("/event/status")) {
            JsonObject o = new JsonObject();
            o.addProperty("show", eventsOpen && hz.getAsJsonArray("triggers").size() > 0);
            return o;
        }
        if (path.equals("/debug/code")) {
            JsonObject o = new JsonObject();
            o.addProperty("identifier", p.get("identifier"));
            o.addProperty("biz", p.get("biz"));
            o.addProperty("code", codeFor(p.get("identifier"), p.get("biz")));
            return o;
        }
        return null;
    }

    // ---- member API: form posts, _STATUS/_MESSAGE envelope ----

    private Object api(String path, Map<String, String> p, Map<String, byte[]> files, String sid, HttpExchange ex) {
        String phone = p.get("identifier");
        JsonObject user = phone == null ? null : users.get(phone);
        switch (path) {
            case "verifycode/send": {
                String biz = p.get("biz");
                if (phone == null || !phone.matches("1\\d{10}")) return status(0, "手机号格式错误");
                if ("RegistVerifyCode".equals(biz) && user != null) return status(0, "该手机号已注册");
                if ("ForgetVerifyCode".equals(biz) && user == null) return status(0, "该手机号未注册");
                if (!"RegistVerifyCode".equals(biz) && !"ForgetVerifyCode".equals(biz)) return status(0, "未知的验证码类型");
                // No SMS goes out: the six-digit code is only logged and kept for codeFor and
                // /debug/code, which read it back in place of the phone.
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone + "|" + biz, code);
                log("verify code for " + phone + " (" + biz + "): " + code);
                return status(1, "验证码已发送");
            }
            case "verifycode/check": {
                String code = p.get("code");
                if (code == null || !(code.equals(codes.get(phone + "|ForgetVerifyCode")) || code.equals(codes.get(phone + "|RegistVerifyCode"))))
                    return status(0, "验证码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, phone);
                JsonObject o = status(1, "");
                o.addProperty("token", token);
                return o;
            }
            case "member/regist": {
                if (user != null) return status(0, "该手机号已注册");
                String code = p.get("code");
                if (code == null || !code.equals(codes.get(phone + "|RegistVerifyCode"))) return status(0, "验证码错误");
                if (p.get("password") == null || p.get("password").isEmpty()) return status(0, "请输入密码");
                codes.remove(phone + "|RegistVerifyCode");
                user = new JsonObject();
                user.addProperty("uid", String.valueOf(10001 + users.size()));
                user.addProperty("UserName", phone);
                user.addProperty("Mobile", phone);
                user.addProperty("Avatar", img("avatar"));
                user.addProperty("Password", p.get("password"));
                users.put(phone, user);
                return status(1, "注册成功");
            }
            case "member/challenge": {
                user = find(p.get("UserName"));
                if (user == null || !user.get("Password").getAsString().equals(p.get("Password"))) return status(0, "用户名或密码错误");
                String newSid = UUID.randomUUID().toString().replace("-", "");
                sessions.put(newSid, user.get("Mobile").getAsString());
                ex.getResponseHeaders().add("Set-Cookie", "__sid=" + newSid + "; Path=/");
                return status(1, "登录成功");
            }
            case "member/forgetpwd/reset": {
                String token = p.get("token");
                if (user == null || token == null || !phone.equals(tokens.get(token))) return status(0, "验证已失效，请重新获取验证码");
                if (p.get("password") == null || p.get("password").isEmpty()) return status(0, "请输入密码");
                tokens.remove(token);
                codes.remove(phone + "|ForgetVerifyCode");
                user.addProperty("Password", p.get("password"));
                return status(1, "密码重置成功");
            }
            case "member/resetpwd": {
                user = sessionUser(sid);
                if (user == null) return status(0, "请先登录");
                if (!user.get("Password").getAsString().equals(p.get("OldPassword"))) return status(0, "原密码错误");
                String pwd = p.get("NewPassword");
                if (pwd == null || pwd.isEmpty() || !pwd.equals(p.get("ConfirmNewPassword"))) return status(0, "两次输入的新密码不一致");
                user.addProperty("Password", pwd);
                return status(1, "修改成功");
            }
            case "execute":
                return execute(p.get("_METHOD"), p.get("_DATA") == null ? new JsonObject() : new JsonParser().parse(p.get("_DATA")).getAsJsonObject(), sid);
            case "upload": {
                if (!"PersonalInfo.uploadImage".equals(p.get("_Method"))) return status(0, "未知的方法: " + p.get("_Method"));
                user = sessionUser(p.get("SessionID"));
                if (user == null) return status(0, "登录信息过期");
                if (files.isEmpty()) return status(0, "没有上传文件");
                JsonArray urls = new JsonArray();
                for (byte[] bytes : files.values()) {
                    String name = "upload_" + user.get("uid").getAsString() + "_" + (uploads.size() + 1);
                    uploads.put(name, bytes);
                    urls.add(img(name));
                    user.addProperty("Avatar", img(name));
                }
                return result(status(1, "上传成功"), OK, "", urls);
            }
            default:
                return null;
        }
    }

    private Object execute(String method, JsonObject data, String sid) {
        if ("Member.getMemberInfo".equals(method)) {
            JsonObject user = sessionUser(sid);
            if (user == null) return status(0, "请先登录");
            if (data.has("uid")) user = find(data.get("uid").getAsString());
            if (user == null) return status(0, "用户不存在");
            JsonObject shown = user.deepCopy();
            shown.remove("Password");
            return result(status(1, ""), OK, "", shown);
        }
        if ("AppVersion.check".equals(method)) {
            if (!seed.get("package").getAsString().equals(str(data, "BundleID"))) return status(0, "未知的应用: " + str(data, "BundleID"));
            int build = data.has("Build") ? data.get("Build").getAsInt() : 0;
            JsonObject newest = versions.get(0);
            boolean forced = false;
            for (JsonObject v : versions) {
                if (v.get("BuildVersion").getAsInt() > newest.get("BuildVersion").getAsInt()) newest = v;
                forced |= v.get("BuildVersion").getAsInt() > build && v.get("Forced").getAsBoolean();
            }
            JsonObject o = status(1, "");
            o.addProperty("NewVersoin", newest.get("BuildVersion").getAsInt() > build ? 1 : 0);
            o.addProperty("Supported", forced ? 0 : 1);
            JsonObject version = newest.deepCopy();
            version.remove("Forced");
            o.add("Version", version);
            return o;
        }
        if ("DataGridExecutor.fetch".equals(method) && "SeldetiaEvent.activeGrid".equals(str(data, "_METHOD"))) {
            JsonArray all = new JsonArray();
            JsonArray seeded = seed.getAsJsonArray("activities");
            for (int i = 0; eventsOpen && i < seeded.size(); i++) {
                JsonObject a = seeded.get(i).getAsJsonObject().deepCopy();
                a.addProperty("URL", base + "web/activity/" + i);
                a.addProperty("BackGround", img(a.get("BackGround").getAsString()));
                all.add(a);
            }
            int index = data.has("pageIndex") ? data.get("pageIndex").getAsInt() : 1;
            int size = data.has("pageSize") ? data.get("pageSize").getAsInt() : PAGE;
            JsonObject o = status(1, "");
            o.addProperty("total", all.size());
            o.add("data", page(all, index, size));
            return o;
        }
        return status(0, "未知的方法: " + method + (data.has("_METHOD") ? "/" + str(data, "_METHOD") : ""));
    }

    // ---- content API: code/msg/data, success 10002 ----

    private Object content(String path, Map<String, String> p) {
        int page = Math.max(1, num(p.get("page"), 1));
        switch (path) {
            case "title/list": {
                JsonArray titles = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("categories")) {
                    JsonObject t = new JsonObject();
                    t.add("catid", c.getAsJsonObject().get("catid"));
                    t.add("catname", c.getAsJsonObject().get("catname"));
                    titles.add(t);
                }
                return result(new JsonObject(), OK, "", titles);
            }
            case "work/list": {
                int catid = num(p.get("catid"), 0);
                if (category(catid) == null) return result(new JsonObject(), 10003, "分类不存在", null);
                JsonArray list = new JsonArray();
                for (JsonObject w : works()) if (catid == 0 || w.get("catid").getAsInt() == catid) list.add(w);
                return result(new JsonObject(), OK, "", page(list, page, PAGE));
            }
            case "work/search": {
                String kw = p.get("kw") == null ? "" : p.get("kw").trim();
                if (kw.isEmpty()) return result(new JsonObject(), 10003, "请输入搜索内容", null);
                JsonArray list = new JsonArray();
                for (JsonObject w : works()) if (w.get("title").getAsString().toLowerCase().contains(kw.toLowerCase())) list.add(w);
                if (page == 1 && list.size() > 0) hot.merge(kw, 1, Integer::sum);
                return result(new JsonObject(), OK, "", page(list, page, PAGE));
            }
            case "hot/list": {
                List<Map.Entry<String, Integer>> ranked = rankedHot();
                JsonArray words = new JsonArray();
                for (int i = 0; i < ranked.size() && i < 20; i++) {
                    JsonObject w = new JsonObject();
                    w.addProperty("word", ranked.get(i).getKey());
                    words.add(w);
                }
                return result(new JsonObject(), OK, "", words);
            }
            case "work/detail": {
                JsonObject w = work(p.get("articleId"));
                return w == null ? result(new JsonObject(), 10003, "文章不存在", null) : result(new JsonObject(), OK, "", w);
            }
            default:
                return null;
        }
    }

    /** Hot words, most searched first. */
    private List<Map.Entry<String, Integer>> rankedHot() {
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(hot.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        return ranked;
    }

    /** Every work as the app's ListData, newest first. */
    private List<JsonObject> works() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("works")) {
            JsonObject s = e.getAsJsonObject(), c = category(s.get("catid").getAsInt()), w = s.deepCopy();
            String id = s.get("itemid").getAsString();
            int flag = s.get("flag").getAsInt();
            w.addProperty("type", c.get("type").getAsInt());
            w.addProperty("catname", c.get("catname").getAsString());
            JsonArray images = new JsonArray();
            for (int i = 1; i <= (flag >= 3 ? 3 : 1); i++) images.add(img("w" + id + "_" + i));
            w.add("image", images);
            w.addProperty("linkurl", base + "web/work/" + id);
            all.add(w);
        }
        all.sort((a, b) -> b.get("releasetime").getAsString().compareTo(a.get("releasetime").getAsString()));
        return all;
    }

    private JsonObject work(String id) {
        for (JsonObject w : works()) if (w.get("itemid").getAsString().equals(id)) return w;
        return null;
    }

    private JsonObject category(int catid) {
        for (JsonElement c : seed.getAsJsonArray("categories")) if (c.getAsJsonObject().get("catid").getAsInt() == catid) return c.getAsJsonObject();
        return null;
    }

    // ---- web pages ----

    private Object web(String path, Map<String, String> p, String sid, HttpExchange ex) {
        StringBuilder b = new StringBuilder();
        if (path.equals("feeds")) {
            for (JsonObject w : works()) b.append(link(w));
            return html("动态", b.toString());
        }
        if (path.equals("group")) {
            int catid = num(p.get("catid"), -1);
            for (JsonElement e : seed.getAsJsonArray("categories")) {
                int id = e.getAsJsonObject().get("catid").getAsInt();
                if (id != 0) b.append("<p><a href='/web/group?catid=").append(id).append("'>").append(e.getAsJsonObject().get("catname").getAsString()).append("</a></p>");
                if (id == catid && id != 0) for (JsonObject w : works()) if (w.get("catid").getAsInt() == id) b.append(link(w));
            }
            return html("圈子", b.toString());
        }
        if (path.equals("questions")) {
            for (Map.Entry<String, Integer> e : rankedHot()) b.append("<p>").append(e.getKey()).append(" 相关问题 · ").append(e.getValue()).append(" 人关注</p>");
            return html("问答", b.toString());
        }
        if (path.equals("profile")) {
            if ("1".equals(p.get("signout")) && sid != null) {
                sessions.remove(sid);
                ex.getResponseHeaders().add("Set-Cookie", "__sid=; Max-Age=0; Path=/");
                sid = null;
            }
            JsonObject user = sessionUser(sid);
            b.append("<script>function signout(){location.href='/web/profile?signout=1';}</script>");
            if (user == null) b.append("<p id='user'>未登录</p><p><a href='javascript:loginObj.openLogin()'>登录</a></p>");
            else b.append("<img src='").append(user.get("Avatar").getAsString()).append("' width=64><p id='user'>")
                    .append(user.get("UserName").getAsString()).append("</p><p>ID ").append(user.get("uid").getAsString())
                    .append("</p><p><a href='javascript:jsObj.choosePhoto()'>更换头像</a></p><p><a href='javascript:signout()'>退出登录</a></p>");
            return html("我的", b.toString());
        }
        if (path.startsWith("work/")) {
            JsonObject w = work(path.substring(5));
            if (w == null) return null;
            for (JsonElement i : w.getAsJsonArray("image")) b.append("<img src='").append(i.getAsString()).append("' width='100%'>");
            b.append("<p>").append(w.get("catname").getAsString()).append(" · ").append(w.get("releasetime").getAsString()).append("</p>")
                    .append("<script>var app={isShow:function(){return true;}};</script>");
            return html(w.get("title").getAsString(), b.toString());
        }
        if (path.startsWith("activity/")) {
            JsonArray all = seed.getAsJsonArray("activities");
            int i = num(path.substring(9), -1);
            if (i < 0 || i >= all.size()) return null;
            return html(all.get(i).getAsJsonObject().get("Title").getAsString(), "<p>" + all.get(i).getAsJsonObject().get("Content").getAsString() + "</p>");
        }
        return null;
    }

    private String link(JsonObject w) {
        return "<p><a href='" + w.get("linkurl").getAsString() + "'>" + w.get("title").getAsString() + "</a> <small>" + w.get("catname").getAsString() + "</small></p>";
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // ---- activity-box SDK server (paths relative to hz_domain), replies {"error":0,"content":...} ----

    private Object hz(String path, Map<String, String> p) {
        if (path.startsWith("activities/attend/")) {
            JsonObject trigger = trigger(path.substring(18)), t = tickets.get(p.get("ticket"));
            if (trigger == null) return null;
            String id = trigger.get("id").getAsString();
            return html(trigger.get("title").getAsString(), (t == null ? "<p id='user'>请从应用内进入活动</p>" : "<p id='user'>" + t.get("username").getAsString()
                    + "</p>") + "<p>已分享 " + (shares.containsKey(id) ? shares.get(id) : 0) + " 次</p><p><a href='/hz/shareRecord?key="
                    + hz.get("appkey").getAsString() + "&event_guid=" + id + "&channel=wechat'>分享</a></p>");
        }
        if (path.equals("params")) return hzReply(0, "", new JsonPrimitive(hz.get("appkey").getAsString()));
        if (!hz.get("appkey").getAsString().equals(p.get("key"))) return hzReply(1, "appkey 无效", null);
        String event = p.containsKey("event_guid") ? p.get("event_guid") : p.containsKey("token") ? p.get("token") : p.get("event");
        JsonObject trigger = trigger(event);
        switch (path) {
            case "token": {
                if (trigger == null) return hzReply(1, "活动不存在", null);
                String ticket = UUID.randomUUID().toString().replace("-", "");
                JsonObject t = new JsonObject();
                t.addProperty("event", event);
                t.addProperty("username", p.containsKey("username") ? p.get("username") : "");
                t.addProperty("mobile", p.containsKey("mobile") ? p.get("mobile") : "");
                tickets.put(ticket, t);
                return hzReply(0, "", new JsonPrimitive(base + "hz/activities/attend/" + trigger.get("id").getAsString() + "?ticket=" + ticket));
            }
            case "triggerConfig": {
                if (trigger == null) return hzReply(1, "活动不存在", null);
                JsonObject c = new JsonObject();
                c.add("id", trigger.get("id"));
                c.add("title", trigger.get("title"));
                c.addProperty("imageUrl", base + "img/" + trigger.get("icon").getAsString() + "." + trigger.get("imageType").getAsString());
                c.add("imageType", trigger.get("imageType"));
                c.add("showDuration", trigger.get("showDuration"));
                c.add("target", trigger.get("event"));
                return hzReply(0, "", c);
            }
            case "pushConfig": {
                if (p.get("device_id") == null) return hzReply(1, "缺少 device_id", null);
                Map<String, String> ids = new HashMap<>(p);
                ids.remove("key");
                devices.put(p.get("device_id"), ids);
                return hzReply(0, "", GSON.toJsonTree(ids));
            }
            case "bannerList":
            case "banners": {
                JsonArray list = new JsonArray();
                for (JsonElement e : hz.getAsJsonArray("banners")) {
                    JsonObject s = e.getAsJsonObject();
                    if (path.equals("banners") && !s.get("position").getAsString().equals(p.get("position_key"))) continue;
                    JsonObject b = new JsonObject();
                    b.add("id", s.get("id"));
                    b.add("position", s.get("position"));
                    b.add("title", s.get("title"));
                    b.addProperty("imageUrl", img(s.get("image").getAsString()));
                    b.addProperty("url", base + "hz/activities/attend/" + trigger(s.get("event").getAsString()).get("id").getAsString());
                    list.add(b);
                }
                return hzReply(0, "", list);
            }
            case "shareRecord": {
                if (trigger == null) return hzReply(1, "活动不存在", null);
                String id = trigger.get("id").getAsString();
                JsonObject c = new JsonObject();
                c.addProperty("event_guid", id);
                c.addProperty("channel", p.get("channel"));
                c.addProperty("shares", shares.merge(id, 1, Integer::sum));
                return hzReply(0, "", c);
            }
            case "track": {
                String name = p.get("event") + (p.containsKey("activity_id") ? "/" + p.get("activity_id") : "")
                        + (p.containsKey("action") ? "/" + p.get("action") : "");
                return hzReply(0, "", new JsonPrimitive(tracked.merge(name, 1, Integer::sum)));
            }
            default:
                return null;
        }
    }

    /** The trigger of an event name or of an activity id. */
    private JsonObject trigger(String event) {
        for (JsonElement e : hz.getAsJsonArray("triggers")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("event").getAsString().equals(event) || t.get("id").getAsString().equals(event)) return t;
        }
        return null;
    }

    static JsonObject hzReply(int error, String message, JsonElement content) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("message", message);
        if (content != null) o.add("content", content);
        return o;
    }

    // ---- helpers ----

    private JsonObject find(String name) {
        for (JsonObject u : users.values()) if (u.get("Mobile").getAsString().equals(name) || u.get("uid").getAsString().equals(name)) return u;
        return null;
    }

    private JsonObject sessionUser(String sid) {
        return sid == null || !sessions.containsKey(sid) ? null : users.get(sessions.get(sid));
    }

    private String img(String name) { return base + "img/" + name + ".png"; }

    static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("_STATUS", status);
        o.addProperty("_MESSAGE", message);
        return o;
    }

    static JsonObject result(JsonObject o, int code, String msg, JsonElement data) {
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) out.add(all.get(i));
        return out;
    }

    static String str(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null; }

    static int num(String s, int fallback) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return fallback; }
    }

    static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<String>()))
            for (String c : header.split(";")) if (c.trim().startsWith(name + "=")) return c.trim().substring(name.length() + 1);
        return null;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        try {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    /** Splits a multipart body: text parts into fields, parts with a filename into files. */
    static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        String all = new String(body, LATIN1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            String name = between(head, "name=\""), file = between(head, "filename=\"");
            if (file != null) files.put(file.isEmpty() ? name + files.size() : file, value.getBytes(LATIN1));
            else if (name != null) fields.put(name, new String(value.getBytes(LATIN1), UTF8));
        }
    }

    static String between(String s, String start) {
        int i = s.indexOf(start);
        return i < 0 ? null : s.substring(i + start.length(), s.indexOf('"', i + start.length()));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    static String imageType(byte[] b) {
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        return b.length > 1 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? "image/jpeg" : "image/png";
    }

    /** An APK-shaped zip for a published version of this package, named <package>.<build>. */
    private byte[] apk(String name) {
        for (JsonObject v : versions) {
            if (!name.equals(seed.get("package").getAsString() + "." + v.get("BuildVersion").getAsInt())) continue;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("META-INF/version.json"));
                    zip.write(GSON.toJson(v).getBytes(UTF8));
                    zip.putNextEntry(new ZipEntry("classes.dex"));
                    zip.setLevel(Deflater.NO_COMPRESSION);
                    // 256 × 1024 zero bytes stored uncompressed give the download a realistic
                    // size. With no manifest or signature, the file cannot be installed.
                    zip.write(new byte[256 * 1024]);
                }
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** A small PNG whose colours come from the name: a band across a plain background. */
    static byte[] png(String name) {
        int w = 160, h = 100, rgb = name.hashCode() & 0xffffff, band = ~rgb & 0xffffff;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int c = y > h / 3 && y < 2 * h / 3 ? band : rgb;
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) zipped.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** A one-frame GIF of the same picture as png(name). */
    static byte[] gif(String name) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(png(name)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "gif", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(LATIN1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        for (int s = 24; s >= 0; s -= 8) out.write(data.length >> s);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        for (int s = 24; s >= 0; s -= 8) out.write((int) (crc.getValue() >> s));
    }
}
