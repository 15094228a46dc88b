/*
 * Part of the backend stand-in: endpoints of program U (usharegobook/network/ApiService.kt), see ApiU.
 * The collectors' community (bookshelves in users' collect_books, follows in users' follows,
 * reviews in book_comments), messages, points and the user's records (U44–U56).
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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

final class ApiUSocial {

    private static final String BASE = ApiU.BASE;
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final AtomicInteger IDS = new AtomicInteger(1000);

    private ApiUSocial() {
    }

    static void register(StubServer s) {
        // collectors' hall and follows (U44, U47)
        s.route(BASE + "port/libCenter/index", r -> hall(s, r));
        s.route(BASE + "port/libCenter/attention", r -> attention(s, r));
        s.route(BASE + "port/libCenter/cancelAtten", r -> cancelAttention(s, r));
        s.route(BASE + "port/libCenter/myAtten", r -> followsWithBooks(s, r));
        s.route(BASE + "port/perStu/myAttention", r -> follows(s, r, true));
        s.route(BASE + "port/perStu/attentionMy", r -> follows(s, r, false));
        // a collected book and its reviews (U45)
        s.route(BASE + "port/libcenter/bookdetail", r -> bookDetail(s, r));
        s.route(BASE + "port/libCenter/bookCollect", r -> favourite(s, r, true));
        s.route(BASE + "port/libCenter/clearCollect", r -> favourite(s, r, false));
        s.route(BASE + "port/libCenter/bookCommentReplyListV2", r -> reviews(s, r));
        s.route(BASE + "port/libCenter/bookCommentReply", r -> postReview(s, r));
        s.route(BASE + "port/libCenter/bookCommentLike", r -> like(s, r, true));
        s.route(BASE + "port/libCenter/clearBookCommentLike", r -> like(s, r, false));
        // my bookshelf (U46)
        s.route(BASE + "port/perStu/stuBooks", r -> shelfTypes(s, r));
        s.route(BASE + "port/perStu/studyBookList", r -> shelfTypeBooks(s, r));
        s.route(BASE + "port/perStu/stuBookDels", r -> deleteShelfBooks(s, r));
        s.route(BASE + "port/libCenter/studyInBookInfo", r -> addShelfBook(s, r));
        s.route(BASE + "index/bookClusterApi/getBookinfo", r -> bookByIsbn(s, r));
        s.route(BASE + "port/bookCaseInfo/getTypeList", r -> ok(s.data("book_types")));
        // messages (U48)
        s.route(BASE + "port/perSys/msgList", r -> messages(s, r));
        s.route(BASE + "port/perSys/msgdetail", r -> message(s, r));
        s.route(BASE + "port/perSys/msgDel", r -> deleteMessage(s, r));
        s.route(BASE + "port/perSys/msgAllRead", r -> allRead(s, r));
        s.route(BASE + "port/perSys/myComList", r -> reviewsForMe(s, r));
        s.route(BASE + "port/likeyou/likeList", r -> likesForMe(s, r));
        // points (U49)
        s.route(BASE + "port/perAtt/userSignList", r -> signInfo(s, r));
        s.route(BASE + "port/perAtt/userSign", r -> sign(s, r));
        s.route(BASE + "port/perAtt/dayTask", r -> dayTasks(s, r));
        s.route(BASE + "port/perAtt/scoreRole", r -> ok(s.data("points").getAsJsonObject().get("rules")));
        s.route(BASE + "port/perAtt/scoreRecordList", r -> ok(page(mine(s, "score_records", r.get("user_guid"), x -> true), r)));
        // records (U50–U53)
        s.route(BASE + "port/libBorrow/borrowLibList", r -> loans(s, r));
        s.route(BASE + "port/libBorrow/renewBook", r -> renew(s, r));
        s.route(BASE + "port/perColl/shareBorrowList", r -> ok(page(mine(s, "share_records", r.get("user_guid"),
            x -> str(x, "type").equals(r.get("type"))), r)));
        s.route(BASE + "port/perColl/shareBorrowDetail", r -> shareRecord(s, r));
        s.route(BASE + "port/perColl/shareBorrowDel", r -> deleteShareRecord(s, r));
        s.route(BASE + "port/perColl/orderRecordList", r -> orders(s, r));
        s.route(BASE + "port/perColl/orderRecordDetail", r -> order(s, r));
        s.route(BASE + "port/perColl/orderRecordFeedback", r -> orderFeedback(s, r));
        s.route(BASE + "port/drift/bookList", r -> driftRecords(s, r));
        s.route(BASE + "port/drift/bookLost", r -> bookLost(s, r));
        // settings pages (U54–U56)
        s.route(BASE + "port/perSet/problemList", r -> ok(s.data("problems")));
        s.route(BASE + "port/perSet/feedBack", r -> feedback(s, r));
        s.route(BASE + "port/index/aboutInfo", r -> ok(s.data("about")));
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The request's page (1-based) of the rows, PAGE_SIZE a page. */
    private static JsonArray page(List<JsonObject> rows, StubServer.Request r) {
        int page = Math.max(1, r.getInt("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) out.add(rows.get(i));
        return out;
    }

    /** The user's entries of a topic that pass the filter, newest (latest in the file) first. */
    private static List<JsonObject> mine(StubServer s, String topic, String user, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = s.list(topic);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject row = all.get(i).getAsJsonObject();
            if (str(row, "user_guid").equals(user) && filter.test(row)) rows.add(row);
        }
        return rows;
    }

    private static JsonObject user(StubServer s, String guid) {
        return s.find("users", "user_guid", guid);
    }

    private static JsonArray shelf(JsonObject user) {
        if (!user.has("collect_books")) user.add("collect_books", new JsonArray());
        return user.getAsJsonArray("collect_books");
    }

    private static boolean follows(JsonObject user, String other) {
        return user != null && user.getAsJsonArray("follows").contains(new JsonPrimitive(other));
    }

    /** 1: we follow each other, 2: I follow them, 3: I don't. */
    private static int attentionState(StubServer s, String me, String other) {
        if (!follows(user(s, me), other)) return 3;
        return follows(user(s, other), me) ? 1 : 2;
    }

    private static JsonObject bookType(StubServer s, String id) {
        return s.find("book_types", "id", id);
    }

    /** A shelf book as CollectBookInfoEntity, seen by the user me. */
    private static JsonObject bookInfo(StubServer s, JsonObject book, String me) {
        JsonObject info = book.deepCopy();
        info.addProperty("type_name", str(bookType(s, str(book, "type_id")), "type_name"));
        JsonObject user = user(s, me);
        info.addProperty("is_collect", user != null && user.has("favourites")
            && user.getAsJsonArray("favourites").contains(book.get("book_guid")));
        return info;
    }

    /** The shelf book with that guid, on whichever user's shelf, or null. */
    private static JsonObject shelfBook(StubServer s, String bookGuid) {
        for (JsonElement u : s.list("users")) {
            for (JsonElement b : shelf(u.getAsJsonObject())) {
                if (str(b.getAsJsonObject(), "book_guid").equals(bookGuid)) return b.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's shelf books that pass the filter, grouped by type id in shelf order. */
    private static Map<String, JsonArray> byType(StubServer s, JsonObject user, String me, Predicate<JsonObject> filter) {
        Map<String, JsonArray> types = new LinkedHashMap<>();
        for (JsonElement b : shelf(user)) {
            JsonObject book = b.getAsJsonObject();
            if (filter.test(book)) types.computeIfAbsent(str(book, "type_id"), k -> new JsonArray()).add(bookInfo(s, book, me));
        }
        return types;
    }

    private static Predicate<JsonObject> matching(String content) {
        String text = content.trim();
        return book -> text.isEmpty() || str(book, "book_name").contains(text) || str(book, "author").contains(text);
    }

    // ---- hall and follows --------------------------------------------------------------------

    /** getCollectBookHall(user_guid, page, content): each user's booklists (shelf per type) holding matching books. */
    private static JsonElement hall(StubServer s, StubServer.Request r) {
        String me = r.get("user_guid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.list("users")) {
            JsonObject u = element.getAsJsonObject();
            String guid = str(u, "user_guid");
            for (Map.Entry<String, JsonArray> type : byType(s, u, me, matching(r.get("content"))).entrySet()) {
                JsonObject t = bookType(s, type.getKey());
                rows.add(obj("id", rows.size() + 1, "other_user_guid", guid, "nickname", str(u, "nickname"),
                    "head_img", str(u, "head_img"), "hobby", u.get("hobby"), "is_attention", attentionState(s, me, guid),
                    "book_info", type.getValue(), "book_single_num", type.getValue().size(),
                    "total_library", shelf(u).size(), "type_id", type.getKey(),
                    "type_code", str(t, "classify"), "type_name", str(t, "type_name")));
            }
        }
        return ok(page(rows, r));
    }

    /** attention(user_guid, other_user_guid): follow; content.is_attention 1 (mutual) or 2. */
    private static JsonElement attention(StubServer s, StubServer.Request r) {
        JsonObject me = user(s, r.get("user_guid"));
        String other = r.get("other_user_guid");
        if (me == null || user(s, other) == null) return reply(201, "用户不存在", null);
        if (other.equals(r.get("user_guid"))) return reply(201, "不能关注自己", null);
        if (!follows(me, other)) me.getAsJsonArray("follows").add(other);
        return reply(200, "关注成功", obj("is_attention", attentionState(s, r.get("user_guid"), other)));
    }

    private static JsonElement cancelAttention(StubServer s, StubServer.Request r) {
        JsonObject me = user(s, r.get("user_guid"));
        if (me == null || !follows(me, r.get("other_user_guid"))) return reply(201, "尚未关注该用户", null);
        me.getAsJsonArray("follows").remove(new JsonPrimitive(r.get("other_user_guid")));
        return reply(200, "已取消关注", null);
    }

    private static JsonObject focusEntity(StubServer s, JsonObject other, String me) {
        return obj("other_user_guid", str(other, "user_guid"), "nickname", str(other, "nickname"),
            "head_img", str(other, "head_img"), "is_attention", attentionState(s, me, str(other, "user_guid")));
    }

    /** getMyttention (whom I follow) / getAttentionMy (who follows me). */
    private static JsonElement follows(StubServer s, StubServer.Request r, boolean mine) {
        String me = r.get("user_guid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.list("users")) {
            JsonObject u = element.getAsJsonObject();
            if (mine ? follows(user(s, me), str(u, "user_guid")) : follows(u, me)) rows.add(focusEntity(s, u, me));
        }
        return ok(page(rows, r));
    }

    /** myAttenWithBook(user_guid, page): the shelves of the users I follow. */
    private static JsonElement followsWithBooks(StubServer s, StubServer.Request r) {
        String me = r.get("user_guid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.list("users")) {
            JsonObject u = element.getAsJsonObject();
            if (!follows(user(s, me), str(u, "user_guid")) || shelf(u).size() == 0) continue;
            JsonArray books = new JsonArray();
            String latest = "";
            for (JsonElement b : shelf(u)) {
                JsonObject book = b.getAsJsonObject();
                books.add(obj("book_guid", str(book, "book_guid"), "img", str(book, "img"), "thumb_img", str(book, "thumb_img")));
                if (str(book, "add_time").compareTo(latest) > 0) latest = str(book, "add_time");
            }
            JsonObject row = focusEntity(s, u, me);
            row.addProperty("time", latest.length() > 10 ? latest.substring(0, 10) : latest);
            row.addProperty("total_library", books.size());
            row.add("book_info", books);
            rows.add(row);
        }
        return ok(obj("data", page(rows, r)));
    }

    // ---- a collected book and its reviews ----------------------------------------------------

    private static JsonElement bookDetail(StubServer s, StubServer.Request r) {
        JsonObject book = shelfBook(s, r.get("book_guid"));
        return book == null ? reply(201, "图书不存在", null) : ok(bookInfo(s, book, r.get("user_guid")));
    }

    /** bookCollect / clearCollect(user_guid, book_guid): the user's favourites. */
    private static JsonElement favourite(StubServer s, StubServer.Request r, boolean add) {
        JsonObject user = user(s, r.get("user_guid"));
        if (user == null || shelfBook(s, r.get("book_guid")) == null) return reply(201, "图书不存在", null);
        if (!user.has("favourites")) user.add("favourites", new JsonArray());
        JsonPrimitive book = new JsonPrimitive(r.get("book_guid"));
        user.getAsJsonArray("favourites").remove(book);
        if (add) user.getAsJsonArray("favourites").add(book);
        return reply(200, add ? "收藏成功" : "已取消收藏", null);
    }

    /** A book_comments entry as BookReviewEntity, seen by the user me. */
    private static JsonObject review(StubServer s, JsonObject c, String me) {
        JsonObject author = user(s, str(c, "user_guid"));
        boolean liked = false;
        for (JsonElement like : c.getAsJsonArray("likes")) liked |= str(like.getAsJsonObject(), "user_guid").equals(me);
        JsonArray replies = new JsonArray();
        JsonArray all = s.list("book_comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject reply = all.get(i).getAsJsonObject();
            if (str(reply, "parent").equals(str(c, "com_guid"))) {
                replies.add(obj("add_time", str(reply, "add_time"), "comment", str(reply, "comment"),
                    "nickname", str(user(s, str(reply, "user_guid")), "nickname")));
            }
        }
        JsonObject book = shelfBook(s, str(c, "book_guid"));
        return obj("com_guid", str(c, "com_guid"), "book_guid", str(c, "book_guid"), "user_guid", str(c, "user_guid"),
            "nickname", str(author, "nickname"), "head_img", str(author, "head_img"), "comment", str(c, "comment"),
            "add_time", str(c, "add_time"), "like_num", c.getAsJsonArray("likes").size(), "is_like", liked,
            "reply_num", replies.size(), "reply_list", replies, "type", str(c, "parent").isEmpty() ? 1 : 2,
            "book_name", str(book, "book_name"), "author", str(book, "author"), "press", str(book, "press"),
            "thumb_img", str(book, "thumb_img"));
    }

    /**
     * bookCommentReplyList(user_guid, book_guid, com_guid, order, page): a book's reviews (com_guid ""),
     * ordered by like_num or add_time, newest first; or a review's replies with main_comment.
     */
    private static JsonElement reviews(StubServer s, StubServer.Request r) {
        String parent = r.get("com_guid");
        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = s.list("book_comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (str(c, "book_guid").equals(r.get("book_guid")) && str(c, "parent").equals(parent)) {
                rows.add(review(s, c, r.get("user_guid")));
            }
        }
        rows.sort(r.get("order").equals("like_num")
            ? Comparator.comparingInt((JsonObject c) -> -c.get("like_num").getAsInt())
            : Comparator.comparing((JsonObject c) -> str(c, "add_time")).reversed());
        JsonObject content = obj("current_page", String.valueOf(Math.max(1, r.getInt("page", 1))),
            "data", page(rows, r), "total", rows.size(), "per_page", PAGE_SIZE,
            "last_page", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        if (!parent.isEmpty()) {
            JsonObject main = s.find("book_comments", "com_guid", parent);
            if (main == null) return reply(201, "评论不存在", null);
            content.add("main_comment", review(s, main, r.get("user_guid")));
        }
        return ok(content);
    }

    /** bookCommentReply(user_guid, book_guid, com_guid, comment): a review of the book, or a reply to com_guid. */
    private static JsonElement postReview(StubServer s, StubServer.Request r) {
        if (r.get("comment").trim().isEmpty()) return reply(201, "评论内容不能为空", null);
        if (user(s, r.get("user_guid")) == null || shelfBook(s, r.get("book_guid")) == null) return reply(201, "图书不存在", null);
        String parent = r.get("com_guid");
        if (!parent.isEmpty() && s.find("book_comments", "com_guid", parent) == null) return reply(201, "评论不存在", null);
        s.list("book_comments").add(obj("com_guid", "cm-" + IDS.incrementAndGet(), "book_guid", r.get("book_guid"),
            "parent", parent, "user_guid", r.get("user_guid"), "comment", r.get("comment"), "add_time", now(),
            "likes", new JsonArray()));
        return reply(200, parent.isEmpty() ? "评论成功" : "回复成功", null);
    }

    /** bookCommentLike / clearBookCommentLike(user_guid, com_guid). */
    private static JsonElement like(StubServer s, StubServer.Request r, boolean add) {
        JsonObject c = s.find("book_comments", "com_guid", r.get("com_guid"));
        if (c == null) return reply(201, "评论不存在", null);
        JsonArray likes = c.getAsJsonArray("likes");
        JsonElement mine = null;
        for (JsonElement like : likes) if (str(like.getAsJsonObject(), "user_guid").equals(r.get("user_guid"))) mine = like;
        if (add == (mine != null)) return reply(201, add ? "您已点过赞" : "您还没有点赞", null);
        if (add) likes.add(obj("user_guid", r.get("user_guid"), "add_time", now()));
        else likes.remove(mine);
        return reply(200, add ? "点赞成功" : "已取消点赞", null);
    }

    // ---- my bookshelf -----------------------------------------------------------------------

    /** getAllCollectBook(page, user_guid): the user's shelf as booklists, one per type. */
    private static JsonElement shelfTypes(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonArray> type : byType(s, user, r.get("user_guid"), b -> true).entrySet()) {
            JsonObject t = bookType(s, type.getKey());
            rows.add(obj("type_id", type.getKey(), "type_name", str(t, "type_name"), "type_code", str(t, "classify"),
                "total", type.getValue().size(), "book_info", type.getValue()));
        }
        return ok(page(rows, r));
    }

    /** getCollectTypeBook(user_guid, type_id, content, page): one booklist, its books filtered by content. */
    private static JsonElement shelfTypeBooks(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.get("user_guid"));
        JsonObject type = bookType(s, r.get("type_id"));
        if (user == null || type == null) return reply(201, "书单不存在", null);
        JsonArray books = byType(s, user, r.get("user_guid"), b -> str(b, "type_id").equals(r.get("type_id")))
            .getOrDefault(r.get("type_id"), new JsonArray());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement b : books) if (matching(r.get("content")).test(b.getAsJsonObject())) rows.add(b.getAsJsonObject());
        return ok(obj("type", obj("total", books.size(), "type_code", str(type, "classify"), "type_name", str(type, "type_name")),
            "book_info", page(rows, r)));
    }

    /** deleteCollectBook(user_guid, type_ids, book_guids): removes whole booklists and single books ("a|b"). */
    private static JsonElement deleteShelfBooks(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        List<String> types = Arrays.asList(r.get("type_ids").split("\\|"));
        List<String> books = Arrays.asList(r.get("book_guids").split("\\|"));
        JsonArray shelf = shelf(user);
        int before = shelf.size();
        for (int i = shelf.size() - 1; i >= 0; i--) {
            JsonObject book = shelf.get(i).getAsJsonObject();
            if (types.contains(str(book, "type_id")) || books.contains(str(book, "book_guid"))) shelf.remove(i);
        }
        return shelf.size() == before ? reply(201, "未找到要删除的图书", null) : reply(200, "删除成功", null);
    }

    /** addCollectBook(user_guid, book_name, author, ISBN, price, press, pre_time, intro, type_id, img). */
    private static JsonElement addShelfBook(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        if (r.get("book_name").trim().isEmpty()) return reply(201, "书名不能为空", null);
        if (bookType(s, r.get("type_id")) == null) return reply(201, "请选择图书分类", null);
        shelf(user).add(obj("book_guid", "sb-" + IDS.incrementAndGet(), "type_id", r.get("type_id"),
            "book_name", r.get("book_name"), "author", r.get("author"), "ISBN", r.get("ISBN"), "price", r.get("price"),
            "press", r.get("press"), "pre_time", r.get("pre_time"), "intro", r.get("intro"), "img", r.get("img"),
            "thumb_img", r.get("img"), "add_time", now()));
        return reply(200, "添加成功", null);
    }

    /** getBookDetailsByIsbn(isbn, key): the book catalogue (new_books) by ISBN; unknown: 203. */
    private static JsonElement bookByIsbn(StubServer s, StubServer.Request r) {
        JsonObject book = s.find("new_books", "ISBN", r.get("isbn"));
        if (book == null) return reply(203, "未查询到该图书信息", null);
        JsonObject type = s.find("book_types", "type_name", str(book, "type_name"));
        return ok(obj("ISBN", str(book, "ISBN"), "book_name", str(book, "book_name"), "author", str(book, "author"),
            "press", str(book, "press"), "pre_time", str(book, "pre_time"), "price", str(book, "price"),
            "intro", str(book, "intro"), "img", str(book, "img"), "thumb_img", str(book, "thumb_img"),
            "type_id", type == null ? "" : str(type, "id"), "type_name", type == null ? "" : str(type, "type_name")));
    }

    // ---- messages ---------------------------------------------------------------------------

    private static JsonObject messageEntity(JsonObject m) {
        return obj("id", m.get("id"), "title", str(m, "title"), "intro", str(m, "content"), "add_time", str(m, "add_time"),
            "is_look", m.get("read").getAsBoolean() ? "YES" : "NO", "type", str(m, "type"),
            "other_guid", str(m, "other_guid"), "img", str(m, "img"));
    }

    /** getMessageList(user_guid, page): the user's notices, newest first, and whether any is unread. */
    private static JsonElement messages(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        boolean unread = false;
        for (JsonObject m : mine(s, "messages", r.get("user_guid"), x -> true)) {
            rows.add(messageEntity(m));
            unread |= !m.get("read").getAsBoolean();
        }
        rows.sort(Comparator.comparing((JsonObject m) -> str(m, "add_time")).reversed());
        return ok(obj("data", page(rows, r), "unread", unread));
    }

    /** getMessageDetails(id): the notice, which is read from now on. */
    private static JsonElement message(StubServer s, StubServer.Request r) {
        JsonObject m = s.find("messages", "id", r.get("id"));
        if (m == null) return reply(201, "消息不存在", null);
        m.addProperty("read", true);
        return ok(messageEntity(m));
    }

    private static JsonElement deleteMessage(StubServer s, StubServer.Request r) {
        JsonObject m = s.find("messages", "id", r.get("id"));
        if (m == null) return reply(201, "消息不存在", null);
        s.list("messages").remove(m);
        return reply(200, "删除成功", null);
    }

    private static JsonElement allRead(StubServer s, StubServer.Request r) {
        for (JsonObject m : mine(s, "messages", r.get("user_guid"), x -> true)) m.addProperty("read", true);
        return reply(200, "已全部标为已读", null);
    }

    /** getMyComlist(user_guid, page): others' reviews of books on my shelf (type 1) and replies to my reviews (type 2). */
    private static JsonElement reviewsForMe(StubServer s, StubServer.Request r) {
        String me = r.get("user_guid");
        JsonObject user = user(s, me);
        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = s.list("book_comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (str(c, "user_guid").equals(me)) continue;
            JsonObject parent = s.find("book_comments", "com_guid", str(c, "parent"));
            boolean onMyShelf = parent == null && user != null && shelf(user).contains(shelfBook(s, str(c, "book_guid")));
            if (!onMyShelf && (parent == null || !str(parent, "user_guid").equals(me))) continue;
            JsonObject row = review(s, c, me);
            row.addProperty("other_nickname", str(user, "nickname"));
            if (parent != null) row.addProperty("com_guid", str(parent, "com_guid"));
            rows.add(row);
        }
        return ok(page(rows, r));
    }

    /** getlikeList(user_guid, page): others' likes of my reviews, newest first. */
    private static JsonElement likesForMe(StubServer s, StubServer.Request r) {
        String me = r.get("user_guid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.list("book_comments")) {
            JsonObject c = element.getAsJsonObject();
            if (!str(c, "user_guid").equals(me)) continue;
            for (JsonElement l : c.getAsJsonArray("likes")) {
                JsonObject like = l.getAsJsonObject();
                if (str(like, "user_guid").equals(me)) continue;
                JsonObject liker = user(s, str(like, "user_guid"));
                JsonObject row = review(s, c, me);
                row.addProperty("type", 3);
                row.addProperty("nickname", str(liker, "nickname"));
                row.addProperty("head_img", str(liker, "head_img"));
                row.addProperty("add_time", str(like, "add_time"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject c) -> str(c, "add_time")).reversed());
        return ok(page(rows, r));
    }

    // ---- points -----------------------------------------------------------------------------

    /** Days signed in a row up to today (or up to yesterday when not yet today), counted 1..7 over and over. */
    private static int daySign(JsonObject user) {
        JsonArray days = user.getAsJsonArray("sign_days");
        LocalDate day = LocalDate.now();
        if (!days.contains(new JsonPrimitive(day.toString()))) day = day.minusDays(1);
        int streak = 0;
        while (days.contains(new JsonPrimitive(day.toString()))) {
            streak++;
            day = day.minusDays(1);
        }
        return streak == 0 ? 0 : (streak - 1) % 7 + 1;
    }

    private static JsonElement signInfo(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        int daySign = daySign(user);
        JsonArray scores = s.data("points").getAsJsonObject().getAsJsonArray("sign_scores");
        JsonArray signList = new JsonArray();
        for (int i = 0; i < scores.size(); i++) {
            signList.add(obj("id", i + 1, "score", scores.get(i).getAsString(), "selected", i < daySign ? "YES" : "NO"));
        }
        return ok(obj("user_guid", str(user, "user_guid"), "head_img", str(user, "head_img"), "score", str(user, "score"),
            "daySign", daySign, "is_daySign", user.getAsJsonArray("sign_days").contains(new JsonPrimitive(LocalDate.now().toString())),
            "signList", signList));
    }

    /** userSign(user_guid): signs today in and adds the day's points (sign_scores by day of the 7-day run). */
    private static JsonElement sign(StubServer s, StubServer.Request r) {
        JsonObject user = user(s, r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        JsonArray days = user.getAsJsonArray("sign_days");
        if (days.contains(new JsonPrimitive(LocalDate.now().toString()))) return reply(201, "今天已经签到过了", null);
        days.add(LocalDate.now().toString());
        String points = s.data("points").getAsJsonObject().getAsJsonArray("sign_scores").get(daySign(user) - 1).getAsString();
        user.addProperty("score", String.valueOf(Integer.parseInt(str(user, "score")) + Integer.parseInt(points)));
        s.list("score_records").add(obj("id", IDS.incrementAndGet(), "user_guid", str(user, "user_guid"), "remark", "每日签到",
            "score", points, "symbol", "+", "type", "qiandao", "add_time", now()));
        return reply(200, "签到成功，积分+" + points, null);
    }

    /** dayTask(user_guid): today's tasks, each counted by today's score records of its rule. */
    private static JsonElement dayTasks(StubServer s, StubServer.Request r) {
        String today = LocalDate.now().toString();
        JsonArray tasks = new JsonArray();
        for (JsonElement element : s.data("points").getAsJsonObject().getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            int done = mine(s, "score_records", r.get("user_guid"),
                x -> str(x, "type").equals(str(task, "rule")) && str(x, "add_time").startsWith(today)).size();
            task.addProperty("complete_num", Math.min(done, task.get("total").getAsInt()));
            tasks.add(task);
        }
        return ok(tasks);
    }

    // ---- records ----------------------------------------------------------------------------

    /** borrowLibList(user_guid, node BORROW|RETUENED, page): library loans out, or returned. */
    private static JsonElement loans(StubServer s, StubServer.Request r) {
        boolean returned = r.get("node").equals("RETUENED");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject loan : mine(s, "lib_loans", r.get("user_guid"), x -> str(x, "state").equals("returned") == returned)) {
            rows.add(obj("book_info", obj("ISBN", str(loan, "ISBN"), "author", str(loan, "author"), "ban_code", str(loan, "ban_code"),
                    "book_name", str(loan, "book_name"), "img", str(loan, "img"), "press", str(loan, "press"), "price", str(loan, "price")),
                "lib_info", obj("lib_id", str(loan, "lib_id"), "name", str(loan, "lib_name")),
                "time", obj("borrow_time", str(loan, "borrow_time"), "return_time", str(loan, "return_time"), "state", str(loan, "state")),
                "user_info", obj("carder_id", str(loan, "reader_id"))));
        }
        return ok(page(rows, r));
    }

    /** renewBook(user_guid, ban_code, reader_id, lib_id): once per loan, the due date moves 30 days on. */
    private static JsonElement renew(StubServer s, StubServer.Request r) {
        List<JsonObject> found = mine(s, "lib_loans", r.get("user_guid"), x -> str(x, "ban_code").equals(r.get("ban_code"))
            && str(x, "lib_id").equals(r.get("lib_id")) && str(x, "reader_id").equals(r.get("reader_id"))
            && !str(x, "state").equals("returned"));
        if (found.isEmpty()) return reply(201, "未找到该借阅记录", null);
        JsonObject loan = found.get(0);
        if (loan.has("renewed")) return reply(201, "该书已续借过，不能再次续借", null);
        loan.addProperty("return_time", LocalDate.parse(str(loan, "return_time")).plusDays(30).toString());
        loan.addProperty("renewed", true);
        return reply(200, "续借成功，应还日期" + str(loan, "return_time"), null);
    }

    private static JsonElement shareRecord(StubServer s, StubServer.Request r) {
        JsonObject record = s.find("share_records", "id", r.get("id"));
        if (record == null || !str(record, "type").equals(r.get("type"))) return reply(201, "记录不存在", null);
        return ok(record);
    }

    private static JsonElement deleteShareRecord(StubServer s, StubServer.Request r) {
        JsonObject record = s.find("share_records", "id", r.get("id"));
        if (record == null || !str(record, "type").equals(r.get("type")) || !str(record, "user_guid").equals(r.get("user_guid"))) {
            return reply(201, "记录不存在", null);
        }
        s.list("share_records").remove(record);
        return reply(200, "删除成功", null);
    }

    /** An orders entry as BuyBookRecordEntity: the book from its chest, is_pay 1 paid, 2 unpaid. */
    private static JsonObject orderEntity(StubServer s, JsonObject order) {
        JsonObject chest = s.find("chests", "guid", str(order, "case_guid"));
        JsonObject book = new JsonObject();
        for (JsonElement b : chest.getAsJsonArray("books")) {
            if (str(b.getAsJsonObject(), "guid").equals(str(order, "book_guid"))) book = b.getAsJsonObject();
        }
        return obj("guid", str(order, "order_id"), "order_id", str(order, "order_id"), "book_name", str(order, "book_name"),
            "author", str(book, "author"), "press", str(book, "press"), "ISBN", str(book, "ISBN"), "price", str(book, "price"),
            "dis_price", str(book, "dis_price"), "img", str(book, "img"), "thumb_img", str(book, "img"),
            "case_name", str(chest, "name"), "address", chest.getAsJsonObject("location").get("address"),
            "is_pay", str(order, "state").equals("PAID") ? 1 : 2, "payment", str(order, "payment"),
            "add_time", str(order, "add_time"), "pay_time", str(order, "pay_time"));
    }

    private static JsonElement orders(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : mine(s, "orders", r.get("user_guid"), x -> true)) rows.add(orderEntity(s, order));
        return ok(page(rows, r));
    }

    private static JsonElement order(StubServer s, StubServer.Request r) {
        JsonObject order = s.find("orders", "order_id", r.get("guid"));
        return order == null ? reply(201, "订单不存在", null) : ok(orderEntity(s, order));
    }

    /** orderRecordFeedback(user_guid, order_id, content): kept with the order. */
    private static JsonElement orderFeedback(StubServer s, StubServer.Request r) {
        JsonObject order = s.find("orders", "order_id", r.get("order_id"));
        if (order == null || !str(order, "user_guid").equals(r.get("user_guid"))) return reply(201, "订单不存在", null);
        if (r.get("content").trim().isEmpty()) return reply(201, "反馈内容不能为空", null);
        order.addProperty("feedback", r.get("content"));
        return reply(200, "反馈成功，我们会尽快处理", null);
    }

    /** getMyDriftBook(user_guid, page, type 1 out | 2 returned or handed over). */
    private static JsonElement driftRecords(StubServer s, StubServer.Request r) {
        boolean returned = r.get("type").equals("2");
        List<JsonObject> rows = mine(s, "drift_records", r.get("user_guid"),
            x -> List.of(2, 3).contains(x.get("state").getAsInt()) == returned);
        return ok(obj("current_page", Math.max(1, r.getInt("page", 1)), "data", page(rows, r), "total", rows.size(),
            "per_page", PAGE_SIZE, "last_page", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
    }

    /** bookLost(id): a drifting book (state 1) is reported lost (state 4, under review). */
    private static JsonElement bookLost(StubServer s, StubServer.Request r) {
        JsonObject record = s.find("drift_records", "id", r.get("id"));
        if (record == null) return reply(201, "记录不存在", null);
        if (record.get("state").getAsInt() != 1) return reply(201, "该书籍当前不能申请丢失", null);
        record.addProperty("state", 4);
        record.addProperty("change_time", now());
        return reply(200, "申请成功，请等待审核", null);
    }

    /** feedBackIdea(user_guid, content, img). */
    private static JsonElement feedback(StubServer s, StubServer.Request r) {
        if (r.get("content").trim().isEmpty()) return reply(201, "反馈内容不能为空", null);
        s.list("feedbacks").add(obj("user_guid", r.get("user_guid"), "content", r.get("content"), "img", r.get("img"),
            "add_time", now()));
        return reply(200, "感谢您的反馈", null);
    }
}
