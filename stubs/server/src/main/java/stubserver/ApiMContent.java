/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 * Program M's life articles and community events (M08-M10): one joins an event by posting a comment
 * with photos (topic act_comments), so the comments' authors are its participants.
 */
package stubserver;

import static stubserver.ApiMAccount.m;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class ApiMContent {

    private static final String P = "/Port/";

    private ApiMContent() {
    }

    static void register(StubServer s) {
        s.route(P + "Activity/actDetail", r -> actDetail(s, r));
        s.route(P + "Activity/actDetailComment", r -> comments(s, r));
        s.route(P + "Activity/actUserList", r -> users(s, r));
        s.route(P + "Activity/giveLike", r -> mark(s, r, "likes"));
        s.route(P + "Activity/report", r -> mark(s, r, "reports"));
        s.route(P + "Activity/actCommentAdd", r -> join(s, r));
        if (s.handler(P + "UserInfo/shareSoreAdd") == null) {
            s.route(P + "UserInfo/shareSoreAdd", r -> shareScore(s, r));
        }
    }

    /** The user the field names when the session holds (a token given, and the last one issued if any), else null. */
    private static JsonObject user(StubServer s, StubServer.Request r, String field) {
        JsonObject user = s.find("users", "user_guid", r.get(field));
        String token = str(user, "app_token");
        return user == null || r.get("app_token").isEmpty() || !token.isEmpty() && !token.equals(r.get("app_token"))
            ? null : user;
    }

    /** The event's comments, newest first. */
    private static List<JsonObject> commentsOf(StubServer s, String act) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("act_comments")) {
            if (act.equals(str(e.getAsJsonObject(), "act_guid"))) out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> str(b, "add_time").compareTo(str(a, "add_time")));
        return out;
    }

    private static boolean has(JsonObject comment, String list, String userGuid) {
        return comment.getAsJsonArray(list).contains(new JsonPrimitive(userGuid));
    }

    /** A head picture's full address on this server, "" when the user has none. */
    private static String head(StubServer s, JsonObject user) {
        String img = str(user, "head_img");
        return img.isEmpty() ? "" : s.baseUrl() + StubServer.UPLOADS + img.replaceFirst("^/+", "");
    }

    /** actDetail(guid, user_guid, app_token): the event; is_join tells whether the user has posted to it. */
    private static JsonElement actDetail(StubServer s, StubServer.Request r) {
        JsonObject act = s.find("events", "guid", r.get("guid"));
        if (act == null) return m(202, "活动不存在");
        JsonObject user = user(s, r, "user_guid");
        if (user == null && !r.get("user_guid").isEmpty()) return m(300, "您的账号已在其他设备登录");
        boolean joined = false;
        for (JsonObject c : commentsOf(s, r.get("guid"))) joined |= str(c, "user_guid").equals(r.get("user_guid"));
        JsonObject info = act.deepCopy();
        info.addProperty("is_join", user != null && joined ? "YES" : "NO");
        return m(200, "", "act_info", info);
    }

    /** actDetailComment(guid, user_guid, page, app_token): 10 comments a page, and the participants (num, head_img[]). */
    private static JsonElement comments(StubServer s, StubServer.Request r) {
        List<JsonObject> all = commentsOf(s, r.get("guid"));
        int from = (r.getInt("page", 1) - 1) * 10;
        if (from < 0 || from >= all.size()) return m(202, "暂无评论");
        String me = user(s, r, "user_guid") == null ? "" : r.get("user_guid");
        JsonArray heads = new JsonArray();
        JsonArray page = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            JsonObject c = all.get(i);
            JsonObject author = s.find("users", "user_guid", str(c, "user_guid"));
            heads.add(obj("head_img", head(s, author)));
            if (i < from || i >= from + 10) continue;
            page.add(obj("guid", str(c, "guid"), "act_guid", str(c, "act_guid"), "title", str(c, "title"),
                "comment", str(c, "comment"), "img", c.get("img"), "add_time", str(c, "add_time"),
                "like_num", String.valueOf(c.getAsJsonArray("likes").size()), "nickname", str(author, "nickname"),
                "head_img", head(s, author), "is_like", has(c, "likes", me) ? "YES" : "NO",
                "is_report", has(c, "reports", me) ? "YES" : "NO"));
        }
        return m(200, "", "node", obj("num", String.valueOf(all.size()), "head_img", heads), "comment", page);
    }

    /** actUserList(guid, page): the participants, 30 a page, newest first. */
    private static JsonElement users(StubServer s, StubServer.Request r) {
        List<JsonObject> all = commentsOf(s, r.get("guid"));
        int from = (r.getInt("page", 1) - 1) * 30;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + 30); i++) {
            JsonObject user = s.find("users", "user_guid", str(all.get(i), "user_guid"));
            out.add(obj("nickname", str(user, "nickname"), "head_img", head(s, user), "add_time", str(all.get(i), "add_time")));
        }
        return out.size() == 0 ? m(202, "暂无数据") : m(200, "", "user", out);
    }

    /** giveLike / report (guid = the comment, act_guid, user_guid, app_token): a like toggles; a report counts once. */
    private static JsonElement mark(StubServer s, StubServer.Request r, String list) {
        JsonObject user = user(s, r, "user_guid");
        if (user == null) return m(300, "您的账号已在其他设备登录");
        JsonObject comment = s.find("act_comments", "guid", r.get("guid"));
        if (comment == null || !str(comment, "act_guid").equals(r.get("act_guid"))) return m(201, "参数错误");
        JsonArray users = comment.getAsJsonArray(list);
        JsonPrimitive me = new JsonPrimitive(r.get("user_guid"));
        if ("reports".equals(list)) {
            if (users.contains(me)) return m(203, "你已举报过此评论，不能重复举报");
            users.add(me);
            return m(200, "举报成功");
        }
        if (users.remove(me)) return m(200, "取消点赞成功");
        users.add(me);
        return m(200, "点赞成功");
    }

    /** actCommentAdd(user_guid, img files, title, content, guid, app_token): joins the event with the post. */
    private static JsonElement join(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r, "user_guid");
        if (user == null) return m(300, "您的账号已在其他设备登录");
        if (s.find("events", "guid", r.get("guid")) == null || r.get("content").isBlank()) return m(202, "发表失败");
        if (r.files.isEmpty()) return m(203, "图片上传失败");
        for (JsonObject c : commentsOf(s, r.get("guid"))) {
            if (str(c, "user_guid").equals(r.get("user_guid"))) return m(204, "你已发表过该评论，请勿重复提交");
        }
        JsonArray imgs = new JsonArray();
        for (StubServer.Upload file : r.files) imgs.add(s.store(file));
        JsonObject comment = obj("guid", "ac-" + Long.toHexString(System.nanoTime()), "act_guid", r.get("guid"),
            "user_guid", r.get("user_guid"), "title", r.get("title"), "comment", r.get("content"), "img", imgs,
            "add_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
            "likes", new JsonArray(), "reports", new JsonArray());
        s.list("act_comments").add(comment);
        return m(200, "发表成功");
    }

    /** shareSoreAdd(guid, type NEWS|ACTIVITY, other_guid, app_token): the first share of an article or event earns 1 point. */
    private static JsonElement shareScore(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r, "guid");
        if (user == null) return m(300, "您的账号已在其他设备登录");
        String type = "NEWS".equals(r.get("type")) ? "share_news" : "share_activity";
        for (JsonElement e : s.list("score_records")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "user_guid").equals(r.get("guid")) && type.equals(str(row, "type"))
                && str(row, "other_guid").equals(r.get("other_guid"))) return m(202, "已分享过");
        }
        user.addProperty("score", String.valueOf(Integer.parseInt(str(user, "score")) + 1));
        s.list("score_records").add(obj("id", System.nanoTime(), "user_guid", r.get("guid"),
            "remark", "NEWS".equals(r.get("type")) ? "分享文章" : "分享活动", "score", "1", "symbol", "+", "type", type,
            "other_guid", r.get("other_guid"), "add_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        return m(200, "分享成功");
    }
}
