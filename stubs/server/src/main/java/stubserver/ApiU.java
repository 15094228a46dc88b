/*
 * Part of the backend stand-in: the endpoints of program U (usharegobook/network/ApiService.kt),
 * under its Retrofit base path /readadmin/public/. One handler per endpoint, answering the beans
 * in usharegobook/domain: every one extends CommonData {code, msg} and carries its data in content.
 */
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ApiU {

    static final String BASE = "/readadmin/public/";

    private ApiU() {
    }

    static void register(StubServer s) {
        s.route(BASE + "port/versionNews/versionCheck", r -> ok(s.data("app_version")));
        s.route(BASE + "port/index/getRecommend", r -> ok(s.data("recommend")));
        s.route(BASE + "port/index/getPayNotTake", r -> payNotTake(s, r));
        s.route(BASE + "port/index", r -> mapMarkers(s, r));
        s.route(BASE + "port/readHome/index", r -> readHome(s));
        s.route(BASE + "port/perCenter/upperPart", r -> userCenter(s, r));
        s.route(BASE + "port/login/send", r -> sendVerifyCode(s, r));
        s.route(BASE + "port/login/login", r -> loginOrRegister(s, r));
        s.route(BASE + "port/text/getServerIp", r -> ok(obj("addr_ip", "127.0.0.1", "port", String.valueOf(s.lockPort()))));
        s.route(BASE + "port/jwtInfo/getToken", r -> jwtToken(s, r));
        s.route(BASE + "port/login/authentication", r -> authenticate(s, r));
        s.route(BASE + "port/login/cancelAccount", r -> cancelAccount(s, r));
        s.route(BASE + "port/updateAccount/againVerify", r -> changePhone(s, r));
        s.route(BASE + "port/personalSettings/appeal", r -> appeal(s, r));
        s.route(BASE + "port/perCenter/perDataDetail", r -> userCenter(s, r));
        s.route(BASE + "port/perCenter/perDataEdit", r -> editInformation(s, r));
        s.route(BASE + "port/uploadsImg/commonUploadImgs", r -> upload(s, r));
        s.route(BASE + "port/text/hotCity", r -> ok(s.data("hot_cities")));
        s.route(BASE + "port/text/getCityAll", r -> cities(s, r));
    }

    /** getPayNotTake(user_guid, case_guid): a paid order not yet taken out ("" case: any chest), taken once its door opens. */
    private static JsonElement payNotTake(StubServer s, StubServer.Request r) {
        String caseGuid = r.get("case_guid");
        for (JsonElement element : s.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!str(order, "user_guid").equals(r.get("user_guid")) || !str(order, "state").equals("PAID")
                    || order.get("taken").getAsBoolean()
                    || !caseGuid.isEmpty() && !caseGuid.equals(str(order, "case_guid"))) continue;
            JsonObject chest = s.find("chests", "guid", str(order, "case_guid"));
            JsonObject door = null;
            for (JsonElement d : chest.getAsJsonArray("doors")) {
                if (str(d.getAsJsonObject(), "case_num_guid").equals(str(order, "case_num_guid"))) door = d.getAsJsonObject();
            }
            JsonObject content = obj(
                "order_id", str(order, "order_id"),
                "case_num_guid", str(order, "case_num_guid"),
                "book_name", str(order, "book_name"),
                "temp_data", obj("id", str(order, "order_id")),
                "action", obj("user", str(order, "user_guid"), "type", "sell"),
                "case_info", obj("board_id", str(door, "board_id"), "cab_code", str(chest, "cab_code"),
                    "case_num", str(door, "case_num"), "door_id", str(door, "door_id"),
                    "case_num_guid", str(door, "case_num_guid")));
            ApiUChest.takenOnOpen(s, order);
            return reply(200, "您有已支付未取走的书籍《" + str(order, "book_name") + "》，请到"
                + str(chest, "name") + "取书", content);
        }
        return reply(203, "暂无数据", null);
    }

    /**
     * getMapMarKer(city, county, lat, lon): the chests of that city and district (blank: any),
     * nearest first; none there: code 210 with the nearest chest of all.
     */
    private static JsonElement mapMarkers(StubServer s, StubServer.Request r) {
        Double lat = number(r.get("lat"));
        Double lon = number(r.get("lon"));
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : s.list("chests")) {
            JsonObject chest = element.getAsJsonObject();
            JsonObject location = chest.getAsJsonObject("location");
            double meters = lat == null || lon == null ? 0
                : distance(lat, lon, location.get("lat").getAsDouble(), location.get("lon").getAsDouble());
            JsonObject marker = obj("case_info", obj("guid", str(chest, "guid"), "img", str(chest, "img"), "name", str(chest, "name")),
                "location", location,
                "other", obj("distance", lat == null || lon == null ? "" : meters < 1000
                        ? String.valueOf(Math.round(meters)) : String.format(Locale.ROOT, "%.1f", meters / 1000),
                    "symbol", lat == null || lon == null ? "" : meters < 1000 ? "m" : "km",
                    "type", chest.get("status"),
                    "meters", meters));
            all.add(marker);
            if ((r.get("city").isEmpty() || r.get("city").equals(str(location, "city")))
                    && (r.get("county").isEmpty() || r.get("county").equals(str(location, "district")))) {
                found.add(marker);
            }
        }
        Comparator<JsonObject> nearest = Comparator.comparingDouble(m -> m.getAsJsonObject("other").get("meters").getAsDouble());
        all.sort(nearest);
        found.sort(nearest);
        for (JsonObject marker : all) marker.getAsJsonObject("other").remove("meters");
        if (!found.isEmpty()) return ok(found);
        if (all.isEmpty()) return reply(203, "暂无数据", null);
        return reply(210, "当前搜索无结果", all.subList(0, 1));
    }

    private static Double number(String text) {
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
            * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** readHome(): banner and grey mode from read_home, the featured articles, e-books and the first new books. */
    private static JsonElement readHome(StubServer s) {
        JsonObject home = s.data("read_home").getAsJsonObject();
        JsonArray newBooks = s.list("new_books");
        JsonArray shown = new JsonArray();
        for (int i = 0; i < Math.min(3, newBooks.size()); i++) shown.add(newBooks.get(i));
        return ok(obj("banner", home.get("banner"), "readFine", s.data("featured"), "ebooks", s.data("ebooks"),
            "newBook", obj("newBook_info", shown, "newBook_total", newBooks.size()), "color", home.get("color")));
    }

    /** getUserInfo(user_guid): the User tab's header (UserCenterInfoEntity). */
    private static JsonElement userCenter(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "user_guid", r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        String guid = str(user, "user_guid");
        int followers = 0;
        for (JsonElement other : s.list("users")) {
            if (other.getAsJsonObject().getAsJsonArray("follows").contains(user.get("user_guid"))) followers++;
        }
        boolean unread = false;
        for (JsonElement message : s.list("messages")) {
            JsonObject m = message.getAsJsonObject();
            unread |= guid.equals(str(m, "user_guid")) && !m.get("read").getAsBoolean();
        }
        JsonObject card = null;
        for (JsonElement c : user.getAsJsonArray("cards")) {
            if (card == null || c.getAsJsonObject().get("main").getAsBoolean()) card = c.getAsJsonObject();
        }
        return ok(obj(
            "guid", guid,
            "nickname", str(user, "nickname"),
            "head_img", str(user, "head_img"),
            "username", str(user, "username"),
            "id_card", masked(str(user, "id_card")),
            "is_id_card", !str(user, "id_card").isEmpty(),
            "province", str(user, "province"),
            "city", str(user, "city"),
            "sex", user.get("sex"),
            "manifesto", str(user, "manifesto"),
            "hobby", user.get("hobby"),
            "total_hobby", new String[] {"读书", "旅行", "音乐", "电影", "运动", "美食"},
            "score", str(user, "score"),
            "is_sign", user.getAsJsonArray("sign_days").contains(new JsonPrimitive(LocalDate.now().toString())),
            "attention_ta", followers,
            "ta_attention", user.getAsJsonArray("follows").size(),
            "book_total", user.has("collect_books") ? user.getAsJsonArray("collect_books").size() : 0,
            "is_look_atten", false,
            "is_read_card", card != null,
            "read_card", card == null ? null : str(card, "lib_name"),
            "reader_id", card == null ? null : str(card, "reader_id"),
            "system_info", unread));
    }

    /** 110105********002X */
    private static String masked(String idCard) {
        return idCard.length() < 10 ? idCard
            : idCard.substring(0, 6) + "*".repeat(idCard.length() - 10) + idCard.substring(idCard.length() - 4);
    }

    /** getVerifyCode(tel, key, state REGISTER|CHANGE|TRANSACTION): issues and prints a code for the phone. */
    private static JsonElement sendVerifyCode(StubServer s, StubServer.Request r) {
        if (!r.get("tel").matches("1\\d{10}")) return reply(201, "手机号码格式不正确", null);
        s.issueSmsCode(r.get("tel"));
        return reply(200, "验证码已发送", null);
    }

    /** loginOrRegister(tel, verify, login_type, device_id): the last code sent to the phone logs in; a new phone registers. */
    private static JsonElement loginOrRegister(StubServer s, StubServer.Request r) {
        String tel = r.get("tel");
        if (tel.isEmpty() || !r.get("verify").equals(s.smsCode(tel))) return reply(201, "验证码错误", null);
        JsonObject user = s.find("users", "tel", tel);
        String type = "LOGIN";
        if (user == null) {
            type = "REGISTER";
            user = ApiMAccount.register(s, tel);
        }
        user.addProperty("device_id", r.get("device_id"));
        return reply(200, "登录成功", obj(
            "user_info", obj("user_guid", str(user, "user_guid"), "nickname", str(user, "nickname"),
                "head_img", str(user, "head_img"), "id_card", masked(str(user, "id_card")),
                "username", str(user, "username")),
            "state", str(user, "id_card").isEmpty() ? "NO" : "YES",
            "jpush", obj("alias", str(user, "user_guid")),
            "type", type));
    }

    /** getJWTToken(id = case_guid): a token for logging in to the lock server. */
    private static JsonElement jwtToken(StubServer s, StubServer.Request r) {
        if (s.find("chests", "guid", r.get("id")) == null) return reply(201, "书柜不存在", null);
        return ok(obj("token", s.issueToken(r.get("id"))));
    }

    /** userBandCard(user_guid, username, card): records the user's real name; an ID number certifies one account only. */
    private static JsonElement authenticate(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "user_guid", r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        String card = r.get("card").trim().toUpperCase(Locale.ROOT);
        if (r.get("username").isBlank() || !card.matches("\\d{17}[\\dX]|\\d{15}")) return reply(201, "姓名或身份证号码有误", null);
        JsonObject holder = s.find("users", "id_card", card);
        if (holder != null && holder != user) return reply(201, "该身份证号已被其他账号认证", null);
        user.addProperty("username", r.get("username").trim());
        user.addProperty("id_card", card);
        return reply(200, "认证成功", null);
    }

    /** deleteAccount(user_guid, tel, key): removes the account; the phone may register again. */
    private static JsonElement cancelAccount(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "user_guid", r.get("user_guid"));
        if (user == null || !str(user, "tel").equals(r.get("tel"))) return reply(201, "账号信息有误", null);
        s.list("users").remove(user);
        return reply(200, "注销成功", null);
    }

    /** modifyPhoneNumber(user_guid, tel, verify): binds the new phone, given the code last sent to it. */
    private static JsonElement changePhone(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "user_guid", r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        String tel = r.get("tel");
        if (tel.isEmpty() || !r.get("verify").equals(s.smsCode(tel))) return reply(201, "验证码错误", null);
        if (s.find("users", "tel", tel) != null) return reply(201, "该手机号已绑定其他账号", null);
        user.addProperty("tel", tel);
        return reply(200, "修改成功，请重新登录", null);
    }

    /** accountAppeal(user_guid, contact, content): files the appeal. */
    private static JsonElement appeal(StubServer s, StubServer.Request r) {
        if (r.get("content").isBlank()) return reply(201, "请填写申诉内容", null);
        s.list("appeals").add(obj("user_guid", r.get("user_guid"), "contact", r.get("contact"), "content", r.get("content")));
        return reply(200, "申诉已提交，我们会尽快联系您", null);
    }

    /** editInformation(user_guid, head_img, nickname, province, city, manifesto, hobby "a,b"). */
    private static JsonElement editInformation(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "user_guid", r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        if (r.get("nickname").isBlank()) return reply(201, "昵称不能为空", null);
        for (String field : new String[] {"head_img", "nickname", "province", "city", "manifesto"}) {
            user.addProperty(field, r.get(field));
        }
        JsonArray hobby = new JsonArray();
        for (String tag : r.get("hobby").split(",")) {
            if (!tag.isBlank()) hobby.add(tag);
        }
        user.add("hobby", hobby);
        return reply(200, "修改成功", null);
    }

    /** sendFile(parts): keeps the files; img and thumb_img are their paths, comma-separated. */
    private static JsonElement upload(StubServer s, StubServer.Request r) {
        if (r.files.isEmpty()) return reply(201, "请选择图片", null);
        List<String> paths = new ArrayList<>();
        for (StubServer.Upload file : r.files) paths.add(s.store(file));
        String img = String.join(",", paths);
        return reply(200, "上传成功", obj("img", img, "thumb_img", img));
    }

    /** getCityAll(city_id): the provinces with their cities and districts; with an id, that entry's children. */
    private static JsonElement cities(StubServer s, StubServer.Request r) {
        JsonArray level = s.list("cities");
        if (r.get("city_id").isEmpty()) return ok(level);
        while (level.size() > 0) {
            JsonArray next = new JsonArray();
            for (JsonElement element : level) {
                JsonObject city = element.getAsJsonObject();
                if (str(city, "id").equals(r.get("city_id"))) return ok(city.get("child"));
                if (city.has("child")) next.addAll(city.getAsJsonArray("child"));
            }
            level = next;
        }
        return reply(203, "暂无数据", null);
    }
}
