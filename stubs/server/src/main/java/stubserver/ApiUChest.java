/*
 * Part of the backend stand-in: endpoints of program U (usharegobook/network/ApiService.kt), see ApiU.
 * At the chest (U22–U33): entering a chest by the token of its screen's QR code (the health-code
 * gate, code 220, and the tourist handbook are added to the map's chest answer), borrowing and
 * returning library books (lib_loans), taking and returning drifting books (drift_records),
 * sharing and taking books for points (users' score, share_records), buying (orders: payments stay
 * unpaid, free and redeem-code orders are paid at once), the handbook (handbook_records), lending
 * a drifting book on by its QR code, and problem reports after a door (chest_feedback). Each drifting
 * book's journey (drift_logs, by bar code) gets a step when it is taken, floated or handed over.
 * A step that opens a door waits in PENDING, keyed by the book's guid (taking out) or the door's
 * case_num_guid (putting in), until the app reports the door open (ascertainData state YES); a
 * portable box (no doors) changes at once.
 */
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

final class ApiUChest {

    private static final String BASE = ApiU.BASE;
    private static final Map<String, Runnable> PENDING = new HashMap<>();
    private static final int SHARE_SCORE = 5;
    private static final int TAKE_SCORE = 3;

    private ApiUChest() {
    }

    static void register(StubServer s) {
        String types = BASE + "port/bookCaseInfo/getBookCaseType";
        String books = BASE + "port/bookCaseInfo/getBookListByType";
        // the map's answers for these two (ApiUMap, registered before), which the chest adds to
        StubServer.Handler chestTypes = s.route(types, null);
        StubServer.Handler chestBooks = s.route(books, null);
        s.route(types, r -> chestByToken(s, r, chestTypes));
        s.route(books, r -> chestBooks.handle(byCode(s, r)));
        s.route(BASE + "port/affirmBorrowShare/ascertainData", r -> ascertain(r));
        s.route(BASE + "port/affirmBorrowShare/colseSuccess", r -> reply(200, "操作成功", null));
        s.route(BASE + "port/affirmBorrowShare/userDirectOpen", r -> reply(200, "操作成功", null));
        s.route(BASE + "port/affirmBorrowShare/lockCaseNumguid", r -> ok(obj("state", "success")));
        s.route(BASE + "port/affirmBorrowShare/cancelState", r -> cancelOrder(s, r));
        s.route(BASE + "port/libborrow/conBorrow", r -> borrow(s, r));
        s.route(BASE + "port/libBorrow/getLibBookInfo", r -> loanedBook(s, r));
        s.route(BASE + "port/libBorrow/returnLibBook", r -> returnBook(s, r));
        s.route(BASE + "port/driftInfo/conBorrow", r -> takeDrift(s, r, true));
        s.route(BASE + "port/driftInfo/conBorrowSatchel", r -> takeDrift(s, r, false));
        s.route(BASE + "port/driftInfo/getDriftBookInfoByBorrowInfo", r -> driftInHand(s, r));
        s.route(BASE + "port/driftInfo/bookInfoShare", r -> putDrift(s, r, true));
        s.route(BASE + "port/driftInfo/bookInfoShareSatchel", r -> putDrift(s, r, false));
        s.route(BASE + "port/shareinfo/getIntegral", r -> r.get("type").equals("2")
            ? ok(obj("type", "ADD", "score", String.valueOf(SHARE_SCORE))) : ok(obj("type", "REDUCE", "score", String.valueOf(TAKE_SCORE))));
        s.route(BASE + "port/shareInfo/bookInfoShare", r -> share(s, r, true));
        s.route(BASE + "port/shareInfo/bookInfoShareSatchel", r -> share(s, r, false));
        s.route(BASE + "port/shareInfo/conBorrow", r -> takeShared(s, r, true));
        s.route(BASE + "port/shareInfo/conBorrowSatchel", r -> takeShared(s, r, false));
        s.route(BASE + "port/payInfo/payTypeData", r -> saleBook(s, r));
        s.route(BASE + "port/payInfo/getOrder", r -> order(s, r));
        s.route(BASE + "port/payInfo/getOpenCaseInfo", r -> paidOrder(s, r));
        s.route(BASE + "port/touristHandbook/getTouristHandbookCommand", r -> handbook(s, r));
        s.route(BASE + "port/touristHandbook/saveGetRecord", r -> handbookTaken(s, r));
        s.route(BASE + "port/drift/getQr", r -> driftQr(s, r));
        s.route(BASE + "port/drift/bookExtends", r -> lendOn(s, r));
        s.route(BASE + "port/shareInfo/bookCaseFeedback", r -> feedback(s, r));
    }

    // ---- entering a chest -------------------------------------------------------------------

    /**
     * getTerminalType by the token of a chest's screen: a chest with a health_code asks for it
     * (220, the dialog's text in content); otherwise the map's answer, with the tourist handbook.
     */
    private static JsonElement chestByToken(StubServer s, StubServer.Request r, StubServer.Handler chestTypes) {
        JsonObject chest = r.get("token").isEmpty() ? null : s.find("chests", "token", r.get("token"));
        if (chest != null && chest.has("health_code")) {
            JsonObject health = chest.getAsJsonObject("health_code");
            return reply(220, str(health, "msg"), health);
        }
        JsonObject answer = chestTypes.handle(r).getAsJsonObject();
        if (chest == null || !chest.has("tourist_handbook")) return answer;
        boolean taken = handbookToday(s, str(chest, "guid"), r.get("user_guid"));
        JsonArray handbooks = new JsonArray();
        for (JsonElement h : chest.getAsJsonArray("tourist_handbook")) {
            JsonObject door = door(chest, str(h.getAsJsonObject(), "case_num_guid"));
            handbooks.add(obj("door_id", str(door, "door_id"), "case_num_guid", str(door, "case_num_guid"), "is_select", !taken));
        }
        JsonObject info = answer.getAsJsonObject("content").getAsJsonObject("book_case").getAsJsonObject("case_info");
        info.addProperty("is_show_tourist_handbook", true);
        info.add("tourist_handbook", handbooks);
        info.addProperty("tourist_handbook_error_msg", "每个账号每天限领取一份旅游手册，您今天已领取过了");
        return answer;
    }

    /** A scanned bar code or ISBN as the search content stands for the chest's book that has it. */
    private static StubServer.Request byCode(StubServer s, StubServer.Request r) {
        JsonObject chest = s.find("chests", "guid", r.get("case_guid"));
        String code = r.get("content");
        for (JsonElement b : chest == null || code.isEmpty() ? new JsonArray() : chest.getAsJsonArray("books")) {
            JsonObject book = b.getAsJsonObject();
            if (code.equals(str(book, "ban_code")) || code.equals(str(book, "ISBN"))) r.params.put("content", str(book, "book_name"));
        }
        return r;
    }

    // ---- doors ------------------------------------------------------------------------------

    /** ascertainData(..., case_num_guid, because, state): YES, the door opened: the step waiting on it is done; NO: dropped. */
    private static JsonElement ascertain(StubServer.Request r) {
        Runnable step = PENDING.remove(r.get("case_num_guid"));
        if (step != null && r.get("state").equals("YES")) step.run();
        return reply(200, "操作成功", null);
    }

    /** Runs the step once the door opens (through a chest's door) or at once (a portable box). */
    private static void when(boolean door, String key, Runnable step) {
        if (door) PENDING.put(key, step);
        else step.run();
    }

    /** What the app needs to open the door: the door (case_info), the step (temp_data) and its direction (action.user: 1 out, 2 in). */
    private static JsonObject openBefore(StubServer s, JsonObject chest, JsonObject door, String direction, String type) {
        return obj("temp_data", obj("id", "t-" + Long.toHexString(s.random.nextLong() & Long.MAX_VALUE)),
            "action", obj("user", direction, "type", type),
            "case_info", obj("board_id", str(door, "board_id"), "cab_code", str(chest, "cab_code"),
                "case_num", str(door, "case_num"), "door_id", str(door, "door_id"), "case_num_guid", str(door, "case_num_guid")));
    }

    private static JsonObject door(JsonObject chest, String caseNumGuid) {
        for (JsonElement d : chest.getAsJsonArray("doors")) {
            if (str(d.getAsJsonObject(), "case_num_guid").equals(caseNumGuid)) return d.getAsJsonObject();
        }
        return null;
    }

    /** The door holding the fewest books, for a book put in. */
    private static JsonObject freeDoor(JsonObject chest) {
        JsonObject best = null;
        int least = Integer.MAX_VALUE;
        for (JsonElement d : chest.getAsJsonArray("doors")) {
            int held = 0;
            for (JsonElement b : chest.getAsJsonArray("books")) {
                if (str(b.getAsJsonObject(), "case_num_guid").equals(str(d.getAsJsonObject(), "case_num_guid"))) held++;
            }
            if (held < least) {
                least = held;
                best = d.getAsJsonObject();
            }
        }
        return best;
    }

    /** The chest and the book of that guid and type, or null. */
    private static JsonObject[] book(StubServer s, String guid, String type) {
        for (JsonElement c : s.list("chests")) {
            for (JsonElement b : c.getAsJsonObject().getAsJsonArray("books")) {
                JsonObject book = b.getAsJsonObject();
                if (str(book, "guid").equals(guid) && str(book, "type").equals(type)) return new JsonObject[] {c.getAsJsonObject(), book};
            }
        }
        return null;
    }

    /** A book put into the chest at the door, with the fields the app sent (or the record's). */
    private static void putIn(StubServer s, JsonObject chest, JsonObject door, String type, JsonObject from) {
        JsonObject book = obj("guid", "b-" + Long.toHexString(s.random.nextLong() & Long.MAX_VALUE), "type", type,
            "case_num_guid", str(door, "case_num_guid"));
        for (String field : new String[] {"book_name", "author", "ISBN", "press", "price", "pre_time", "intro", "img", "ban_code"}) {
            if (!str(from, field).isEmpty()) book.addProperty(field, str(from, field));
        }
        chest.getAsJsonArray("books").add(book);
    }

    private static JsonObject fields(StubServer.Request r) {
        JsonObject from = new JsonObject();
        r.params.forEach(from::addProperty);
        return from;
    }

    private static boolean redeemed(StubServer s, JsonObject book, String code) {
        JsonObject entry = s.find("redeem_codes", "book_guid", str(book, "guid"));
        return entry != null && str(entry, "code").equalsIgnoreCase(code.trim());
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ---- library books ----------------------------------------------------------------------

    /**
     * conBorrowByborrow(case_num_guid = book guid, user_guid, redeem_code): needs a reader card of
     * the chest's library (none: 204), as the main card (another one: 206, the app offers to switch).
     */
    private static JsonElement borrow(StubServer s, StubServer.Request r) {
        JsonObject[] found = book(s, r.get("case_num_guid"), "borrow");
        if (found == null) return reply(201, "该书籍已被借出", null);
        JsonObject chest = found[0];
        JsonObject book = found[1];
        JsonObject card = null;
        JsonObject user = s.find("users", "user_guid", r.get("user_guid"));
        for (JsonElement c : user == null ? new JsonArray() : user.getAsJsonArray("cards")) {
            if (str(c.getAsJsonObject(), "lib_id").equals(str(chest, "lib_id"))) card = c.getAsJsonObject();
        }
        JsonObject library = obj("lib_info", obj("lib_id", str(chest, "lib_id"), "lib_name", str(chest, "lib_name"),
                "lib_ids", new String[] {str(chest, "lib_id")}, "lib_names", new String[] {str(chest, "lib_name")},
                "remarks", new String[] {""}),
            "read_info", obj("type", "ACCOUNT", "account", ""));
        if (card == null) return reply(204, "您还未绑定" + str(chest, "lib_name") + "的读者证，请先绑定", library);
        if (!card.get("main").getAsBoolean()) return reply(206, "当前读者证不是" + str(chest, "lib_name") + "的读者证，是否切换？", library);
        if (book.has("redeem_code") && !redeemed(s, book, r.get("redeem_code"))) return reply(201, "兑换码错误", null);
        String reader = str(card, "reader_id");
        PENDING.put(str(book, "guid"), () -> {
            chest.getAsJsonArray("books").remove(book);
            s.list("lib_loans").add(obj("user_guid", r.get("user_guid"), "reader_id", reader, "lib_id", str(chest, "lib_id"),
                "lib_name", str(chest, "lib_name"), "ban_code", str(book, "ban_code"), "book_name", str(book, "book_name"),
                "author", str(book, "author"), "ISBN", str(book, "ISBN"), "press", str(book, "press"), "price", str(book, "price"),
                "img", str(book, "img"), "borrow_time", LocalDate.now().toString(),
                "return_time", LocalDate.now().plusDays(30).toString(), "state", "renew"));
        });
        return ok(openBefore(s, chest, door(chest, str(book, "case_num_guid")), "1", "borrow"));
    }

    /** The user's loan of the bar code not yet returned, or null. */
    private static JsonObject loan(StubServer s, String user, String banCode) {
        for (JsonElement l : s.list("lib_loans")) {
            JsonObject loan = l.getAsJsonObject();
            if (str(loan, "user_guid").equals(user) && str(loan, "ban_code").equals(banCode) && !str(loan, "state").equals("returned")) return loan;
        }
        return null;
    }

    /** getLibBookInfo(user_guid, ban_code, case_guid): the book of the user's loan. */
    private static JsonElement loanedBook(StubServer s, StubServer.Request r) {
        JsonObject loan = loan(s, r.get("user_guid"), r.get("ban_code"));
        if (loan == null) return reply(201, "未查询到您借阅的该书籍，请确认条形码", null);
        return ok(obj("book_info", loan, "other", obj("lib_id", str(loan, "lib_id"), "lib_name", str(loan, "lib_name"))));
    }

    /** returnLibBook(user_guid, case_guid, book fields, ban_code, lib_id, book_num): a door for the book; the loan ends once it opens. */
    private static JsonElement returnBook(StubServer s, StubServer.Request r) {
        JsonObject loan = loan(s, r.get("user_guid"), r.get("ban_code"));
        JsonObject chest = s.find("chests", "guid", r.get("case_guid"));
        if (loan == null || chest == null) return reply(201, "未查询到您借阅的该书籍，请确认条形码", null);
        JsonObject door = freeDoor(chest);
        PENDING.put(str(door, "case_num_guid"), () -> {
            loan.addProperty("state", "returned");
            loan.addProperty("return_time", LocalDate.now().toString());
            putIn(s, chest, door, "borrow", loan);
        });
        return ok(openBefore(s, chest, door, "2", "borrow"));
    }

    // ---- drifting books ---------------------------------------------------------------------

    /** conBorrowByDrift / ...ByBag(case_num_guid = book guid, user_guid): the book becomes the user's drift record (state 1). */
    private static JsonElement takeDrift(StubServer s, StubServer.Request r, boolean door) {
        JsonObject[] found = book(s, r.get("case_num_guid"), "drift");
        if (found == null) return reply(201, "该书籍已被取走", null);
        JsonObject chest = found[0];
        JsonObject book = found[1];
        when(door, str(book, "guid"), () -> {
            chest.getAsJsonArray("books").remove(book);
            s.list("drift_records").add(obj("id", "dr-" + Long.toHexString(s.random.nextLong() & Long.MAX_VALUE),
                "user_guid", r.get("user_guid"), "book_name", str(book, "book_name"), "author", str(book, "author"),
                "ISBN", str(book, "ISBN"), "press", str(book, "press"), "price", str(book, "price"), "ban_code", str(book, "ban_code"),
                "book_num", "1", "img", str(book, "img"), "thumb_img", str(book, "img"), "intro", str(book, "intro"),
                "state", 1, "create_time", now(), "change_time", ""));
            driftStep(s, str(book, "ban_code"), 1, str(chest, "name"), nickname(s, r.get("user_guid")));
        });
        return door ? ok(openBefore(s, chest, door(chest, str(book, "case_num_guid")), "1", "drift")) : reply(200, "取书成功", null);
    }

    /** The user's drift record in hand (state 1) with the bar code, or null. */
    private static JsonObject inHand(StubServer s, String user, String banCode) {
        for (JsonElement d : s.list("drift_records")) {
            JsonObject record = d.getAsJsonObject();
            if (str(record, "user_guid").equals(user) && str(record, "ban_code").equals(banCode) && record.get("state").getAsInt() == 1) return record;
        }
        return null;
    }

    /** getDriftBookInfoByBorrowInfo(user_guid, ban_code, case_guid): the drifting book the user holds. */
    private static JsonElement driftInHand(StubServer s, StubServer.Request r) {
        JsonObject record = inHand(s, r.get("user_guid"), r.get("ban_code"));
        if (record == null) return reply(201, "未查询到您领取的该漂流书籍", null);
        JsonObject book = record.deepCopy();
        book.addProperty("drift_log_id", str(record, "id"));
        return ok(book);
    }

    /** floatingBook / ...ByBag(user_guid, case_guid, drift_log_id, book fields, ban_code): the book drifts into the chest. */
    private static JsonElement putDrift(StubServer s, StubServer.Request r, boolean door) {
        JsonObject record = s.find("drift_records", "id", r.get("drift_log_id"));
        JsonObject chest = s.find("chests", "guid", r.get("case_guid"));
        if (record == null || chest == null || record.get("state").getAsInt() != 1 || !str(record, "user_guid").equals(r.get("user_guid"))) {
            return reply(201, "未查询到您领取的该漂流书籍", null);
        }
        JsonObject to = freeDoor(chest);
        when(door, str(to, "case_num_guid"), () -> {
            record.addProperty("state", 2);
            record.addProperty("change_time", now());
            putIn(s, chest, to, "drift", fields(r));
            driftStep(s, str(record, "ban_code"), 2, nickname(s, r.get("user_guid")), str(chest, "name"));
        });
        return door ? ok(openBefore(s, chest, to, "2", "drift")) : reply(200, "放入成功", null);
    }

    /** A step of the book's journey: node 1 taken from a chest, 2 floated into one, 3 handed over; from and to by name. */
    private static void driftStep(StubServer s, String banCode, int node, String from, String to) {
        s.list("drift_logs").add(obj("id", s.list("drift_logs").size() + 1, "ban_code", banCode, "node", node,
            "source_username", from, "convert_username", to, "create_time", now()));
    }

    private static String nickname(StubServer s, String user) {
        return str(s.find("users", "user_guid", user), "nickname");
    }

    // ---- shared books (points) --------------------------------------------------------------

    private static void score(StubServer s, String user, int change) {
        JsonObject account = s.find("users", "user_guid", user);
        account.addProperty("score", String.valueOf(Integer.parseInt(str(account, "score")) + change));
    }

    private static void shareRecord(StubServer s, String user, String type, JsonObject chest, JsonObject door, JsonObject book) {
        JsonObject record = obj("id", "sr-" + Long.toHexString(s.random.nextLong() & Long.MAX_VALUE), "user_guid", user, "type", type,
            "case_name", str(chest, "name"), "stack_number", str(chest, "cab_code"), "door_id", str(door, "door_id"),
            "book_num", "1", "add_time", now());
        for (String field : new String[] {"book_name", "author", "ISBN", "press", "pre_time", "price", "intro", "img"}) {
            record.addProperty(field, str(book, field));
        }
        record.addProperty("thumb_img", str(book, "img"));
        s.list("share_records").add(record);
    }

    /** bookInfoShare / ...ByBag(user_guid, case_guid, book fields, state): the book is shared into the chest for SHARE_SCORE points. */
    private static JsonElement share(StubServer s, StubServer.Request r, boolean door) {
        JsonObject chest = s.find("chests", "guid", r.get("case_guid"));
        if (chest == null) return reply(201, "书柜不存在", null);
        if (r.get("book_name").isBlank()) return reply(201, "请填写书名", null);
        JsonObject to = freeDoor(chest);
        when(door, str(to, "case_num_guid"), () -> {
            putIn(s, chest, to, "exchange", fields(r));
            score(s, r.get("user_guid"), SHARE_SCORE);
            shareRecord(s, r.get("user_guid"), "1", chest, to, fields(r));
        });
        return door ? ok(openBefore(s, chest, to, "2", "exchange")) : reply(200, "共享成功", null);
    }

    /** takeBook / ...ByBag(case_num_guid = book guid, user_guid, redeem_code): for TAKE_SCORE points, or by the book's redeem code. */
    private static JsonElement takeShared(StubServer s, StubServer.Request r, boolean door) {
        JsonObject[] found = book(s, r.get("case_num_guid"), "exchange");
        if (found == null) return reply(201, "该书籍已被取走", null);
        JsonObject chest = found[0];
        JsonObject book = found[1];
        boolean byCode = book.has("redeem_code");
        if (byCode && !redeemed(s, book, r.get("redeem_code"))) return reply(201, "兑换码错误", null);
        JsonObject account = s.find("users", "user_guid", r.get("user_guid"));
        if (!byCode && Integer.parseInt(str(account, "score")) < TAKE_SCORE) {
            return reply(201, "积分不足，取书需要" + TAKE_SCORE + "积分", null);
        }
        JsonObject from = door(chest, str(book, "case_num_guid"));
        when(door, str(book, "guid"), () -> {
            chest.getAsJsonArray("books").remove(book);
            if (!byCode) score(s, r.get("user_guid"), -TAKE_SCORE);
            shareRecord(s, r.get("user_guid"), "2", chest, from, book);
        });
        return door ? ok(openBefore(s, chest, from, "1", "exchange")) : reply(200, "取书成功", null);
    }

    // ---- buying -----------------------------------------------------------------------------

    /** payTypeData(book_guid): the book for sale, its chest and address. */
    private static JsonElement saleBook(StubServer s, StubServer.Request r) {
        JsonObject[] found = book(s, r.get("book_guid"), "sell");
        if (found == null) return reply(201, "该书籍已售出", null);
        JsonObject book = found[1];
        return ok(obj("book_info", obj("guid", str(book, "guid"), "book_name", str(book, "book_name"), "author", str(book, "author"),
            "ISBN", str(book, "ISBN"), "press", str(book, "press"), "pre_time", str(book, "pre_time"), "img", str(book, "img"),
            "price", str(book, "price"), "dis_price", book.has("dis_price") ? str(book, "dis_price") : str(book, "price"),
            "is_free", book.has("is_free") && book.get("is_free").getAsBoolean(), "case_name", str(found[0], "name"),
            "address", str(found[0].getAsJsonObject("location"), "address"))));
    }

    /**
     * getOrder(book_guid, user_guid, type WX|ALIPAY|OTHER|REDEEMCODE, redeem_code): WX and ALIPAY
     * orders wait unpaid; a free book (OTHER) or a right redeem code is paid at once, and taken out
     * once its door opens.
     */
    private static JsonElement order(StubServer s, StubServer.Request r) {
        JsonObject[] found = book(s, r.get("book_guid"), "sell");
        if (found == null) return reply(201, "该书籍已售出", null);
        JsonObject chest = found[0];
        JsonObject book = found[1];
        for (JsonElement o : s.list("orders")) {
            JsonObject other = o.getAsJsonObject();
            if (str(other, "book_guid").equals(str(book, "guid")) && str(other, "state").equals("PAID") && !other.get("taken").getAsBoolean()) {
                return reply(201, "该书籍已售出", null);
            }
        }
        String type = r.get("type");
        boolean free = type.equals("OTHER") && book.has("is_free") && book.get("is_free").getAsBoolean();
        if (type.equals("REDEEMCODE") && !redeemed(s, book, r.get("redeem_code"))) return reply(201, "兑换码错误", null);
        if (type.equals("OTHER") && !free) return reply(201, "该书籍不是免费书籍", null);
        if (!type.matches("WX|ALIPAY|REDEEMCODE|OTHER")) return reply(201, "请选择支付方式", null);
        boolean paid = free || type.equals("REDEEMCODE");
        String id = "o-" + Long.toHexString(s.random.nextLong() & Long.MAX_VALUE);
        JsonObject order = obj("order_id", id, "user_guid", r.get("user_guid"), "case_guid", str(chest, "guid"),
            "case_num_guid", str(book, "case_num_guid"), "book_guid", str(book, "guid"), "book_name", str(book, "book_name"),
            "state", paid ? "PAID" : "UNPAID", "taken", false, "payment", type, "add_time", now(), "pay_time", paid ? now() : "");
        s.list("orders").add(order);
        if (paid) takenOnOpen(s, order);
        JsonObject content = openBefore(s, chest, door(chest, str(book, "case_num_guid")), "1", "sell");
        content.addProperty("order_id", id);
        if (type.equals("WX")) {
            content.addProperty("appid", "wx0000000000000000");
            content.addProperty("partnerid", "1900000109");
            content.addProperty("prepayid", "wx" + id);
            content.addProperty("package", "Sign=WXPay");
            content.addProperty("noncestr", id);
            content.addProperty("sign", "0000000000000000");
            content.addProperty("timestamp", (int) (System.currentTimeMillis() / 1000));
        }
        if (type.equals("ALIPAY")) {
            content.addProperty("order_info", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + id
                + "&total_amount=" + (book.has("dis_price") ? str(book, "dis_price") : str(book, "price")));
        }
        return ok(content);
    }

    /** A paid order: once its door opens, the order is taken and its book leaves the chest. */
    static void takenOnOpen(StubServer s, JsonObject order) {
        PENDING.put(str(order, "book_guid"), () -> {
            order.addProperty("taken", true);
            JsonObject[] found = book(s, str(order, "book_guid"), "sell");
            if (found != null) found[0].getAsJsonArray("books").remove(found[1]);
        });
    }

    /** getOpenCaseInfo(order_id, trade_no, type): a paid order's door; unpaid 201 (the app asks again); cancelled 203. */
    private static JsonElement paidOrder(StubServer s, StubServer.Request r) {
        JsonObject order = s.find("orders", "order_id", r.get("order_id"));
        if (order == null) return reply(201, "订单不存在", null);
        if (str(order, "state").equals("UNPAID")) return reply(201, "等待支付结果", null);
        if (!str(order, "state").equals("PAID")) return reply(203, "订单已取消", null);
        JsonObject chest = s.find("chests", "guid", str(order, "case_guid"));
        JsonObject content = openBefore(s, chest, door(chest, str(order, "case_num_guid")), "1", "sell");
        content.addProperty("order_id", str(order, "order_id"));
        return ok(content);
    }

    /** cancelState(case_num_guid = book guid): the book's unpaid orders are cancelled and its waiting step dropped. */
    private static JsonElement cancelOrder(StubServer s, StubServer.Request r) {
        for (JsonElement o : s.list("orders")) {
            JsonObject order = o.getAsJsonObject();
            if (str(order, "book_guid").equals(r.get("case_num_guid")) && str(order, "state").equals("UNPAID")) {
                order.addProperty("state", "CANCELLED");
            }
        }
        PENDING.remove(r.get("case_num_guid"));
        return reply(200, "已取消", null);
    }

    // ---- tourist handbook -------------------------------------------------------------------

    private static boolean handbookToday(StubServer s, String chest, String user) {
        for (JsonElement h : s.list("handbook_records")) {
            JsonObject record = h.getAsJsonObject();
            if (str(record, "case_guid").equals(chest) && str(record, "user_guid").equals(user)
                    && str(record, "date").equals(LocalDate.now().toString())) return true;
        }
        return false;
    }

    /** getTouristHandbookCommand(case_guid, user_guid, case_num_guid): the handbook's door, once a day per account. */
    private static JsonElement handbook(StubServer s, StubServer.Request r) {
        JsonObject chest = s.find("chests", "guid", r.get("case_guid"));
        JsonObject door = chest == null ? null : door(chest, r.get("case_num_guid"));
        if (door == null) return reply(201, "该栈点没有旅游手册", null);
        if (handbookToday(s, r.get("case_guid"), r.get("user_guid"))) return reply(201, "每个账号每天限领取一份旅游手册，您今天已领取过了", null);
        return ok(openBefore(s, chest, door, "1", "handbook"));
    }

    /** saveGetRecord(case_guid, case_num_guid, user_guid). */
    private static JsonElement handbookTaken(StubServer s, StubServer.Request r) {
        s.list("handbook_records").add(obj("case_guid", r.get("case_guid"), "case_num_guid", r.get("case_num_guid"),
            "user_guid", r.get("user_guid"), "date", LocalDate.now().toString()));
        return reply(200, "领取成功", null);
    }

    // ---- lending a drifting book on ---------------------------------------------------------

    /** getDriftQrCode(id): a new code for the drift record in hand; its QR picture is named after it. */
    private static JsonElement driftQr(StubServer s, StubServer.Request r) {
        JsonObject record = s.find("drift_records", "id", r.get("id"));
        if (record == null || record.get("state").getAsInt() != 1) return reply(201, "该书籍当前不能转借", null);
        String code = String.format("%08X", s.random.nextInt());
        record.addProperty("qr_code", code);
        return ok(obj("qr_url", "/up/qr/" + code + ".png"));
    }

    /** bookExtends(qr_code, user_guid): the book of the code drifts on to the user (a new record); the giver's is lent on (state 3). */
    private static JsonElement lendOn(StubServer s, StubServer.Request r) {
        JsonObject record = r.get("qr_code").isBlank() ? null : s.find("drift_records", "qr_code", r.get("qr_code").trim());
        if (record == null || record.get("state").getAsInt() != 1) return reply(201, "该书籍码已失效", null);
        if (str(record, "user_guid").equals(r.get("user_guid"))) return reply(201, "不能转借给自己", null);
        record.remove("qr_code");
        JsonObject lent = record.deepCopy();
        record.addProperty("state", 3);
        record.addProperty("change_time", now());
        lent.addProperty("id", "dr-" + Long.toHexString(s.random.nextLong() & Long.MAX_VALUE));
        lent.addProperty("user_guid", r.get("user_guid"));
        lent.addProperty("create_time", now());
        s.list("drift_records").add(lent);
        driftStep(s, str(record, "ban_code"), 3, nickname(s, str(record, "user_guid")), nickname(s, r.get("user_guid")));
        return reply(200, "转借成功，《" + str(record, "book_name") + "》已转到您的名下", null);
    }

    /** bookCaseFeedback(user_guid, content, img, location, case_num_guid): a problem report after a door. */
    private static JsonElement feedback(StubServer s, StubServer.Request r) {
        if (r.get("content").isBlank()) return reply(201, "请填写反馈内容", null);
        s.list("chest_feedback").add(fields(r));
        return reply(200, "反馈成功，感谢您的反馈", null);
    }
}
