// Stand-in for the app's backend (hosts 203.0.113.10:8080 and 203.0.113.57:8080), for local runs and tests:
// it answers proxy-form HTTP requests on 127.0.0.1, keeps its state in memory and seeds it from /seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 后台替身。应答格式见 notes/COMMON.md：成功 {"result":"success","msg","remark":"","data"}，
 * 失败 {"result":"failed","msg","remark"}；会话未知时 remark "700"。
 * 短信网关也是替身：验证码打印为 "SMS &lt;phone&gt; &lt;code&gt;"，并记入 smsLog。
 */
public class Backend implements HttpHandler {

    private static final String HOST = "http://203.0.113.10:8080";
    private static final Pattern ARTICLE_PAGE = Pattern.compile("/html/article/(\\w+)\\.html");
    private static final Pattern BANNER_PIC = Pattern.compile("/userfiles/banner/(\\w+)\\.png");
    private static final Pattern COVER_PIC = Pattern.compile("/userfiles/ebook/cover/(\\w+)\\.png");

    /** 为 true 时登录接口应答 503（测试用），reset 时复原。 */
    public volatile boolean loginDown;

    /** 短信网关替身的发送记录，每条 "SMS <phone> <code>"。 */
    public final List<String> smsLog = new CopyOnWriteArrayList<String>();

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    private JsonObject version;
    private JsonArray users, articles, ebooks, banners, indicators, collects, comments, messages;
    private Set<String> likes;//"userId|parentModule:recordId"
    private Map<String, Integer> views;//"parentModule:recordId" -> 浏览量
    private Map<String, String> sessions;//sessionid -> userId
    private Map<String, String> smsCodes;//phone -> code
    private Map<String, byte[]> uploads;//上传的头像，键为相对路径

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18181;
        start(port);
        System.out.println("backend stand-in listening on 127.0.0.1:" + port);
    }

    public static Backend start(int port) {
        Backend b = new Backend();
        b.reset();
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        b.server.createContext("/", b);
        b.server.setExecutor(b.executor);
        b.server.start();
        return b;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** 从 seed.json 重新载入全部状态；会话、验证码和短信记录一并清空。 */
    public synchronized void reset() {
        InputStream in = Backend.class.getResourceAsStream("/seed.json");
        JsonObject seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        version = seed.getAsJsonObject("version");
        users = seed.getAsJsonArray("users");
        articles = seed.getAsJsonArray("articles");
        ebooks = seed.getAsJsonArray("ebooks");
        banners = seed.getAsJsonArray("banners");
        indicators = seed.getAsJsonArray("indicators");
        collects = seed.getAsJsonArray("collects");
        comments = seed.getAsJsonArray("comments");
        messages = seed.getAsJsonArray("messages");
        likes = new HashSet<String>();
        for (JsonElement e : seed.getAsJsonArray("likes")) {
            JsonObject l = e.getAsJsonObject();
            likes.add(s(l, "userId") + "|" + s(l, "parentModule") + ":" + s(l, "recordId"));
        }
        views = new HashMap<String, Integer>();
        for (JsonElement e : articles) {
            JsonObject a = e.getAsJsonObject();
            views.put(s(a, "type") + ":" + s(a, "id"), a.get("views").getAsInt());
        }
        for (JsonElement e : indicators) {
            JsonObject i = e.getAsJsonObject();
            views.put("1:" + s(i, "id"), i.get("views").getAsInt());
        }
        sessions = new HashMap<String, String>();
        smsCodes = new HashMap<String, String>();
        uploads = new HashMap<String, byte[]>();
        smsLog.clear();
        loginDown = false;
    }

    /** 更新接口给出的最新版本（测试用）。 */
    public synchronized void setVersion(int versionCode, String versionName, String releaseNote) {
        version.addProperty("versionCode", String.valueOf(versionCode));
        version.addProperty("versionName", versionName);
        version.addProperty("releaseNote", releaseNote);
        version.addProperty("file", "app-" + versionName + ".apk");
    }

    /** 最近一次发给该手机号的验证码，没有则为 null。 */
    public String lastSms(String phone) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            String[] p = smsLog.get(i).split(" ");
            if (p[1].equals(phone)) return p[2];
        }
        return null;
    }

    /** 某条记录收到的全部评论内容（含待审核的），测试用。 */
    public synchronized List<String> comments(String parentModule, String recordId) {
        List<String> l = new ArrayList<String>();
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "parentModule").equals(parentModule) && s(c, "recordId").equals(recordId)) l.add(s(c, "content"));
        }
        return l;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            // 代理形式：URI 为完整地址，路径里可带 ";JSESSIONID=..."
            String path = ex.getRequestURI().getPath();
            String pathSession = null;
            int semi = path.indexOf(';');
            if (semi >= 0) {
                String param = path.substring(semi + 1);
                if (param.startsWith("JSESSIONID=")) pathSession = param.substring("JSESSIONID=".length());
                path = path.substring(0, semi);
            }
            if (path.startsWith("/stats/a/")) {
                api(ex, path.substring("/stats/a/".length()), pathSession);
            } else if (path.equals("/stats/app/update")) {
                JsonObject o = new JsonObject();
                o.addProperty("versionCode", s(version, "versionCode"));
                o.addProperty("versionName", s(version, "versionName"));
                o.addProperty("releaseNote", s(version, "releaseNote"));
                o.addProperty("downloadURL", HOST + "/stats/app/download/" + s(version, "file"));
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/stats/app/download/" + s(version, "file"))) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else {
                file(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, fail("服务器错误", "500"));
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- 接口

    private void api(HttpExchange ex, String name, String pathSession) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> f = new HashMap<String, String>();
        Map<String, byte[]> fileParts = new HashMap<String, byte[]>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type, f, fileParts);
        } else {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), f);
        }

        // 无需会话的接口
        if (name.equals("login")) {
            if (loginDown) {
                send(ex, 503, "text/plain;charset=UTF-8", "unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject u = find(users, "loginName", f.get("username"));
            if (u == null || !s(u, "password").equals(f.get("password"))) {
                reply(ex, fail("用户名或密码错误", "1"));
                return;
            }
            String sid = UUID.randomUUID().toString().replace("-", "");
            sessions.put(sid, s(u, "id"));
            JsonObject o = userJson(u);
            o.addProperty("sessionid", sid);
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/stats");
            reply(ex, o);
            return;
        }
        if (name.equals("sendSMS") || name.equals("msSendSMS")) {//注册用 / 重置密码用
            String phone = f.get("phoneNum");
            boolean known = find(users, "loginName", phone) != null;
            if (name.equals("sendSMS") && known) {
                reply(ex, fail("该手机号已注册", "1"));
                return;
            }
            if (name.equals("msSendSMS") && !known) {
                reply(ex, fail("该手机号未注册", "1"));
                return;
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            smsLog.add("SMS " + phone + " " + code);
            System.out.println("SMS " + phone + " " + code);
            reply(ex, ok(null));
            return;
        }
        if (name.equals("register")) {
            String phone = f.get("loginName");
            if (find(users, "loginName", phone) != null) {
                reply(ex, fail("该手机号已注册", "1"));
            } else if (!checkCode(phone, f.get("captcha"))) {
                reply(ex, fail("验证码错误", "1"));
            } else {
                JsonObject u = new JsonObject();
                u.addProperty("id", String.valueOf(users.size() + 1));
                u.addProperty("loginName", phone);
                u.addProperty("password", f.get("password"));
                u.addProperty("name", "");
                u.addProperty("nickName", "");
                u.addProperty("address", "");
                u.addProperty("profession", "");
                u.addProperty("photo", "");
                users.add(u);
                reply(ex, ok(null));
            }
            return;
        }
        if (name.equals("msResetPass")) {
            JsonObject u = find(users, "loginName", f.get("phoneNum"));
            if (u == null) {
                reply(ex, fail("该手机号未注册", "1"));
            } else if (!checkCode(f.get("phoneNum"), f.get("captcha"))) {
                reply(ex, fail("验证码错误", "1"));
            } else {
                u.addProperty("password", f.get("pass"));
                reply(ex, ok(null));
            }
            return;
        }

        // 其余接口需要有效会话：Cookie 优先，其次路径参数
        String sid = cookieSession(ex);
        if (sid == null) sid = pathSession;
        String uid = sid == null ? null : sessions.get(sid);
        if (uid == null) {
            reply(ex, fail("登录失效", "700"));
            return;
        }
        JsonObject user = find(users, "id", uid);
        String parent = f.get("parentModule");
        String record = f.get("recordId");

        if (name.equals("sys/user/msChangePass")) {
            if (!s(user, "loginName").equals(f.get("phoneNum")) || !s(user, "password").equals(f.get("oldPassword"))) {
                reply(ex, fail("原密码错误", "1"));
            } else {
                user.addProperty("password", f.get("newPassword"));
                reply(ex, ok(null));
            }
        } else if (name.equals("sys/user/msUpdateUserInfo")) {
            for (String k : new String[]{"nickName", "name", "profession", "address"}) {
                if (f.containsKey(k)) user.addProperty(k, f.get(k));
            }
            if (fileParts.containsKey("file")) {//新头像，经 /app/<photo> 提供
                String photo = "userfiles/avatar/" + uid + "-" + (uploads.size() + 1) + ".jpg";
                uploads.put(photo, fileParts.get("file"));
                user.addProperty("photo", photo);
            }
            reply(ex, ok(userJson(user)));
        } else if (name.equals("sowmap/sowmapCoo/sowmapList")) {
            JsonArray a = new JsonArray();
            for (JsonElement e : banners) a.add(bannerJson(e.getAsJsonObject()));
            reply(ex, ok(a));
        } else if (name.equals("essay/essayConf/queryArticle")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            String kw = f.get("keywords");
            for (JsonElement e : articles) {
                JsonObject a = e.getAsJsonObject();
                if (!s(a, "type").equals(f.get("type"))) continue;
                if (!isEmpty(f.get("noticeType")) && !"0".equals(f.get("noticeType"))
                        && !s(a, "noticeType").equals(f.get("noticeType"))) continue;
                if (!isEmpty(kw) && !s(a, "title").contains(kw) && !s(a, "content").contains(kw)) continue;
                if ("1".equals(f.get("isCollect")) && findCollect(uid, s(a, "type"), s(a, "id")) == null) continue;
                l.add(a);
            }
            Collections.sort(l, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject x, JsonObject y) {
                    return s(y, "pubTime").compareTo(s(x, "pubTime"));
                }
            });
            JsonArray out = new JsonArray();
            for (JsonObject a : page(l, f.get("pageNum"), f.get("pageSize"))) out.add(articleJson(a));
            reply(ex, ok(out));
        } else if (name.equals("essay/essayConf/queryArticleDetail")) {
            JsonObject a = find(articles, "id", f.get("id"));
            if (a == null) {
                reply(ex, fail("文章不存在", "1"));
                return;
            }
            count(s(a, "type") + ":" + s(a, "id"));
            reply(ex, ok(articleJson(a)));
        } else if (name.equals("ebook/ebookCoo/queryGeneralSurvey")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonElement e : ebooks) {
                JsonObject b = e.getAsJsonObject();
                if (!s(b, "type").equals(f.get("type"))) continue;
                if (!isEmpty(f.get("surveyType")) && !"0".equals(f.get("surveyType"))
                        && !s(b, "surveyType").equals(f.get("surveyType"))) continue;
                if ("1".equals(f.get("isCollect")) && findCollect(uid, s(b, "type"), s(b, "id")) == null) continue;
                l.add(b);
            }
            JsonArray out = new JsonArray();
            for (JsonObject b : page(l, f.get("pageNum"), f.get("pageSize"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s(b, "id"));
                o.addProperty("title", s(b, "title"));
                o.addProperty("filePath", s(b, "file"));
                o.addProperty("picPath", "/userfiles/ebook/cover/" + s(b, "id") + ".png");
                out.add(o);
            }
            reply(ex, ok(out));
        } else if (name.equals("operatelog/tViewCollectLog/msCollectRecord")) {
            JsonObject c = findCollect(uid, parent, record);
            if ("1".equals(f.get("isCollect")) && c == null) {
                addCollect(uid, parent, f.get("childModule"), record);
            } else if ("0".equals(f.get("isCollect")) && c != null) {
                collects.remove(c);
            }
            reply(ex, ok(null));
        } else if (name.equals("operatelog/tViewCollectLog/msLikeRecord")) {
            String key = uid + "|" + parent + ":" + record;
            if ("1".equals(f.get("isLike"))) likes.add(key);
            else if ("0".equals(f.get("isLike"))) likes.remove(key);
            reply(ex, ok(null));
        } else if (name.equals("operatelog/tViewCollectLog/msQueryCountData")) {
            reply(ex, ok(countData(uid, parent, f.get("childModule"), record)));
        } else if (name.equals("operatelog/tViewCollectLog/msCollectList")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (int i = collects.size() - 1; i >= 0; i--) {//新关注在前
                JsonObject c = collects.get(i).getAsJsonObject();
                if (!uid.equals(s(c, "userId")) || !s(c, "parentModule").equals(parent)) continue;
                JsonObject a = find(articles, "id", s(c, "recordId"));
                if (a == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("parentModule", s(c, "parentModule"));
                o.addProperty("childModule", s(c, "childModule"));
                o.addProperty("recordId", s(c, "recordId"));
                o.addProperty("htmlPath", htmlPath(a));
                o.addProperty("title", s(a, "title"));
                o.addProperty("author", s(a, "issuer"));
                o.addProperty("createDate", s(c, "createDate"));
                l.add(o);
            }
            JsonArray out = new JsonArray();
            for (JsonObject o : page(l, f.get("pageNo"), f.get("pageSize"))) out.add(o);
            reply(ex, ok(out));
        } else if (name.equals("operatelog/tViewCollectLog/msCollectIndicatorList")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : indicators) {
                JsonObject i = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", i.get("id").getAsInt());
                o.addProperty("indicator_name", s(i, "name"));
                o.addProperty("is_collect", findCollect(uid, "1", s(i, "id")) != null ? "1" : "0");
                o.addProperty("reporting_cycle", s(i, "reportingCycle"));
                out.add(o);
            }
            reply(ex, ok(out));
        } else if (name.equals("operatelog/tViewCollectLog/msCollectIndicators")) {
            // isCollect "1"：recordId（逗号分隔）即用户选中的全部指标，其余取消；"0"：取消这些指标
            Set<String> ids = new HashSet<String>();
            for (String id : (record == null ? "" : record).split(",")) {
                if (!id.trim().isEmpty()) ids.add(id.trim());
            }
            for (JsonElement e : indicators) {
                String id = s(e.getAsJsonObject(), "id");
                JsonObject c = findCollect(uid, parent, id);
                boolean chosen = "1".equals(f.get("isCollect")) ? ids.contains(id) : (c != null && !ids.contains(id));
                if (chosen && c == null) addCollect(uid, parent, "0", id);
                if (!chosen && c != null) collects.remove(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("recordId", record == null ? "" : record);
            reply(ex, ok(o));
        } else if (name.equals("commentmag/tCommentMag/msQueryList")) {
            JsonArray out = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {//新评论在前，只列已审核的
                JsonObject c = comments.get(i).getAsJsonObject();
                if (!c.get("audited").getAsBoolean() || !s(c, "parentModule").equals(parent)
                        || !s(c, "recordId").equals(record)) continue;
                JsonObject author = find(users, "id", s(c, "userId"));
                JsonObject o = new JsonObject();
                o.addProperty("headPic", s(author, "photo"));
                o.addProperty("nickName", s(author, "nickName"));
                o.addProperty("content", s(c, "content"));
                o.addProperty("createDate", s(c, "createDate"));
                out.add(o);
            }
            reply(ex, ok(out));
        } else if (name.equals("commentmag/tCommentMag/msSaveContent")) {
            if (isEmpty(f.get("content"))) {
                reply(ex, fail("评论不能为空", "1"));
                return;
            }
            JsonObject c = new JsonObject();//新评论待审核，审核前不列出、不计数
            c.addProperty("userId", uid);
            c.addProperty("parentModule", parent);
            c.addProperty("childModule", f.get("childModule"));
            c.addProperty("recordId", record);
            c.addProperty("content", f.get("content"));
            c.addProperty("createDate", now());
            c.addProperty("audited", false);
            comments.add(c);
            reply(ex, ok(null));
        } else if (name.equals("message/messageCoo/msgReceiveList")) {
            JsonArray out = new JsonArray();
            for (int i = messages.size() - 1; i >= 0; i--) {//新留言在前
                JsonObject m = messages.get(i).getAsJsonObject();
                if (!uid.equals(s(m, "userId"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("msgName", s(m, "msgName"));
                o.addProperty("msgTime", s(m, "msgTime"));
                o.addProperty("msgContent", s(m, "msgContent"));
                out.add(o);
            }
            reply(ex, ok(out));
        } else if (name.equals("message/messageCoo/uploadMsg")) {
            if (isEmpty(f.get("message"))) {
                reply(ex, fail("留言内容不能为空", "1"));
                return;
            }
            JsonObject m = new JsonObject();
            m.addProperty("userId", uid);
            String sender = s(user, "nickName");
            if (isEmpty(sender)) sender = s(user, "name");
            if (isEmpty(sender)) sender = s(user, "loginName");
            m.addProperty("msgName", sender);
            m.addProperty("msgContent", f.get("message"));
            m.addProperty("msgTime", now());
            messages.add(m);
            reply(ex, ok(null));
        } else if (name.equals("indicator/indicatorData/msQueryAllDataList")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : indicators) out.add(zbJson(e.getAsJsonObject()));
            reply(ex, ok(out));
        } else if (name.equals("indicator/indicatorData/msQueryCollectDataList")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : indicators) {
                if (findCollect(uid, "1", s(e.getAsJsonObject(), "id")) != null) out.add(zbJson(e.getAsJsonObject()));
            }
            reply(ex, ok(out));
        } else if (name.equals("indicator/indicatorData/msQueryDataList")) {
            queryDataList(ex, f);
        } else {
            reply(ex, fail("接口不存在: " + name, "404"));
        }
    }

    /*
     * msQueryDataList（bi.html 的 drawBI 收到整个应答对象）：
     * {"result":"success","msg":"操作成功","remark":"",
     *  "data":{"indicatorId":"2","title":"规模以上工业总产值","code":"A0201","unit":"亿元",
     *          "reportingCycle":"1",                        // 1月报 2季报 3年报
     *          "rows":[{"period":"2020-01","value":"260.10"}, ...],   // 按期别从早到晚
     *          "related":[{"title":"社会消费品零售总额","reportingCycle":"1","indicatorId":"3"}, ...]}}  // 其余指标
     * 指标不存在时为失败应答。每次查询计一次浏览。
     * drawNumState 收到的是 msQueryCountData 的整个应答：data 为
     * {"isNewRecord":false,"parentModule":"1","childModule":"0","recordId":"2","isCollect":"0|1","isLike":"0|1",
     *  "browseNum":"6","praiseNum":"0","followNum":"1","commentNum":"0"}（数量均为字符串）。
     */
    private void queryDataList(HttpExchange ex, Map<String, String> f) throws IOException {
        JsonObject ind = find(indicators, "id", f.get("indicatorId"));
        if (ind == null) {
            reply(ex, fail("指标不存在", "1"));
            return;
        }
        count("1:" + s(ind, "id"));
        JsonObject d = new JsonObject();
        d.addProperty("indicatorId", s(ind, "id"));
        d.addProperty("title", s(ind, "name"));
        d.addProperty("code", s(ind, "code"));
        d.addProperty("unit", s(ind, "unit"));
        d.addProperty("reportingCycle", s(ind, "reportingCycle"));
        d.add("rows", ind.getAsJsonArray("rows"));
        JsonArray related = new JsonArray();
        for (JsonElement e : indicators) {
            JsonObject i = e.getAsJsonObject();
            if (i == ind) continue;
            JsonObject r = new JsonObject();
            r.addProperty("title", s(i, "name"));
            r.addProperty("reportingCycle", s(i, "reportingCycle"));
            r.addProperty("indicatorId", s(i, "id"));
            related.add(r);
        }
        d.add("related", related);
        reply(ex, ok(d));
    }

    // ---------------------------------------------------------------- 页面与文件

    private void file(HttpExchange ex, String path) throws IOException {
        String rest = path;
        boolean web = path.startsWith("/wjtjjgl/");
        if (web || path.startsWith("/app/")) rest = path.substring(path.indexOf('/', 1));
        Matcher m;
        if (web && (m = ARTICLE_PAGE.matcher(rest)).matches() && find(articles, "id", m.group(1)) != null) {
            JsonObject a = find(articles, "id", m.group(1));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(a, "title") + "</title></head><body>"
                    + "<h2>" + s(a, "title") + "</h2><p>" + s(a, "issuer") + " " + s(a, "pubTime") + "</p>"
                    + s(a, "content") + "</body></html>";
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (uploads.containsKey(rest.substring(1))) {
            send(ex, 200, "image/jpeg", uploads.get(rest.substring(1)));
            return;
        }
        if ((m = BANNER_PIC.matcher(rest)).matches() && find(banners, "id", m.group(1)) != null) {
            send(ex, 200, "image/png", png(360, 160, m.group(1).hashCode()));
            return;
        }
        if ((m = COVER_PIC.matcher(rest)).matches() && find(ebooks, "id", m.group(1)) != null) {
            send(ex, 200, "image/png", png(120, 160, m.group(1).hashCode()));
            return;
        }
        if (rest.length() > 1 && find(users, "photo", rest.substring(1)) != null) {
            send(ex, 200, "image/png", png(64, 64, rest.hashCode()));
            return;
        }
        JsonObject book = find(ebooks, "file", rest);
        if (book != null) {
            String label = rest.substring(rest.lastIndexOf('/') + 1, rest.lastIndexOf('.'));
            send(ex, 200, "application/pdf", pdf(label));
            return;
        }
        send(ex, 404, "text/plain;charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** 纯色 PNG。 */
    private static byte[] png(int w, int h, int seed) throws IOException {
        int[] palette = {0x2E86DE, 0x10AC84, 0xEE5253, 0xFF9F43, 0x5F27CD, 0x01A3A4};
        int rgb = palette[Math.abs(seed % palette.length)];
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(raw);
        for (int y = 0; y < h; y++) {
            z.write(0);
            for (int x = 0; x < w; x++) {
                z.write(rgb >> 16);
                z.write(rgb >> 8);
                z.write(rgb);
            }
        }
        z.close();
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** 一页的 PDF，写着 label（ASCII）。 */
    private static byte[] pdf(String label) {
        String stream = "BT /F1 18 Tf 24 70 Td (" + label + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 144] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** 下载的安装包替身：一个写着版本的 zip。 */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("version.txt"));
        zip.write((s(version, "versionCode") + " " + s(version, "versionName")).getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- 数据

    private JsonObject userJson(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "loginName", "name", "nickName", "address", "profession", "photo"}) {
            o.addProperty(k, s(u, k));
        }
        return o;
    }

    private static String htmlPath(JsonObject a) {
        return "html/article/" + s(a, "id") + ".html";
    }

    private JsonObject articleJson(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(a, "id"));
        o.addProperty("title", s(a, "title"));
        o.addProperty("issuer", s(a, "issuer"));
        o.addProperty("pubTime", s(a, "pubTime"));
        o.addProperty("htmlPath", htmlPath(a));
        return o;
    }

    private JsonObject bannerJson(JsonObject b) {
        JsonObject o = new JsonObject();
        String type = s(b, "type");
        o.addProperty("type", type);
        o.addProperty("picPath", "/userfiles/banner/" + s(b, "id") + ".png");
        if (type.equals("1") || type.equals("2")) {//指标详情
            JsonObject i = find(indicators, "id", s(b, "ref"));
            o.addProperty("indicatorId", s(i, "id"));
            o.addProperty("indicatorName", s(i, "name"));
            o.addProperty("reportingCycle", s(i, "reportingCycle"));
        } else if (type.equals("3") || type.equals("4")) {//文档
            o.addProperty("filePath", s(find(ebooks, "id", s(b, "ref")), "file"));
        } else {//文章
            JsonObject a = find(articles, "id", s(b, "ref"));
            o.addProperty("pathOrId", s(a, "id"));
            o.addProperty("noticeType", s(a, "noticeType"));
            o.addProperty("htmlPath", htmlPath(a));
        }
        return o;
    }

    /** 表格一行：本月 = 最近一期，累计 = 最近一期所在年份各期之和，增减% = 较上一期。 */
    private JsonObject zbJson(JsonObject ind) {
        JsonArray rows = ind.getAsJsonArray("rows");
        JsonObject last = rows.get(rows.size() - 1).getAsJsonObject();
        BigDecimal cur = new BigDecimal(s(last, "value"));
        String year = s(last, "period").substring(0, 4);
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : rows) {
            if (s(e.getAsJsonObject(), "period").startsWith(year)) sum = sum.add(new BigDecimal(s(e.getAsJsonObject(), "value")));
        }
        String change = "";
        if (rows.size() > 1) {
            BigDecimal prev = new BigDecimal(s(rows.get(rows.size() - 2).getAsJsonObject(), "value"));
            change = cur.subtract(prev).multiply(BigDecimal.valueOf(100)).divide(prev, 1, RoundingMode.HALF_UP).toPlainString();
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", s(ind, "id"));
        o.addProperty("indicatorCode", s(ind, "code"));
        o.addProperty("reportingCycle", s(ind, "reportingCycle"));
        o.addProperty("val_2", s(ind, "name"));
        o.addProperty("val_1", cur.toPlainString());
        o.addProperty("val0", sum.toPlainString());
        o.addProperty("val1", change);
        o.addProperty("val2", s(ind, "unit"));
        o.addProperty("val3", s(ind, "pinyin"));
        return o;
    }

    private JsonObject countData(String uid, String parent, String child, String record) {
        String key = parent + ":" + record;
        int praise = 0;
        for (String l : likes) {
            if (l.endsWith("|" + key)) praise++;
        }
        int follow = 0;
        for (JsonElement e : collects) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "parentModule").equals(parent) && s(c, "recordId").equals(record)) follow++;
        }
        int comment = 0;
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("audited").getAsBoolean() && s(c, "parentModule").equals(parent) && s(c, "recordId").equals(record)) comment++;
        }
        Integer browse = views.get(key);
        JsonObject o = new JsonObject();
        o.addProperty("isNewRecord", false);
        o.addProperty("parentModule", parent);
        o.addProperty("childModule", child);
        o.addProperty("recordId", record);
        o.addProperty("isCollect", findCollect(uid, parent, record) != null ? "1" : "0");
        o.addProperty("isLike", likes.contains(uid + "|" + key) ? "1" : "0");
        o.addProperty("browseNum", String.valueOf(browse == null ? 0 : browse));
        o.addProperty("praiseNum", String.valueOf(praise));
        o.addProperty("followNum", String.valueOf(follow));
        o.addProperty("commentNum", String.valueOf(comment));
        return o;
    }

    private void count(String key) {
        Integer n = views.get(key);
        views.put(key, n == null ? 1 : n + 1);
    }

    private JsonObject findCollect(String uid, String parent, String record) {
        for (JsonElement e : collects) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "userId").equals(uid) && s(c, "parentModule").equals(parent) && s(c, "recordId").equals(record)) return c;
        }
        return null;
    }

    private void addCollect(String uid, String parent, String child, String record) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", uid);
        c.addProperty("parentModule", parent);
        c.addProperty("childModule", child);
        c.addProperty("recordId", record);
        c.addProperty("createDate", now());
        collects.add(c);
    }

    private boolean checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    private static List<JsonObject> page(List<JsonObject> l, String pageNum, String pageSize) {
        int p = isEmpty(pageNum) ? 1 : Math.max(1, Integer.parseInt(pageNum));
        int size = isEmpty(pageSize) ? l.size() : Integer.parseInt(pageSize);
        int from = Math.min(l.size(), (p - 1) * size);
        return l.subList(from, Math.min(l.size(), from + size));
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : a) {
            if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- HTTP

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "success");
        o.addProperty("msg", "操作成功");
        o.addProperty("remark", "");
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject fail(String msg, String remark) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "failed");
        o.addProperty("msg", msg);
        o.addProperty("remark", remark);
        return o;
    }

    private void reply(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String cookieSession(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) return null;
        for (String p : cookie.split(";")) {
            p = p.trim();
            if (p.startsWith("JSESSIONID=")) return p.substring("JSESSIONID=".length());
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String body, Map<String, String> f) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data：文本字段进 f（UTF-8），带 filename 的部分进 fileParts。 */
    private static void parseMultipart(byte[] body, String type, Map<String, String> f, Map<String, byte[]> fileParts) {
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));//去掉结尾的 \r\n
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) fileParts.put(name.group(1), bytes);
            else f.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
