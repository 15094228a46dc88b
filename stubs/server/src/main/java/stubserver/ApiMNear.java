/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 * Program M's book stops and cabinets (M11-M17). The stops are the seed topic m_cases: each has grids
 * (doors) that hold a book or stand empty; a QR code names its stop by token. Borrowing empties a grid
 * and costs points, sharing fills one and earns them (points only for the first SHARE_DAILY shares a day).
 * The cabinet doors answer program M's socket commands (see lock()).
 */
package stubserver;

import static stubserver.ApiMBooks.code;
import static stubserver.ApiMBooks.now;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

final class ApiMNear {

    private static final String P = "/Port/";
    private static final int BORROW_SCORE = 2;
    private static final int SHARE_SCORE = 2;
    private static final int SHARE_DAILY = 3;

    private ApiMNear() {
    }

    static void register(StubServer s) {
        s.route(P + "BookCaseInfo/getBookCase", r -> bookStops(s, r));
        s.route(P + "BookCaseInfo/getCaseBook", r -> {
            JsonObject stop = s.find("m_cases", "guid", r.get("guid"));
            JsonArray books = new JsonArray();
            if (stop != null) for (JsonObject grid : grids(stop)) if (grid.has("book")) books.add(grid.get("book"));
            return books.size() == 0 ? code("202") : code("200", "book", books);
        });
        // Paths other areas of program M call too: registered here unless one of them did.
        if (s.handler(P + "text/getServerIp") == null) {
            s.route(P + "text/getServerIp", r -> code("200", "addr_ip", "127.0.0.1", "port", String.valueOf(s.lockPort())));
        }
        if (s.handler(P + "text/hotCity") == null) s.route(P + "text/hotCity", r -> code("200", "info", s.data("hot_cities")));
        if (s.handler(P + "UserInfo/isAuthentication") == null) {
            s.route(P + "UserInfo/isAuthentication", r -> withUser(s, r, "guid",
                u -> code(str(u, "id_card").isEmpty() ? "203" : "200")));
        }
        s.route(P + "BorrowShare/getCaseInfo", r -> caseInfo(s, r));
        s.route(P + "BorrowShare/getUserScore", r -> withUser(s, r, "guid", u -> code(sharesToday(s, u) < SHARE_DAILY ? "200" : "203",
            "user_score", obj("score", str(u, "score")),
            "borrow", obj("score", String.valueOf(BORROW_SCORE), "type", "LOSE"),
            "share", obj("score", String.valueOf(SHARE_SCORE), "type", "ADD"))));
        s.route(P + "BorrowShare/getBookDetail", r -> {
            JsonObject[] found = gridOf(s, r.get("guid"));
            if (found == null || !found[1].has("book")) return code("202");
            return code("200", "case_info", obj("door_id", str(found[1], "door_id"), "case_name", str(found[0], "name")),
                "book_info", found[1].get("book"));
        });
        s.route(P + "BorrowShare/conBorrow", r -> withUser(s, r, "user_guid", u -> borrow(s, r, u)));
        s.route(P + "BorrowShare/bookInfoShare", r -> withUser(s, r, "guid", u -> share(s, r, u)));
        s.route("/Home/Opac/inIsbnInfo", r -> {
            JsonObject book = s.find("new_books", "ISBN", r.get("isbn"));
            return book == null ? code("202", "msg", "没有找到该书籍") : code("200", "info", obj("img", s.baseUrl() + StubServer.UPLOADS
                + str(book, "img").replaceFirst("^/+", ""), "book_name", str(book, "book_name"), "author", str(book, "author"),
                "ISBN", str(book, "ISBN"), "press", str(book, "press"), "price", str(book, "price"), "intro", str(book, "intro")));
        });
        s.route(P + "BorrowShare/bookCaseFeedback", r -> withUser(s, r, "guid", u -> feedback(s, r, u)));
    }

    interface UserCall {
        JsonElement call(JsonObject user);
    }

    /** Runs the call for the user the field names when the session holds (a token given, and the last one issued if any), else 300. */
    private static JsonElement withUser(StubServer s, StubServer.Request r, String field, UserCall call) {
        JsonObject user = s.find("users", "user_guid", r.get(field));
        String token = str(user, "app_token");
        if (user == null || r.get("app_token").isEmpty() || !token.isEmpty() && !token.equals(r.get("app_token"))) {
            return code("300", "msg", "您的账号已在其他设备登录");
        }
        return call.call(user);
    }

    private static List<JsonObject> grids(JsonObject stop) {
        List<JsonObject> grids = new ArrayList<>();
        for (JsonElement e : stop.getAsJsonArray("grids")) grids.add(e.getAsJsonObject());
        return grids;
    }

    /** The stop and the grid that is, or holds the book, with that guid; null if none. */
    private static JsonObject[] gridOf(StubServer s, String guid) {
        for (JsonElement e : s.list("m_cases")) {
            for (JsonObject grid : grids(e.getAsJsonObject())) {
                if (str(grid, "guid").equals(guid) || grid.has("book") && str(grid.getAsJsonObject("book"), "guid").equals(guid)) {
                    return new JsonObject[] {e.getAsJsonObject(), grid};
                }
            }
        }
        return null;
    }

    /** getBookCase: the stops of the city (and district, when given), holding a book named like content when given, nearest first. */
    private static JsonElement bookStops(StubServer s, StubServer.Request r) {
        double lat = Double.parseDouble(r.get("lat").isEmpty() ? "0" : r.get("lat"));
        double lon = Double.parseDouble(r.get("lon").isEmpty() ? "0" : r.get("lon"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.list("m_cases")) {
            JsonObject stop = e.getAsJsonObject();
            if (!r.get("city").isEmpty() && !r.get("city").equals(str(stop, "city"))) continue;
            if (!r.get("district").isEmpty() && !r.get("district").equals(str(stop, "district"))) continue;
            if (!r.get("content").isEmpty() && !holds(stop, r.get("content"))) continue;
            double km = distanceKm(lat, lon, stop.get("lat").getAsDouble(), stop.get("lon").getAsDouble());
            rows.add(obj("guid", str(stop, "guid"), "name", str(stop, "name"), "address", str(stop, "address"),
                "lat", str(stop, "lat"), "lon", str(stop, "lon"), "county", str(stop, "district"), "km", km,
                "distance", km < 1 ? String.valueOf(Math.round(km * 1000)) : String.format("%.1f", km), "symbol", km < 1 ? "m" : "km"));
        }
        rows.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
        JsonArray all = new JsonArray();
        for (JsonObject row : rows) {
            row.remove("km");
            all.add(row);
        }
        JsonArray page = ApiMBooks.page(all, r.getInt("page", 1), r.getInt("num", 20));
        return page.size() == 0 ? code("202") : code("200", "case", page);
    }

    private static boolean holds(JsonObject stop, String content) {
        for (JsonObject grid : grids(stop)) {
            if (grid.has("book") && str(grid.getAsJsonObject("book"), "book_name").contains(content)) return true;
        }
        return false;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        return 6371 * Math.sqrt(dLat * dLat + dLon * dLon);
    }

    /** getCaseInfo(token): the stop the QR code names, with its grids (a book's fields, or only the empty grid's guid). */
    private static JsonElement caseInfo(StubServer s, StubServer.Request r) {
        if (r.get("token").isEmpty()) return code("203");
        JsonObject stop = s.find("m_cases", "token", r.get("token"));
        if (stop == null) return code("204");
        JsonArray books = new JsonArray();
        for (JsonObject grid : grids(stop)) books.add(grid.has("book") ? grid.get("book") : obj("guid", str(grid, "guid")));
        return code("200", "type", "BORROW", "time_out", str(stop, "time_out"), "cab_code", str(stop, "cab_code"),
            "case_name", str(stop, "name"), "book_info", books);
    }

    private static JsonObject door(JsonObject stop, JsonObject grid, String types) {
        return obj("case_num", str(grid, "case_num"), "cab_code", str(stop, "cab_code"), "board_id", str(grid, "board_id"),
            "types", types, "door_id", str(grid, "door_id"));
    }

    /** conBorrow(guid = the book): takes it out of its grid for the points; 203 when the user has too few. */
    private static JsonElement borrow(StubServer s, StubServer.Request r, JsonObject user) {
        JsonObject[] found = gridOf(s, r.get("guid"));
        if (found == null || !found[1].has("book")) return code("202", "msg", "该书已被取走");
        int score = Integer.parseInt(str(user, "score"));
        if (score < BORROW_SCORE) return code("203", "msg", "积分不足");
        JsonObject book = found[1].remove("book").getAsJsonObject();
        user.addProperty("score", String.valueOf(score - BORROW_SCORE));
        record(s, user, "BORROW", found[0], book, "-", BORROW_SCORE);
        return code("200", "case_info", door(found[0], found[1], "BORROW"));
    }

    /** bookInfoShare(grid_guid, the book's fields, photo url or img file): puts the book in the empty grid. */
    private static JsonElement share(StubServer s, StubServer.Request r, JsonObject user) {
        JsonObject[] found = gridOf(s, r.get("grid_guid"));
        if (found == null || found[1].has("book")) return code("202", "msg", "该书格已有书籍，请换一个书格");
        String img = r.files.isEmpty() ? r.get("photo") : StubServer.UPLOADS + s.store(r.files.get(0));
        JsonObject book = obj("guid", "mb-" + Long.toHexString(System.nanoTime()), "book_name", r.get("book_name"),
            "author", r.get("author"), "ISBN", r.get("ISBN"), "press", r.get("press"), "price", r.get("price"),
            "intro", r.get("intro"), "img", img);
        int points = sharesToday(s, user) < SHARE_DAILY ? SHARE_SCORE : 0;
        found[1].add("book", book);
        user.addProperty("score", String.valueOf(Integer.parseInt(str(user, "score")) + points));
        record(s, user, "SHARE", found[0], book, "+", points);
        return code("200", "case_info", door(found[0], found[1], "SHARE"));
    }

    private static void record(StubServer s, JsonObject user, String type, JsonObject stop, JsonObject book, String symbol, int score) {
        JsonObject row = obj("user_guid", str(user, "user_guid"), "type", type, "case_name", str(stop, "name"),
            "book_guid", str(book, "guid"), "add_time", now());
        for (String field : new String[] {"book_name", "author", "ISBN", "press", "price", "intro", "img"}) {
            row.addProperty(field, str(book, field));
        }
        s.list("m_book_records").add(row);
        if (score > 0) {
            s.list("score_records").add(obj("id", System.nanoTime(), "user_guid", str(user, "user_guid"),
                "remark", "SHARE".equals(type) ? "分享一本书" : "借阅一本书", "score", String.valueOf(score), "symbol", symbol,
                "type", type.toLowerCase(), "add_time", now()));
        }
    }

    private static int sharesToday(StubServer s, JsonObject user) {
        int n = 0;
        for (JsonObject row : ApiMBooks.mine(s, "m_book_records", user)) {
            if ("SHARE".equals(str(row, "type")) && str(row, "add_time").startsWith(java.time.LocalDate.now().toString())) n++;
        }
        return n;
    }

    /** bookCaseFeedback(grid_guid, content, location, img files): once per user and grid; 203 without a picture. */
    private static JsonElement feedback(StubServer s, StubServer.Request r, JsonObject user) {
        if (r.files.isEmpty()) return code("203", "msg", "图片上传失败");
        for (JsonObject row : ApiMBooks.mine(s, "m_case_feedback", user)) {
            if (str(row, "grid_guid").equals(r.get("grid_guid"))) return code("204", "msg", "你已反馈了该书籍，请勿重复提交");
        }
        JsonArray imgs = new JsonArray();
        for (StubServer.Upload file : r.files) imgs.add(StubServer.UPLOADS + s.store(file));
        s.list("m_case_feedback").add(obj("user_guid", str(user, "user_guid"), "grid_guid", r.get("grid_guid"),
            "content", r.get("content"), "location", r.get("location"), "img", imgs, "add_time", now()));
        return code("200", "msg", "反馈成功");
    }

    /**
     * Program M's cabinet commands on the lock socket: {"SocketFlag":"XYP","MsgType":..,"FromUser":user,"ToUser":cab_code,
     * "BoardID","LockID","MsgData","TimeOut"}. SCAN_CODE is taken without an answer; BORROW_OPEN_BLOCK and SHARE_OPEN_BLOCK
     * open the door (MsgData OPEN_BLOCK_OK), which closes after closeMs (CLOSE_BLOCK_OK); an unknown cabinet answers NO_TARGET,
     * an unknown door OPEN_BLOCK_FAIL with Remark SYSTEM_ERROR.
     */
    static void lock(StubServer s, JsonObject message, Consumer<String> send, ScheduledExecutorService timer, long closeMs) {
        String type = str(message, "MsgType");
        if (!type.endsWith("_OPEN_BLOCK")) return;
        JsonObject stop = s.find("m_cases", "cab_code", str(message, "ToUser"));
        boolean door = false;
        for (JsonObject grid : stop == null ? new ArrayList<JsonObject>() : grids(stop)) {
            door |= str(grid, "board_id").equals(str(message, "BoardID")) && str(grid, "case_num").equals(str(message, "LockID"));
        }
        String answer = stop == null ? "NO_TARGET" : door ? "OPEN_BLOCK_OK" : "OPEN_BLOCK_FAIL";
        JsonObject reply = obj("SocketFlag", "XYP", "MsgType", type, "FromUser", str(message, "ToUser"),
            "ToUser", str(message, "FromUser"), "MsgData", answer, "Remark", "OPEN_BLOCK_FAIL".equals(answer) ? "SYSTEM_ERROR" : "");
        send.accept(reply.toString());
        if ("OPEN_BLOCK_OK".equals(answer)) {
            reply.addProperty("MsgData", "CLOSE_BLOCK_OK");
            timer.schedule(() -> send.accept(reply.toString()), closeMs, TimeUnit.MILLISECONDS);
        }
    }
}
