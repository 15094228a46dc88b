/*
 * Part of the backend stand-in: endpoints of program U (usharegobook/network/ApiService.kt), see ApiU.
 * Reading (featured articles, new books, e-books and the users' e-book shelves in ebook_collects),
 * library cards (libraries with their reader accounts, the users' cards in users' cards, online
 * applications in card_applications, the ID-card OCR service in ocr_identity) and deliveries of
 * library books to chests (catalogue in library_books, applications in deliveries) (U34–U43).
 */
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

final class ApiURead {

    private static final String BASE = ApiU.BASE;
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final AtomicInteger IDS = new AtomicInteger(5000);
    /** The app's e-book signing key (its placeholder), see getEpubBookInfoByToken. */
    private static final String EBOOK_KEY = "YOUR_EBOOK_KEY";

    private ApiURead() {
    }

    static void register(StubServer s) {
        s.route(BASE + "port/readFine/chooseList", r -> pageOr203(filter(s.list("featured"), "news_title", r.get("keywords")), r));
        s.route(BASE + "port/readFine/chooseDetail", r -> article(s, r));
        s.route(BASE + "port/share/shareSoreAdd", r -> shareScore(s, r));
        s.route(BASE + "port/newBook/bookList", r -> pageOr203(filter(s.list("new_books"), "book_name", ""), r));
        s.route(BASE + "port/newBook/bookDetail", r -> found(s.find("new_books", "book_guid", r.get("book_guid")), "图书不存在"));
        s.route(BASE + "port/ebook/getEbookDetail", r -> ebook(s, s.find("ebooks", "ebook_guid", r.get("ebook_guid")), r.get("user_guid")));
        s.route(BASE + "port/ebook/downLoadEbook", r -> ebookByToken(s, r));
        s.route(BASE + "port/ebook/ebookCollect", r -> collect(s, r));
        s.route(BASE + "port/ebook/collectList", r -> shelf(s, r));
        s.route(BASE + "facecard/getlib/getLibName", r -> libraries(s, r, r.get("type").equals("1") ? "apply_card" : "bind"));
        s.route(BASE + "facecard/getlib/getRegistrationGuide", r -> guide(s, r));
        s.route(BASE + "online/getlib/getLibInfo", r -> applyInfo(s, r));
        s.route(BASE + "online/idCardUploadsOcr/ocrIdCardImg", r -> ocr(s, r));
        s.route(BASE + "online/onlineRegistration/registration", r -> applyCard(s, r));
        s.route(BASE + "online/onlineRegistration/historyList", r -> applications(s, r));
        s.route(BASE + "online/onlineRegistration/info", r -> application(s, r));
        s.route(BASE + "online/onlineRegistrationPayInfo/cancelOrder", r -> cancelOrder(s, r));
        s.route(BASE + "port/libBorrow/bingLibCard", r -> bindCard(s, r));
        s.route(BASE + "port/libBorrow/bindReaderList", r -> cards(s, r));
        s.route(BASE + "port/libBorrow/readerIdDel", r -> deleteCard(s, r));
        s.route(BASE + "port/bookDistribution/getLibList", r -> libraries(s, r, "delivery"));
        s.route(BASE + "port/bookDistribution/searchBookInfo", r -> searchCatalogue(s, r));
        s.route(BASE + "port/bookDistribution/searchBookDetail", r -> catalogueBook(s, r));
        s.route(BASE + "port/bookDistribution/getCaseList", r -> deliveryChests(s, r));
        s.route(BASE + "port/bookDistribution/applyDistribution", r -> applyDelivery(s, r));
        s.route(BASE + "port/bookDistribution/myApplyList", r -> deliveries(s, r));
        s.route(BASE + "port/bookDistribution/cancelApply", r -> cancelDelivery(s, r));
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The entries whose field contains the text (blank: all). */
    private static List<JsonObject> filter(JsonArray all, String field, String text) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : all) {
            if (str(element.getAsJsonObject(), field).contains(text.trim())) rows.add(element.getAsJsonObject());
        }
        return rows;
    }

    /** The request's page (1-based) of the rows, PAGE_SIZE a page. */
    private static JsonArray page(List<JsonObject> rows, StubServer.Request r) {
        int page = Math.max(1, r.getInt("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) out.add(rows.get(i));
        return out;
    }

    /** The page, or code 203 when it is empty (the lists take that as "no more"). */
    static JsonElement pageOr203(List<JsonObject> rows, StubServer.Request r) {
        JsonArray page = page(rows, r);
        return page.size() == 0 ? reply(203, "暂无数据", null) : ok(page);
    }

    private static JsonElement found(JsonObject row, String missing) {
        return row == null ? reply(201, missing, null) : ok(row);
    }

    private static JsonObject user(StubServer s, String guid) {
        return s.find("users", "user_guid", guid);
    }

    /** The entries of a topic that belong to the user, newest (latest in the file) first. */
    private static List<JsonObject> mine(StubServer s, String topic, String user) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = s.list(topic);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i).getAsJsonObject(), "user_guid").equals(user)) rows.add(all.get(i).getAsJsonObject());
        }
        return rows;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- reading ----------------------------------------------------------------------------

    /** getChooseDetail(news_guid): the article, its content the HTML page (lists carry a summary); each read counts. */
    private static JsonElement article(StubServer s, StubServer.Request r) {
        JsonObject article = s.find("featured", "news_guid", r.get("news_guid"));
        if (article == null) return reply(201, "文章不存在", null);
        article.addProperty("click_num", article.get("click_num").getAsInt() + 1);
        JsonObject page = article.deepCopy();
        page.add("content", page.remove("html"));
        return ok(page);
    }

    /**
     * shareSoreAdd(user_guid, other_guid, type NEWS|NEW_BOOK|STUDYBOOK): scores the day's share task
     * of that kind (points.json) while its daily count is not reached.
     */
    private static JsonElement shareScore(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        String rule = r.get("type").equals("NEWS") ? "fenxiangnews" : r.get("type").equals("NEW_BOOK") ? "fenxiangnewbook" : "fenxiangbook";
        JsonObject task = null;
        for (JsonElement t : s.data("points").getAsJsonObject().getAsJsonArray("tasks")) {
            if (str(t.getAsJsonObject(), "rule").equals(rule)) task = t.getAsJsonObject();
        }
        String today = LocalDate.now().toString();
        int done = 0;
        for (JsonObject row : mine(s, "score_records", str(user, "user_guid"))) {
            if (str(row, "type").equals(rule) && str(row, "add_time").startsWith(today)) done++;
        }
        if (task == null || done >= task.get("total").getAsInt()) return reply(200, "分享成功", null);
        user.addProperty("score", String.valueOf(Integer.parseInt(str(user, "score")) + Integer.parseInt(str(task, "score"))));
        s.list("score_records").add(obj("id", IDS.incrementAndGet(), "user_guid", str(user, "user_guid"), "remark", str(task, "title"),
            "score", str(task, "score"), "symbol", "+", "type", rule, "add_time", now()));
        return reply(200, "分享成功，积分+" + str(task, "score"), null);
    }

    /** An e-book as EbookInfo, with whether the user keeps it on the shelf. */
    private static JsonObject ebookInfo(StubServer s, JsonObject book, String user) {
        boolean collected = false;
        for (JsonObject row : mine(s, "ebook_collects", user)) {
            collected |= str(row, "ebook_guid").equals(str(book, "ebook_guid"));
        }
        return obj("guid", str(book, "ebook_guid"), "id", book.get("id"), "name", str(book, "ebook_name"),
            "author", str(book, "author"), "img", str(book, "img"), "intro", str(book, "intro"), "ISBN", str(book, "ISBN"),
            "press_time", str(book, "press_time"), "update_time", str(book, "update_time"), "type_name", str(book, "type_name"),
            "price", str(book, "price"), "path", str(book, "path"), "size", str(book, "size"), "collect", collected);
    }

    /** getEpubBookInfoBYid(ebook_guid, user_guid): the e-book with its chapters. */
    private static JsonElement ebook(StubServer s, JsonObject book, String user) {
        if (book == null) return reply(201, "电子书不存在", null);
        return ok(obj("ebook_info", ebookInfo(s, book, user), "chapter_Info", book.get("chapters"),
            "case_info", obj("case_guid", str(book, "case_guid"))));
    }

    /** getEpubBookInfoByToken(token, sign = MD5(token + key + user_guid), user_guid): the e-book of a QR code. */
    private static JsonElement ebookByToken(StubServer s, StubServer.Request r) {
        if (!md5(r.get("token") + EBOOK_KEY + r.get("user_guid")).equalsIgnoreCase(r.get("sign"))) return reply(201, "签名错误", null);
        return ebook(s, s.find("ebooks", "token", r.get("token")), r.get("user_guid"));
    }

    /** ebookCollect(ebook_guid "a,b", user_guid, type collect|cancel, case_guid). */
    private static JsonElement collect(StubServer s, StubServer.Request r) {
        String user = r.get("user_guid");
        if (user(s, user) == null) return reply(201, "用户不存在", null);
        List<String> ids = Arrays.asList(r.get("ebook_guid").split(","));
        for (JsonObject row : mine(s, "ebook_collects", user)) {
            if (ids.contains(str(row, "ebook_guid"))) s.list("ebook_collects").remove(row);
        }
        if (r.get("type").equals("cancel")) return reply(200, "已取消收藏", null);
        JsonObject book = s.find("ebooks", "ebook_guid", r.get("ebook_guid"));
        if (book == null) return reply(201, "电子书不存在", null);
        s.list("ebook_collects").add(obj("user_guid", user, "ebook_guid", str(book, "ebook_guid"), "add_time", now()));
        return reply(200, "收藏成功", null);
    }

    /** collectList(user_guid, page): the user's e-books, last collected first. */
    private static JsonElement shelf(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mine(s, "ebook_collects", r.get("user_guid"))) {
            rows.add(ebookInfo(s, s.find("ebooks", "ebook_guid", str(row, "ebook_guid")), r.get("user_guid")));
        }
        return pageOr203(rows, r);
    }

    // ---- library cards ----------------------------------------------------------------------

    /** The libraries offering the service (bind, apply_card or delivery), nearest first when located. */
    private static JsonElement libraries(StubServer s, StubServer.Request r, String service) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.list("libraries")) {
            JsonObject lib = element.getAsJsonObject();
            if (!lib.get(service).getAsBoolean()) continue;
            double meters = 0;
            try {
                meters = ApiU.distance(Double.parseDouble(r.get("lat")), Double.parseDouble(r.get("lon")),
                    lib.get("lat").getAsDouble(), lib.get("lon").getAsDouble());
            } catch (NumberFormatException e) {
                // not located: the file's order
            }
            rows.add(obj("id", str(lib, "id"), "name", str(lib, "name"), "remark", str(lib, "remark"), "meters", meters));
        }
        rows.sort(Comparator.comparingDouble(row -> row.get("meters").getAsDouble()));
        for (JsonObject row : rows) row.remove("meters");
        return rows.isEmpty() ? reply(203, "暂无数据", null) : ok(rows);
    }

    /** getRegistrationGuide(lib_id): the library's guide page. */
    private static JsonElement guide(StubServer s, StubServer.Request r) {
        JsonObject lib = s.find("libraries", "id", r.get("lib_id"));
        if (lib == null) return reply(201, "图书馆不存在", null);
        return ok(obj("registration_guide_type", "url", "registration_guide", str(lib, "registration_guide")));
    }

    /** getLibInfo(lib_id, node, type): what an online application at the library asks for (ApplyCardInfoNeedEntity). */
    private static JsonElement applyInfo(StubServer s, StubServer.Request r) {
        JsonObject lib = s.find("libraries", "id", r.get("lib_id"));
        if (lib == null || !lib.get("apply_card").getAsBoolean()) return reply(201, "该馆暂不支持在线办证", null);
        return ok(lib.get("apply"));
    }

    /** ocrPicture(platform, card_img_front, card_img_back): keeps both pictures and reads the ID card. */
    private static JsonElement ocr(StubServer s, StubServer.Request r) {
        String front = null;
        String back = null;
        for (StubServer.Upload file : r.files) {
            if (file.field.equals("card_img_front")) front = s.store(file);
            if (file.field.equals("card_img_back")) back = s.store(file);
        }
        if (front == null || back == null) return reply(201, "请上传身份证正反面照片", null);
        JsonObject identity = s.data("ocr_identity").getAsJsonObject().deepCopy();
        identity.addProperty("card_img_front", front);
        identity.addProperty("card_img_back", back);
        return reply(200, "识别成功", identity);
    }

    /**
     * applyCard(user_guid, id_card, username, card_type, tel, lib_id, ...): files the application. A
     * card with a deposit waits for payment (order_id, status 4); any other card is issued at once
     * (reader_id and password, the ID number's last six digits), ready to bind.
     */
    private static JsonElement applyCard(StubServer s, StubServer.Request r) {
        JsonObject lib = s.find("libraries", "id", r.get("lib_id"));
        if (lib == null || !lib.get("apply_card").getAsBoolean()) return reply(201, "该馆暂不支持在线办证", null);
        JsonObject type = null;
        for (JsonElement t : lib.getAsJsonObject("apply").getAsJsonArray("card_type")) {
            if (str(t.getAsJsonObject(), "id").equals(r.get("card_type"))) type = t.getAsJsonObject();
        }
        if (type == null) return reply(201, "请选择办证类型", null);
        String idCard = r.get("id_card").trim().toUpperCase(Locale.ROOT);
        if (r.get("username").isBlank() || !idCard.matches("\\d{17}[\\dX]")) return reply(201, "姓名或身份证号码有误", null);
        for (JsonElement a : s.list("card_applications")) {
            JsonObject old = a.getAsJsonObject();
            if (str(old, "lib_id").equals(str(lib, "id")) && str(old, "id_card").equals(idCard) && old.get("status").getAsInt() != 7) {
                return reply(201, "该身份证已在本馆申领过读者证", null);
            }
        }
        int id = IDS.incrementAndGet();
        double cash = type.get("cash").getAsDouble();
        boolean paid = cash > 0;
        String readerId = paid ? "" : String.format("%010d", 30000000L + id);
        String password = paid ? "" : idCard.substring(12);
        JsonObject application = obj("id", String.valueOf(id), "user_guid", r.get("user_guid"), "lib_id", str(lib, "id"),
            "lib_name", str(lib, "name"), "order_id", paid ? "CO" + id : "", "reader_id", readerId,
            "status", paid ? 4 : 2, "is_pay", paid ? 1 : 0, "title", str(type, "cert_name"), "username", r.get("username").trim(),
            "id_card", idCard, "card_type", type.get("id").getAsInt(), "card_name", str(type, "cert_name"),
            "cash", String.format(Locale.ROOT, "%.2f", cash), "certificate_type", 1, "certificate_name", "身份证",
            "tel", r.get("tel"), "address", r.get("address"), "phone", r.get("phone"), "email", r.get("email"), "zip", r.get("zip"),
            "province", r.get("province"), "city", r.get("city"), "district", r.get("district"),
            "culture_id", option(lib, "culture", r.get("culture_id")), "position_id", option(lib, "position", r.get("position_id")),
            "card_front", r.get("card_front"), "card_reverse", r.get("card_reverse"), "create_time", now());
        s.list("card_applications").add(application);
        if (paid) {
            return reply(200, "申请已提交，请支付押金" + str(application, "cash") + "元",
                obj("order_id", "CO" + id, "order_number", "CO" + id, "price", str(application, "cash"), "lib_id", str(lib, "id"),
                    "create_time", str(application, "create_time")));
        }
        lib.getAsJsonArray("readers").add(obj("reader_id", readerId, "password", password, "username", r.get("username").trim(), "id_card", idCard));
        return reply(200, "办证成功！您的读者证号为" + readerId + "，初始密码为身份证号后六位",
            obj("reader_id", readerId, "password", password, "lib_id", str(lib, "id"), "create_time", str(application, "create_time")));
    }

    /** The name of the library's culture or position option of that id ("" when none). */
    private static String option(JsonObject lib, String list, String id) {
        for (JsonElement o : lib.getAsJsonObject("apply").getAsJsonArray(list)) {
            if (str(o.getAsJsonObject(), "id").equals(id)) return str(o.getAsJsonObject(), "name");
        }
        return "";
    }

    /** An application as RecordApplyCardEntity (its library id stays on the server: the app reads an Int there). */
    private static JsonObject record(JsonObject application) {
        JsonObject row = application.deepCopy();
        row.remove("lib_id");
        row.remove("user_guid");
        return row;
    }

    /** certificateHistory(user_guid, page): the user's applications, newest first, as a paged list. */
    private static JsonElement applications(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject application : mine(s, "card_applications", r.get("user_guid"))) rows.add(record(application));
        JsonArray page = page(rows, r);
        if (page.size() == 0) return reply(203, "暂无数据", null);
        return ok(obj("current_page", Math.max(1, r.getInt("page", 1)), "data", page, "last_page", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE,
            "per_page", PAGE_SIZE, "total", rows.size()));
    }

    private static JsonElement application(StubServer s, StubServer.Request r) {
        JsonObject application = s.find("card_applications", "id", r.get("id"));
        return application == null ? reply(201, "记录不存在", null) : ok(record(application));
    }

    /** cancelOrder(order_id): an unpaid card order is closed (status 7, is_pay 4). */
    private static JsonElement cancelOrder(StubServer s, StubServer.Request r) {
        JsonObject application = r.get("order_id").isEmpty() ? null : s.find("card_applications", "order_id", r.get("order_id"));
        if (application == null) return reply(201, "订单不存在", null);
        if (application.get("status").getAsInt() != 4) return reply(201, "该订单无法取消", null);
        application.addProperty("status", 7);
        application.addProperty("is_pay", 4);
        return reply(200, "订单已取消", null);
    }

    /**
     * bandIdCard(user_guid, lib_id, reader_id, password, type ACCOUNT|IDCARD): checks the card (or ID
     * number) and password with the library and makes the card the user's current one.
     */
    private static JsonElement bindCard(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.get("user_guid"));
        JsonObject lib = s.find("libraries", "id", r.get("lib_id"));
        if (user == null || lib == null) return reply(201, "图书馆不存在", null);
        String key = r.get("type").equals("IDCARD") ? "id_card" : "reader_id";
        JsonObject reader = null;
        for (JsonElement e : lib.getAsJsonArray("readers")) {
            JsonObject x = e.getAsJsonObject();
            if (str(x, key).equalsIgnoreCase(r.get("reader_id").trim()) && str(x, "password").equals(r.get("password"))) reader = x;
        }
        if (reader == null) return reply(201, "读者证号或密码错误", null);
        JsonArray cards = user.getAsJsonArray("cards");
        for (JsonElement c : cards) {
            JsonObject card = c.getAsJsonObject();
            if (str(card, "lib_id").equals(str(lib, "id")) && str(card, "reader_id").equals(str(reader, "reader_id"))) {
                return reply(201, "您已绑定该读者证", null);
            }
        }
        for (JsonElement c : cards) c.getAsJsonObject().addProperty("main", false);
        cards.add(obj("id", String.valueOf(IDS.incrementAndGet()), "lib_id", str(lib, "id"), "lib_name", str(lib, "name"),
            "reader_id", str(reader, "reader_id"), "username", str(reader, "username"), "main", true));
        return reply(200, "绑定成功", null);
    }

    /** bindReaderList(user_guid): the user's cards (ReaderCardEntity), the current one checked 1. */
    private static JsonElement cards(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        JsonArray rows = new JsonArray();
        for (JsonElement c : user.getAsJsonArray("cards")) {
            JsonObject card = c.getAsJsonObject();
            JsonObject lib = s.find("libraries", "id", str(card, "lib_id"));
            rows.add(obj("action", obj("checked", card.get("main").getAsBoolean() ? 1 : 2, "is_past", false),
                "lib_info", obj("img", str(lib, "img"), "lib_id", str(card, "lib_id"), "lib_name", str(card, "lib_name"),
                    "pavilion", str(lib, "pavilion")),
                "read_info", obj("account", str(card, "reader_id"), "id", str(card, "id"), "type", "ACCOUNT",
                    "username", card.has("username") ? str(card, "username") : str(user, "username"))));
        }
        return rows.size() == 0 ? reply(203, "暂无数据", null) : ok(rows);
    }

    /** readerIdDel(user_guid, id): unbinds the card; when it was the current one, the first left takes over. */
    private static JsonElement deleteCard(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        JsonArray cards = user.getAsJsonArray("cards");
        for (JsonElement c : cards) {
            if (!str(c.getAsJsonObject(), "id").equals(r.get("id"))) continue;
            cards.remove(c);
            if (c.getAsJsonObject().get("main").getAsBoolean() && cards.size() > 0) {
                cards.get(0).getAsJsonObject().addProperty("main", true);
            }
            return reply(200, "删除成功", null);
        }
        return reply(201, "读者证不存在", null);
    }

    // ---- delivery of library books ----------------------------------------------------------

    /** librarySearchBookInfo(lib_id, content, page): the library's titles whose name or author has the text. */
    private static JsonElement searchCatalogue(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = catalogueMatches(s, r);
        for (JsonObject row : rows) {
            row.remove("holding");
            row.addProperty("is_detail_api", true);
        }
        return pageOr203(rows, r);
    }

    /** Copies of the library's (lib_id) books whose title or author holds the text (content); none for no text. */
    static List<JsonObject> catalogueMatches(StubServer s, StubServer.Request r) {
        String text = r.get("content").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.list("library_books")) {
            JsonObject book = element.getAsJsonObject();
            if (!str(book, "lib_id").equals(r.get("lib_id")) || text.isEmpty()
                    || !str(book, "book_name").contains(text) && !str(book, "author").contains(text)) continue;
            rows.add(book.deepCopy());
        }
        return rows;
    }

    /** searchBookDetail(lib_id, metatable, metaid): the title with its holdings. */
    private static JsonElement catalogueBook(StubServer s, StubServer.Request r) {
        for (JsonElement element : s.list("library_books")) {
            JsonObject book = element.getAsJsonObject();
            if (str(book, "lib_id").equals(r.get("lib_id")) && str(book, "metatable").equals(r.get("metatable"))
                    && str(book, "metaid").equals(r.get("metaid"))) {
                return ok(book);
            }
        }
        return reply(201, "未找到该书", null);
    }

    /** getTerminalList(lib_id, content, lon, lat, page): the library's chests whose name or address has the text, nearest first. */
    private static JsonElement deliveryChests(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.list("chests")) {
            JsonObject chest = element.getAsJsonObject();
            JsonObject location = chest.getAsJsonObject("location");
            String text = r.get("content").trim();
            if (!str(chest, "lib_id").equals(r.get("lib_id"))
                    || !str(chest, "name").contains(text) && !str(location, "address").contains(text)) continue;
            double meters;
            try {
                meters = ApiU.distance(Double.parseDouble(r.get("lat")), Double.parseDouble(r.get("lon")),
                    location.get("lat").getAsDouble(), location.get("lon").getAsDouble());
            } catch (NumberFormatException e) {
                return reply(201, "请先定位", null);
            }
            rows.add(obj("guid", str(chest, "guid"), "name", str(chest, "name"), "address", str(location, "address"),
                "lat", str(location, "lat"), "lon", str(location, "lon"), "stack_number", str(chest, "cab_code"),
                "distance", meters < 1000 ? Math.round(meters) + "m" : String.format(Locale.ROOT, "%.1fkm", meters / 1000),
                "meters", meters));
        }
        rows.sort(Comparator.comparingDouble(row -> row.get("meters").getAsDouble()));
        for (JsonObject row : rows) row.remove("meters");
        return pageOr203(rows, r);
    }

    /** applyDistribution(lib_id, user_guid, case_guid, content = JSON list of the books): one application (node 1) per book. */
    private static JsonElement applyDelivery(StubServer s, StubServer.Request r) {
        JsonObject lib = s.find("libraries", "id", r.get("lib_id"));
        JsonObject chest = s.find("chests", "guid", r.get("case_guid"));
        if (lib == null || chest == null) return reply(201, "请选择图书馆和配送书柜", null);
        JsonArray books;
        try {
            books = StubServer.GSON.fromJson(r.get("content"), JsonArray.class);
        } catch (RuntimeException e) {
            books = null;
        }
        if (books == null || books.size() == 0) return reply(201, "请至少选择一本书籍", null);
        for (JsonElement b : books) {
            JsonObject book = b.getAsJsonObject();
            s.list("deliveries").add(obj("guid", "d-" + IDS.incrementAndGet(), "user_guid", r.get("user_guid"),
                "lib_name", str(lib, "name"), "case_guid", str(chest, "guid"), "book_name", str(book, "book_name"),
                "author", str(book, "author"), "ISBN", str(book, "ISBN"), "barcode", str(book, "barcode"),
                "img", str(book, "img"), "node", 1, "add_time", now()));
        }
        return reply(200, "申请成功", null);
    }

    /** deliveryBookApplyList(user_guid, page, node): the user's applications in that state ("0" or "": all). */
    private static JsonElement deliveries(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mine(s, "deliveries", r.get("user_guid"))) {
            if (r.get("node").isEmpty() || r.get("node").equals("0") || str(row, "node").equals(r.get("node"))) rows.add(row);
        }
        return pageOr203(rows, r);
    }

    /** cancelapply(user_guid, apply_guid): withdraws an application still being applied for (node 1 -> 4). */
    private static JsonElement cancelDelivery(StubServer s, StubServer.Request r) {
        JsonObject row = s.find("deliveries", "guid", r.get("apply_guid"));
        if (row == null || !str(row, "user_guid").equals(r.get("user_guid"))) return reply(201, "申请不存在", null);
        if (row.get("node").getAsInt() != 1) return reply(201, "当前状态无法撤销", null);
        row.addProperty("node", 4);
        return reply(200, "已撤销", null);
    }
}
