/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 * Program M's log-in and identity: its replies carry code (a string) and msg beside their fields.
 * A platform account (QQ, WX, WB) logs in as the user it is bound to (ApiMBooks.third); a new one
 * waits in PLATFORM until a phone is bound to it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

final class ApiMAccount {

    private static final String PORT = "/Port/";
    /** The key sendVerify gave each phone, to be sent back with the code. */
    private static final Map<String, String> KEYS = new ConcurrentHashMap<>();
    /** The nickname and avatar of each new platform account ("type:account") that otherLogin met. */
    private static final Map<String, JsonObject> PLATFORM = new ConcurrentHashMap<>();
    /** How many times "换一批" asked for home books. */
    private static int batches;

    private ApiMAccount() {
    }

    static void register(StubServer s) {
        s.route(PORT + "Index/sendVerify", r -> sendVerify(s, r));
        s.route(PORT + "Index/login", r -> login(s, r));
        s.route(PORT + "Index/otherLogin", r -> otherLogin(s, r));
        s.route(PORT + "Index/bindAccount", r -> bindAccount(s, r));
        s.route(PORT + "Index/realAuthentication", r -> realAuthentication(s, r));
        s.route(PORT + "Index/saveDeviceId", r -> saveDeviceId(s, r));
        s.route(PORT + "VersionNews/versionCheck", r -> m(200, "", "info", s.data("m_version")));
        s.route(PORT + "Index/index", r -> m(200, "", "banner", s.list("home_banners"), "book", batch(s, 0),
            "activity", s.list("events"), "life", s.list("news")));
        s.route(PORT + "Index/getBook", r -> m(200, "", "book", batch(s, ++batches)));
        s.route(PORT + "GoodBook/bookList", r -> page(s.list("good_books"), r, "book", 20));
        s.route(PORT + "GoodBook/bookDetail", r -> bookDetail(s, r));
        s.route(PORT + "News/getNewsList", r -> page(s.list("news"), r, "news", 10));
        s.route(PORT + "News/newsDetail", r -> newsDetail(s, r));
    }

    /** A reply of program M: code and msg, then the name/value pairs. */
    static JsonObject m(int code, String msg, Object... pairs) {
        JsonObject reply = obj(pairs);
        reply.addProperty("code", String.valueOf(code));
        reply.addProperty("msg", msg);
        return reply;
    }

    /** The user the guid names when the app_token is the one of their last log-in, else null (code 300). */
    static JsonObject session(StubServer s, StubServer.Request r, String guidField) {
        JsonObject user = s.find("users", "user_guid", r.get(guidField));
        return user == null || !str(user, "app_token").equals(r.get("app_token")) ? null : user;
    }

    /** sendVerify(tel): issues a code for the phone; the key goes back with it. */
    private static JsonElement sendVerify(StubServer s, StubServer.Request r) {
        String tel = r.get("tel");
        if (tel.isEmpty()) return m(201, "参数错误");
        if (!tel.matches("1\\d{10}")) return m(203, "手机号码格式不正确");
        s.issueSmsCode(tel);
        String key = UUID.randomUUID().toString();
        KEYS.put(tel, key);
        return m(200, "发送成功", "key", key);
    }

    /** login(tel, verify, key, login_type, device_id): the last code sent logs in; a new phone registers. */
    private static JsonElement login(StubServer s, StubServer.Request r) {
        String tel = r.get("tel");
        if (tel.isEmpty() || r.get("verify").isEmpty()) return m(201, "参数错误");
        if (!r.get("key").equals(KEYS.get(tel))) return m(204, "验证码已过期");
        if (!r.get("verify").equals(s.smsCode(tel))) return m(203, "验证码输入错误");
        JsonObject user = s.find("users", "tel", tel);
        if (user == null) user = register(s, tel);
        String token = logIn(user);
        user.addProperty("device_id", r.get("device_id"));
        return m(200, "登录成功", "info", obj("guid", str(user, "user_guid"), "app_token", token,
            "state", str(user, "id_card").isEmpty() ? "NO" : "YES", "authen", "YES"));
    }

    /** A new user of the phone, with a unique id (programs U and S register the same way). */
    static JsonObject register(StubServer s, String tel) {
        JsonObject user = obj("user_guid", "u-" + Long.toHexString(s.random.nextLong() & Long.MAX_VALUE), "tel", tel,
            "nickname", "书友" + tel.substring(tel.length() - 4),
            "head_img", "", "username", "", "id_card", "", "province", "", "city", "", "sex", 1,
            "manifesto", "", "hobby", new JsonArray(), "score", "0", "sign_days", new JsonArray(),
            "follows", new JsonArray(), "cards", new JsonArray());
        s.list("users").add(user);
        return user;
    }

    /** Starts the user's session: a new app_token, which ends any earlier one. */
    private static String logIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("app_token", token);
        return token;
    }

    /** otherLogin(type, account, nickname, img): a bound platform account logs in (206); a new one is to bind a phone (200). */
    private static JsonElement otherLogin(StubServer s, StubServer.Request r) {
        String type = r.get("type");
        if (!type.matches("QQ|WX|WB") || r.get("account").isEmpty()) return m(202, "注册失败", "info", obj());
        for (JsonElement e : s.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (r.get("account").equals(str(ApiMBooks.third(user), type))) {
                return m(206, "登录成功", "info", obj("guid", str(user, "user_guid"), "app_token", logIn(user)));
            }
        }
        PLATFORM.put(type + ":" + r.get("account"), obj("nickname", r.get("nickname"), "head_img", r.get("img")));
        return m(200, "注册成功", "info", obj("type", type, "account", r.get("account")));
    }

    /**
     * bindAccount(tel, account, type, verify, key): the phone's code binds the new platform account to
     * the phone's user (a new user takes the account's nickname and avatar) and logs it in.
     */
    private static JsonElement bindAccount(StubServer s, StubServer.Request r) {
        String tel = r.get("tel");
        JsonObject platform = PLATFORM.get(r.get("type") + ":" + r.get("account"));
        if (!r.get("key").equals(KEYS.get(tel)) || !r.get("verify").equals(s.smsCode(tel))) {
            return m(203, "验证码输入错误", "info", obj("guid", ""));
        }
        if (platform == null) return m(202, "绑定失败", "info", obj("guid", ""));
        JsonObject user = s.find("users", "tel", tel);
        if (user != null && ApiMBooks.third(user).has(r.get("type"))) return m(202, "该手机号已绑定其他账号", "info", obj("guid", ""));
        if (user == null) {
            user = register(s, tel);
            if (!str(platform, "nickname").isEmpty()) user.addProperty("nickname", str(platform, "nickname"));
            user.addProperty("head_img", str(platform, "head_img"));
        }
        ApiMBooks.third(user).addProperty(r.get("type"), r.get("account"));
        PLATFORM.remove(r.get("type") + ":" + r.get("account"));
        return m(200, "绑定成功", "info", obj("guid", str(user, "user_guid"), "app_token", logIn(user)));
    }

    /** realAuthentication(guid, username, card, app_token): records the real name; an ID number certifies one account. */
    private static JsonElement realAuthentication(StubServer s, StubServer.Request r) {
        JsonObject user = session(s, r, "guid");
        if (user == null) return m(300, "登录已失效，请重新登录");
        String card = r.get("card").toUpperCase(Locale.ROOT);
        if (r.get("username").isBlank() || !card.matches("\\d{17}[\\dX]|\\d{15}")) return m(201, "姓名或身份证号码有误");
        if (!str(user, "id_card").isEmpty()) return m(207, "您已完成实名认证");
        JsonObject holder = s.find("users", "id_card", card);
        if (holder != null) return m(206, "该身份证号已被其他账号认证");
        user.addProperty("username", r.get("username"));
        user.addProperty("id_card", card);
        return m(200, "认证成功");
    }

    /** saveDeviceId(guid, device_id): the push id the user's messages go to. */
    private static JsonElement saveDeviceId(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "user_guid", r.get("guid"));
        if (user == null) return m(201, "用户不存在");
        user.addProperty("device_id", r.get("device_id"));
        return m(200, "保存成功");
    }

    /** The n-th batch of 6 weekly books for the home grid, going round the list. */
    private static JsonArray batch(StubServer s, int n) {
        JsonArray books = s.list("good_books");
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(6, books.size()); i++) out.add(books.get((n * 6 + i) % books.size()));
        return out;
    }

    /** The page-th (from 1) page of the list under the name; 202 when it has nothing. */
    private static JsonElement page(JsonArray all, StubServer.Request r, String name, int size) {
        int from = (r.getInt("page", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out.size() == 0 ? m(202, "没有更多了") : m(200, "", name, out);
    }

    /** bookDetail(guid): the weekly book and the others. */
    private static JsonElement bookDetail(StubServer s, StubServer.Request r) {
        JsonObject book = s.find("good_books", "guid", r.get("guid"));
        if (book == null) return m(201, "书籍不存在");
        JsonArray other = new JsonArray();
        for (JsonElement e : s.list("good_books")) if (e != book) other.add(e);
        return m(200, "", "book_info", book, "book_other", other);
    }

    /** newsDetail(guid): the article; each read counts one view. */
    private static JsonElement newsDetail(StubServer s, StubServer.Request r) {
        JsonObject news = s.find("news", "guid", r.get("guid"));
        if (news == null) return m(201, "文章不存在");
        news.addProperty("click_num", news.get("click_num").getAsInt() + 1);
        return m(200, "", "news", news);
    }
}
