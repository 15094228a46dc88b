/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 * Program M's account and records (M18-M25): replies {"code":"200"|"202"|"300", ...fields}; 300 = the session
 * is not valid (unknown guid or no app_token).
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

final class ApiMBooks {

    private static final String P = "/Port/";
    /** Points for the daily sign-in. */
    private static final int SIGN_SCORE = 2;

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

    /** mySign: signs today in and adds the points, once a day. */
    private static JsonElement sign(StubServer s, JsonObject user) {
        if (signed(user)) return code("202", "msg", "您今天已签过到了");
        user.getAsJsonArray("sign_days").add(java.time.LocalDate.now().toString());
        user.addProperty("score", String.valueOf(Integer.parseInt(str(user, "score")) + SIGN_SCORE));
        s.list("score_records").add(obj("id", System.nanoTime(), "user_guid", str(user, "user_guid"), "remark", "每日签到",
            "score", String.valueOf(SIGN_SCORE), "symbol", "+", "type", "qiandao", "add_time", now()));
        return code("200", "msg", "签到成功");
    }
}
