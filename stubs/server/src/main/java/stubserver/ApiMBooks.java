/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 * Program M's account and records (M18-M25): replies {"code":"200"|"202"|"300", ...fields}; 300 = the session
 * is not valid (unknown guid or no app_token). A user's third-party accounts are its field "third" (type -> account);
 * borrow and share records are the seed topic m_borrow_share with those the cabinets write (m_book_records, ApiMNear);
 * the events joined are the user's posts to events (act_comments, ApiMContent) with the seed topic m_act_log.
 */
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Serves program M's user-center routes under /Port/ from the server's JSON topics, each reply
 * built by code() with a string code beside its fields. Most routes go through session(), which,
 * holding the server's lock, finds the user by guid (else user_guid) and answers 300 when
 * app_token is empty or differs from a stored non-empty token. Lists come from mine(), which puts
 * the user's last-stored rows first, and page(), 20 a page, an empty page giving 202. Signing in
 * takes its points from the served "每日签到" rule, marks today in sign_days, raises score and adds a
 * score_records row that myScore sums and userRuleLog lists.
 */
final class ApiMBooks {

    private static final String P = "/Port/";

    private ApiMBooks() {
    }

    static void register(StubServer s) {
        s.route(P + "UserInfo/userCenter", r -> session(s, r, u -> code("200", "user_info", obj("head_img", str(u, "head_img"),
            "nickname", str(u, "nickname"), "score", str(u, "score"), "sys_num", String.valueOf(unread(s, u)),
            "sign", signed(u) ? "YES" : "NO"))));
        s.route(P + "userInfo/mySign", r -> session(s, r, u -> sign(s, u)));
        s.route(P + "UserInfo/getUnred", r -> {
            JsonObject u = s.find("users", "user_guid", r.get("guid"));
            return code(u != null && unread(s, u) > 0 ? "200" : "202");
        });
        s.route(P + "UserInfo/myScore", r -> session(s, r, u -> code("200", "info", obj("nickname", str(u, "nickname"),
            "score", str(u, "score"), "get", total(s, u, "+"), "lose", total(s, u, "-"), "head_img", str(u, "head_img")))));
        s.route(P + "UserInfo/scoreRule", r -> {
            JsonObject reply = s.data("m_score_rules").getAsJsonObject().deepCopy();
            reply.addProperty("code", "200");
            return reply;
        });
        s.route(P + "UserInfo/userRuleLog", r -> session(s, r, u -> {
            JsonArray log = new JsonArray();
            for (JsonObject row : mine(s, "score_records", u)) {
                log.add(obj("rule", str(row, "remark"), "add_time", str(row, "add_time"), "score", str(row, "symbol") + str(row, "score")));
            }
            JsonArray rows = page(log, r.getInt("page", 1), 20);
            return rows.size() == 0 ? code("202") : code("200", "log", rows);
        }));
        s.route(P + "UserInfo/getUserInfo", r -> session(s, r, u -> profile(s, r, u)));
        s.route(P + "userInfo/myIsBind", r -> session(s, r, u -> code("200", "info", obj("qq_account", bound(u, "QQ"),
            "wx_account", bound(u, "WX"), "wb_account", bound(u, "WB")))));
        s.route(P + "Index/bindThird", r -> session(s, r, u -> {
            if (r.get("account").isEmpty()) return code("202", "msg", "绑定失败");
            third(u).addProperty(r.get("type"), r.get("account"));
            return code("200", "msg", "绑定成功");
        }));
        s.route(P + "Index/unBindThird", r -> session(s, r, u ->
            third(u).remove(r.get("type")) == null ? code("202", "msg", "解除绑定失败") : code("200", "msg", "解除绑定成功")));
        s.route(P + "personalSettings/appeal", s.handler(ApiU.BASE + "port/personalSettings/appeal"));
        s.route(P + "UserInfo/myBorrowShareLog", r -> session(s, r, u -> {
            JsonArray rows = new JsonArray();
            for (JsonObject row : records(s, u, r.get("type"))) {
                rows.add(obj("id", str(row, "id"), "img", img(row), "book_name", str(row, "book_name"), "add_time", str(row, "add_time")));
            }
            rows = page(rows, r.getInt("page", 1), 20);
            return rows.size() == 0 ? code("202") : code("200", "info", rows);
        }));
        s.route(P + "UserInfo/myBorrowShareDetail", r -> {
            JsonObject row = record(s, r.get("id"));
            return row == null ? code("202") : code("200", "info", obj("img", img(row), "book_name", str(row, "book_name"),
                "author", str(row, "author"), "ISBN", str(row, "ISBN"), "press", str(row, "press"), "price", str(row, "price"),
                "intro", str(row, "intro")));
        });
        s.route(P + "UserInfo/myBorrowShareDel", r -> {
            JsonObject row = record(s, r.get("id"));
            if (row == null) return code("202", "msg", "删除失败");
            for (String topic : RECORDS) if (s.data(topic).isJsonArray()) s.list(topic).remove(row);
            return code("200", "msg", "删除成功");
        });
        s.route(P + "UserInfo/myActivity", r -> session(s, r, u -> {
            JsonArray rows = new JsonArray();
            for (JsonObject row : joined(s, u)) {
                JsonObject act = s.find("events", "guid", str(row, "act_guid"));
                rows.add(obj("guid", str(row, "guid"), "act_guid", str(row, "act_guid"), "act_theme", str(act, "act_theme"),
                    "img", str(act, "img"), "add_time", str(row, "add_time")));
            }
            rows = page(rows, r.getInt("page", 1), 20);
            return rows.size() == 0 ? code("202") : code("200", "info", rows);
        }));
        s.route(P + "UserInfo/actLogDel", r -> {
            JsonObject row = s.find("m_act_log", "guid", r.get("guid"));
            JsonObject post = s.find("act_comments", "guid", r.get("guid"));
            if (row == null && post == null) return code("202", "msg", "删除失败");
            if (row != null) s.list("m_act_log").remove(row);
            if (post != null) post.addProperty("log_deleted", true);
            return code("200", "msg", "删除成功");
        });
        s.route(P + "UserInfo/userSystemInfo", r -> session(s, r, u -> {
            JsonArray rows = new JsonArray();
            for (JsonObject m : mine(s, "m_messages", u)) {
                m.addProperty("read", true);
                rows.add(obj("id", str(m, "id"), "img", str(m, "img"), "info", str(m, "info"), "add_time", str(m, "add_time")));
            }
            rows = page(rows, r.getInt("page", 1), 20);
            return rows.size() == 0 ? code("202") : code("200", "info", rows);
        }));
        s.route(P + "UserInfo/systemDel", r -> {
            if (!r.get("id").isEmpty()) {
                JsonObject m = s.find("m_messages", "id", r.get("id"));
                if (m == null) return code("202", "msg", "删除失败");
                s.list("m_messages").remove(m);
                return code("200", "msg", "删除成功");
            }
            return session(s, r, u -> {
                for (JsonObject m : mine(s, "m_messages", u)) s.list("m_messages").remove(m);
                return code("200", "msg", "清空成功");
            });
        });
        s.route(P + "Index/aboutInfo", r -> code("200", "info", s.data("about")));
        s.route(P + "UserInfo/comProblem", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("problems")) {
                rows.add(obj("title", str(e.getAsJsonObject(), "problem"), "content", str(e.getAsJsonObject(), "answer")));
            }
            return rows.size() == 0 ? code("202", "msg", "暂无数据") : code("200", "info", rows);
        });
        s.route(P + "UserInfo/myFeedback", r -> session(s, r, u -> {
            if (r.get("content").trim().isEmpty()) return code("202", "msg", "反馈失败");
            JsonArray imgs = new JsonArray();
            for (StubServer.Upload file : r.files) imgs.add(StubServer.UPLOADS + s.store(file));
            s.list("feedbacks").add(obj("user_guid", str(u, "user_guid"), "content", r.get("content"), "img", imgs,
                "add_time", now()));
            return code("200", "msg", "反馈成功");
        }));
    }

    /**
     * The records of the events the user joined, newest first: the posts that joined them (act_comments, see ApiMContent)
     * whose record was not deleted, then the seeded earlier ones (m_act_log).
     */
    private static java.util.List<JsonObject> joined(StubServer s, JsonObject user) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject post : mine(s, "act_comments", user)) if (!post.has("log_deleted")) rows.add(post);
        rows.addAll(mine(s, "m_act_log", user));
        return rows;
    }

    /** Where borrow and share records are: the seeded ones, and those the cabinets write (ApiMNear). */
    private static final String[] RECORDS = {"m_book_records", "m_borrow_share"};

    /** The user's records of type BORROW or SHARE, newest first; each gets an id when it has none. */
    private static java.util.List<JsonObject> records(StubServer s, JsonObject user, String type) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (String topic : RECORDS) {
            if (!s.data(topic).isJsonArray()) continue;
            for (JsonObject row : mine(s, topic, user)) {
                if (!type.equals(str(row, "type"))) continue;
                if (!row.has("id")) row.addProperty("id", "bs-" + Long.toHexString(System.nanoTime()));
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject record(StubServer s, String id) {
        for (String topic : RECORDS) {
            JsonObject row = s.data(topic).isJsonArray() ? s.find(topic, "id", id) : null;
            if (row != null) return row;
        }
        return null;
    }

    /** A book picture as the screens use it: the path under /Uploads/. */
    private static String img(JsonObject row) {
        return str(row, "img").replaceFirst("^/Uploads/", "");
    }

    /** The user's third-party accounts by type (QQ, WX, WB). */
    static JsonObject third(JsonObject user) {
        if (!user.has("third")) user.add("third", new JsonObject());
        return user.getAsJsonObject("third");
    }

    private static String bound(JsonObject user, String type) {
        return third(user).has(type) ? "YES" : "NO";
    }

    /** getUserInfo(type NICKNAME with nickname, or IMG with the img file): changes the user's profile. */
    private static JsonElement profile(StubServer s, StubServer.Request r, JsonObject user) {
        if ("IMG".equals(r.get("type"))) {
            if (r.files.isEmpty()) return code("203", "msg", "图片上传失败");
            user.addProperty("head_img", StubServer.UPLOADS + s.store(r.files.get(0)));
        } else {
            if (r.get("nickname").trim().isEmpty()) return code("202", "msg", "昵称不能为空");
            user.addProperty("nickname", r.get("nickname"));
        }
        return code("200", "msg", "修改成功");
    }

    interface UserCall {
        JsonElement call(JsonObject user);
    }

    /** Runs the call for the user of guid (or user_guid) when the session holds, else code 300. */
    static JsonElement session(StubServer s, StubServer.Request r, UserCall call) {
        String guid = r.get("guid").isEmpty() ? r.get("user_guid") : r.get("guid");
        synchronized (s) {
            JsonObject user = s.find("users", "user_guid", guid);
            String token = str(user, "app_token");
            if (user == null || r.get("app_token").isEmpty() || !token.isEmpty() && !token.equals(r.get("app_token"))) {
                return code("300", "msg", "您的账号已在其他设备登录");
            }
            return call.call(user);
        }
    }

    static JsonObject code(String code, Object... pairs) {
        JsonObject reply = obj(pairs);
        reply.addProperty("code", code);
        return reply;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static java.util.List<JsonObject> mine(StubServer s, String topic, JsonObject user) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : s.list(topic)) {
            if (str(e.getAsJsonObject(), "user_guid").equals(str(user, "user_guid"))) rows.add(0, e.getAsJsonObject());
        }
        return rows;
    }

    static JsonArray page(JsonArray rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) out.add(rows.get(i));
        return out;
    }

    private static boolean signed(JsonObject user) {
        return user.getAsJsonArray("sign_days").contains(new JsonPrimitive(java.time.LocalDate.now().toString()));
    }

    private static int unread(StubServer s, JsonObject user) {
        int n = 0;
        for (JsonObject m : mine(s, "m_messages", user)) if (!m.get("read").getAsBoolean()) n++;
        return n;
    }

    private static String total(StubServer s, JsonObject user, String symbol) {
        int sum = 0;
        for (JsonObject row : mine(s, "score_records", user)) {
            if (symbol.equals(str(row, "symbol"))) sum += Integer.parseInt(str(row, "score"));
        }
        return String.valueOf(sum);
    }

    /** The points of the daily sign-in, as the served rules say them ("每日签到 +5"). */
    private static int signScore(StubServer s) {
        for (JsonElement rule : s.data("m_score_rules").getAsJsonObject().getAsJsonArray("add")) {
            String text = str(rule.getAsJsonObject(), "rule");
            if (text.startsWith("每日签到")) return Integer.parseInt(text.replaceAll("\\D", ""));
        }
        return 0;
    }

    /** mySign: signs today in and adds the points, once a day. */
    private static JsonElement sign(StubServer s, JsonObject user) {
        if (signed(user)) return code("202", "msg", "您今天已签过到了");
        int score = signScore(s);
        user.getAsJsonArray("sign_days").add(java.time.LocalDate.now().toString());
        user.addProperty("score", String.valueOf(Integer.parseInt(str(user, "score")) + score));
        s.list("score_records").add(obj("id", System.nanoTime(), "user_guid", str(user, "user_guid"), "remark", "每日签到",
            "score", String.valueOf(score), "symbol", "+", "type", "qiandao", "add_time", now()));
        return code("200", "msg", "签到成功");
    }
}
