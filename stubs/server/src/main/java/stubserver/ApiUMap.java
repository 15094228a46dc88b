/*
 * Part of the backend stand-in: endpoints of program U (usharegobook/network/ApiService.kt), see ApiU.
 * The map tab (U13–U21): real-scene pictures, search near me, a chest's catalogue seen from afar
 * (types, books, details; the scan screens of U22–U33 ask the same three), reservations (in
 * reservations: state 1 reserved, 2 taken, 3 cancelled, 4 expired) and problem reports.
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

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ApiUMap {

    private static final String BASE = ApiU.BASE;
    private static final int PAGE_SIZE = 10;
    /** The chest types in tab order, with the use_type number the app maps back (1 exchange, 2 borrow, 3 sell). */
    private static final String[] TYPES = {"borrow", "sell", "drift", "exchange"};
    private static final String[] USE_TYPES = {"2", "3", "4", "1"};

    private ApiUMap() {
    }

    static void register(StubServer s) {
        s.route(BASE + "port/bookCaseInfo/getCaseNavigation", r -> realScene(s, r));
        s.route(BASE + "port/indexsearch", r -> search(s, r));
        s.route(BASE + "port/bookCaseInfo/getBookCaseType", r -> chestTypes(s, r));
        s.route(BASE + "port/bookCaseInfo/getBookListByType", r -> chestBooks(s, r));
        s.route(BASE + "port/bookCaseInfo/getBookDetail", r -> bookDetail(s, r));
        s.route(BASE + "port/bookCaseInfo/makebook", r -> reserve(s, r));
        s.route(BASE + "port/bookcase/makeList", r -> reservations(s, r));
        s.route(BASE + "port/libBorrow/checkPwd", r -> switchCard(s, r));
        s.route(BASE + "port/personalSettings/getCaseList", r -> nearbyChests(s, r));
        s.route(BASE + "port/index/problemReport", r -> report(s, r));
    }

    /** getRealScene(case_guid): a list of pictures (new_navigation), a panorama page (navigation), or neither. */
    private static JsonElement realScene(StubServer s, StubServer.Request r) {
        if (s.find("chests", "guid", r.get("case_guid")) == null) return reply(201, "书柜不存在", null);
        JsonElement scene = s.data("real_scene").getAsJsonObject().get(r.get("case_guid"));
        return ok(scene == null ? new JsonObject() : scene);
    }

    /**
     * getHomeSearch(city, county, lat, lon, page, content, user_guid, case_guid): the chests of the
     * area (or the one chest) holding books whose name or author has the text, nearest first, each
     * with all its matching books.
     */
    private static JsonElement search(StubServer s, StubServer.Request r) {
        String text = r.get("content").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.list("chests")) {
            JsonObject chest = element.getAsJsonObject();
            JsonObject location = chest.getAsJsonObject("location");
            if (!r.get("case_guid").isEmpty() ? !r.get("case_guid").equals(str(chest, "guid"))
                    : !r.get("city").isEmpty() && !r.get("city").equals(str(location, "city"))
                    || !r.get("county").isEmpty() && !r.get("county").equals(str(location, "district"))) continue;
            JsonArray found = new JsonArray();
            for (JsonElement b : chest.getAsJsonArray("books")) {
                JsonObject book = b.getAsJsonObject();
                if (text.isEmpty() || !str(book, "book_name").contains(text) && !str(book, "author").contains(text)) continue;
                found.add(obj("book_guid", str(book, "guid"), "book_name", str(book, "book_name"), "author", str(book, "author"),
                    "ISBN", str(book, "ISBN"), "press", str(book, "press"), "price", str(book, "price"),
                    "img", str(book, "img"), "thumb_img", str(book, "img"), "door_id", str(door(chest, book), "door_id"),
                    "use_type", Integer.valueOf(useType(str(book, "type")))));
            }
            if (found.size() == 0) continue;
            double meters = meters(r, location);
            rows.add(obj("book_info", found,
                "case_info", obj("guid", str(chest, "guid"), "img", str(chest, "img"), "name", str(chest, "name")),
                "location", obj("address", str(location, "address"), "city", str(location, "city"),
                    "describe_address", str(location, "describe_address"), "district", str(location, "district"),
                    "lat", str(location, "lat"), "lon", str(location, "lon")),
                "other", distance(meters, chest.get("status")), "meters", meters));
        }
        rows.sort(Comparator.comparingDouble(row -> row.get("meters").getAsDouble()));
        for (JsonObject row : rows) row.remove("meters");
        return page(rows, r);
    }

    /** The user's position (lat, lon fields) to the place, in metres; unknown: 0. */
    private static double meters(StubServer.Request r, JsonObject location) {
        try {
            return ApiU.distance(Double.parseDouble(r.get("lat")), Double.parseDouble(r.get("lon")),
                location.get("lat").getAsDouble(), location.get("lon").getAsDouble());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 850 m or 1.4 km, as the map's markers show it. */
    private static JsonObject distance(double meters, JsonElement status) {
        return obj("distance", meters < 1000 ? String.valueOf(Math.round(meters)) : String.format(Locale.ROOT, "%.1f", meters / 1000),
            "symbol", meters < 1000 ? "m" : "km", "type", status);
    }

    /** A page of PAGE_SIZE rows; past the end: code 203. */
    private static JsonElement page(List<JsonObject> rows, StubServer.Request r) {
        int from = (Math.max(r.getInt("page", 1), 1) - 1) * PAGE_SIZE;
        if (from >= rows.size()) return reply(203, "暂无数据", null);
        return ok(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    /**
     * getTerminalType(case_guid, token, user_guid, lon, lat): the chest (by guid, or by the token of
     * its screen's QR code) and its own types (whether or not their doors hold books now) in tab
     * order, each with the number of empty doors.
     */
    private static JsonElement chestTypes(StubServer s, StubServer.Request r) {
        JsonObject chest = !r.get("case_guid").isEmpty() ? s.find("chests", "guid", r.get("case_guid"))
            : r.get("token").isEmpty() ? null : s.find("chests", "token", r.get("token"));
        if (chest == null) return reply(201, "书柜不存在", null);
        int empty = chest.getAsJsonArray("doors").size() - chest.getAsJsonArray("books").size();
        JsonArray types = new JsonArray();
        for (int i = 0; i < TYPES.length; i++) {
            if (!chest.getAsJsonArray("types").contains(new JsonPrimitive(TYPES[i]))) continue;
            types.add(obj("sort", types.size() + 1, "use_type", USE_TYPES[i], "use_type_state", TYPES[i],
                "empty_number", String.valueOf(empty)));
        }
        JsonObject location = chest.getAsJsonObject("location");
        return ok(obj("book_case", obj(
                "case_info", obj("guid", str(chest, "guid"), "name", str(chest, "name"), "case_type", chest.get("case_type"),
                    "lib_name", str(chest, "lib_name"), "drift_name", str(chest, "drift_name"),
                    "screen_version", str(chest, "screen_version")),
                "location", obj("describe_address", str(location, "describe_address"),
                    "lat", str(location, "lat"), "lon", str(location, "lon"))),
            "book_type", types));
    }

    /** getTerminalBookListByType(use_type_state, user_guid, page, case_guid, node, limit, content): the chest's books of the type. */
    private static JsonElement chestBooks(StubServer s, StubServer.Request r) {
        JsonObject chest = s.find("chests", "guid", r.get("case_guid"));
        if (chest == null) return reply(201, "书柜不存在", null);
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement b : chest.getAsJsonArray("books")) {
            JsonObject book = b.getAsJsonObject();
            if (r.get("use_type_state").equals(str(book, "type"))
                    && (r.get("content").isEmpty() || str(book, "book_name").contains(r.get("content")))) {
                books.add(bookEntity(s, chest, book, r.get("user_guid")));
            }
        }
        int limit = Math.max(r.getInt("limit", PAGE_SIZE), 1);
        int from = (Math.max(r.getInt("page", 1), 1) - 1) * limit;
        if (from >= books.size()) return reply(203, "暂无数据", null);
        return ok(books.subList(from, Math.min(books.size(), from + limit)));
    }

    /**
     * getTerminalBookDetails(book_guid, user_guid, node): the book (by its guid, or by the
     * case_num_guid of the door it stands behind), its door and whether it is reserved.
     */
    private static JsonElement bookDetail(StubServer s, StubServer.Request r) {
        for (JsonElement c : s.list("chests")) {
            JsonObject chest = c.getAsJsonObject();
            for (JsonElement b : chest.getAsJsonArray("books")) {
                JsonObject book = b.getAsJsonObject();
                if (!str(book, "guid").equals(r.get("book_guid")) && !str(book, "case_num_guid").equals(r.get("book_guid"))) continue;
                JsonObject entity = bookEntity(s, chest, book, r.get("user_guid"));
                return ok(obj("book_info", entity, "case_info", entity.get("case_info"),
                    "other", obj("is_make", entity.get("is_make"), "make_guid", entity.get("make_guid"))));
            }
        }
        return reply(201, "图书不存在", null);
    }

    /** A book as TerminalBookEntity; is_make: 1 reserved by this user, 2 by someone else, 0 free. */
    private static JsonObject bookEntity(StubServer s, JsonObject chest, JsonObject book, String user) {
        JsonObject door = door(chest, book);
        JsonObject held = activeReservation(s, str(book, "guid"));
        JsonObject entity = book.deepCopy();
        entity.addProperty("thumb_img", str(book, "img"));
        entity.addProperty("case_guid", str(chest, "guid"));
        entity.addProperty("door_id", str(door, "door_id"));
        entity.addProperty("board_id", str(door, "board_id"));
        entity.addProperty("case_num", str(door, "case_num"));
        entity.addProperty("cab_code", str(chest, "cab_code"));
        entity.addProperty("use_type", Integer.valueOf(useType(str(book, "type"))));
        entity.addProperty("is_make", held == null ? 0 : str(held, "user_guid").equals(user) ? 1 : 2);
        entity.addProperty("make_guid", held == null || !str(held, "user_guid").equals(user) ? "" : str(held, "make_guid"));
        entity.add("case_info", obj("board_id", str(door, "board_id"), "cab_code", str(chest, "cab_code"),
            "case_num", str(door, "case_num"), "door_id", str(door, "door_id"), "case_num_guid", str(door, "case_num_guid")));
        return entity;
    }

    private static JsonObject door(JsonObject chest, JsonObject book) {
        for (JsonElement d : chest.getAsJsonArray("doors")) {
            if (str(d.getAsJsonObject(), "case_num_guid").equals(str(book, "case_num_guid"))) return d.getAsJsonObject();
        }
        return obj("door_id", "");
    }

    private static String useType(String type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) return USE_TYPES[i];
        }
        return "4";
    }

    private static JsonObject activeReservation(StubServer s, String bookGuid) {
        for (JsonElement element : s.list("reservations")) {
            JsonObject made = element.getAsJsonObject();
            if (str(made, "book_guid").equals(bookGuid) && made.get("state").getAsInt() == 1) return made;
        }
        return null;
    }

    /**
     * makeBook(user_guid, book_guid, make_guid, type make|unmake). A library book needs the user's
     * main reader card to be of the chest's library: no card of it 204, another main card 206.
     */
    private static JsonElement reserve(StubServer s, StubServer.Request r) {
        long now = System.currentTimeMillis() / 1000;
        if (r.get("type").equals("unmake")) {
            for (JsonElement element : s.list("reservations")) {
                JsonObject made = element.getAsJsonObject();
                if (!str(made, "make_guid").equals(r.get("make_guid")) || !str(made, "user_guid").equals(r.get("user_guid"))
                        || made.get("state").getAsInt() != 1) continue;
                made.addProperty("state", 3);
                made.addProperty("take_time", String.valueOf(now));
                return reply(200, "已取消预约", null);
            }
            return reply(201, "未找到该预约", null);
        }
        JsonObject[] found = findBook(s, r.get("book_guid"));
        if (found == null) return reply(201, "图书不存在", null);
        JsonObject chest = found[0];
        if (activeReservation(s, r.get("book_guid")) != null) return reply(201, "该书已被预约", null);
        if (str(found[1], "type").equals("borrow")) {
            JsonElement card = card(s, r.get("user_guid"), str(chest, "lib_id"));
            JsonObject content = obj("lib_info", obj("lib_id", str(chest, "lib_id"), "lib_name", str(chest, "lib_name"),
                "lib_ids", new String[] {str(chest, "lib_id")}, "lib_names", new String[] {str(chest, "lib_name")},
                "remarks", new String[] {""}), "read_info", obj("type", "ACCOUNT", "account", ""));
            if (card == null) return reply(204, "您还未绑定" + str(chest, "lib_name") + "的读者证，请先绑定", content);
            if (!card.getAsJsonObject().get("main").getAsBoolean()) {
                return reply(206, "当前读者证不是" + str(chest, "lib_name") + "的读者证，是否切换？", content);
            }
        }
        String guid = "m-" + Long.toHexString(s.random.nextLong() & Long.MAX_VALUE);
        s.list("reservations").add(obj("make_guid", guid, "user_guid", r.get("user_guid"), "book_guid", r.get("book_guid"),
            "state", 1, "add_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
            "expir_time", String.valueOf(now + 3 * 24 * 3600)));
        return reply(200, "预约成功，请在3天内到栈点取书", null);
    }

    /** The chest and the book of that guid, or null. */
    private static JsonObject[] findBook(StubServer s, String bookGuid) {
        for (JsonElement c : s.list("chests")) {
            for (JsonElement b : c.getAsJsonObject().getAsJsonArray("books")) {
                if (str(b.getAsJsonObject(), "guid").equals(bookGuid)) return new JsonObject[] {c.getAsJsonObject(), b.getAsJsonObject()};
            }
        }
        return null;
    }

    /** The user's reader card of the library, or null. */
    private static JsonElement card(StubServer s, String user, String libId) {
        JsonObject account = s.find("users", "user_guid", user);
        if (account == null) return null;
        for (JsonElement card : account.getAsJsonArray("cards")) {
            if (str(card.getAsJsonObject(), "lib_id").equals(libId)) return card;
        }
        return null;
    }

    /** makeList(user_guid, page, state): the user's reservations in that state, newest first. */
    private static JsonElement reservations(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.list("reservations")) {
            JsonObject made = element.getAsJsonObject();
            if (!str(made, "user_guid").equals(r.get("user_guid")) || made.get("state").getAsInt() != r.getInt("state", 1)) continue;
            JsonObject[] found = findBook(s, str(made, "book_guid"));
            if (found == null) continue;
            JsonObject chest = found[0];
            JsonObject book = found[1];
            rows.add(0, obj("make_guid", str(made, "make_guid"), "book_guid", str(book, "guid"), "book_name", str(book, "book_name"),
                "author", str(book, "author"), "ISBN", str(book, "ISBN"), "press", str(book, "press"), "price", str(book, "price"),
                "img", str(book, "img"), "use_type", useType(str(book, "type")), "case_name", str(chest, "name"),
                "address", str(chest.getAsJsonObject("location"), "address"), "lib_name", str(chest, "lib_name"),
                "door_id", str(door(chest, book), "door_id"), "state", made.get("state"), "add_time", str(made, "add_time"),
                "take_time", made.has("take_time") ? str(made, "take_time") : null, "expir_time", str(made, "expir_time")));
        }
        return page(rows, r);
    }

    /** checkReaderCard(lib_id, user_guid): makes the user's card of that library the main one. */
    private static JsonElement switchCard(StubServer s, StubServer.Request r) {
        JsonObject account = s.find("users", "user_guid", r.get("user_guid"));
        if (card(s, r.get("user_guid"), r.get("lib_id")) == null) return reply(204, "您还未绑定该馆的读者证", null);
        for (JsonElement card : account.getAsJsonArray("cards")) {
            card.getAsJsonObject().addProperty("main", str(card.getAsJsonObject(), "lib_id").equals(r.get("lib_id")));
        }
        return reply(200, "读者证切换成功", null);
    }

    /** getTerminalListForFeedBack(lat, lon): every chest, nearest first, with its distance and serial number. */
    private static JsonElement nearbyChests(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.list("chests")) {
            JsonObject chest = element.getAsJsonObject();
            JsonObject location = chest.getAsJsonObject("location");
            double meters = meters(r, location);
            JsonObject far = distance(meters, null);
            rows.add(obj("guid", str(chest, "guid"), "name", str(chest, "name"), "address", str(location, "address"),
                "lat", str(location, "lat"), "lon", str(location, "lon"), "stack_number", str(chest, "cab_code"),
                "distance", str(far, "distance") + str(far, "symbol"), "meters", meters));
        }
        rows.sort(Comparator.comparingDouble(row -> row.get("meters").getAsDouble()));
        for (JsonObject row : rows) row.remove("meters");
        return ok(rows);
    }

    /** feedBackTerminal(user_guid, content, img, location, serial_number): files the report on that chest. */
    private static JsonElement report(StubServer s, StubServer.Request r) {
        if (s.find("chests", "cab_code", r.get("serial_number")) == null) return reply(201, "请选择栈点", null);
        if (r.get("content").isBlank()) return reply(201, "请填写问题描述", null);
        s.list("chest_reports").add(obj("user_guid", r.get("user_guid"), "serial_number", r.get("serial_number"),
            "content", r.get("content"), "img", r.get("img"), "location", r.get("location")));
        return reply(200, "提交成功，感谢您的反馈", null);
    }
}
