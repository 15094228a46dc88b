/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

final class ApiSRead {

    /** Program S's e-book signing key (Constant.ebookkey). */
    private static final String EBOOK_KEY = "sharebooksebook";
    private static final AtomicInteger IDS = new AtomicInteger(7000);

    private ApiSRead() {
    }

    static void register(StubServer s) {
        // Same paths and bean shapes as program U's: U's handlers answer.
        for (String path : new String[] {"port/newBook/bookList", "port/newBook/bookDetail", "port/readFine/chooseList",
                "port/share/shareSoreAdd", "port/libCenter/index", "port/libCenter/attention", "port/libCenter/cancelAtten",
                "port/libCenter/myAtten", "port/perAtt/userSign", "port/perAtt/userSignList", "port/perAtt/scoreRecordList",
                "port/perAtt/scoreRole", "port/perStu/myAttention", "port/perStu/attentionMy"}) {
            if (s.handler(ApiS.BASE + path) == null) s.route(ApiS.BASE + path, s.handler(ApiU.BASE + path));
        }
        // S's article page also carries share_content, the plain text its share card quotes.
        StubServer.Handler article = s.handler(ApiU.BASE + "port/readFine/chooseDetail");
        s.route(ApiS.BASE + "port/readFine/chooseDetail", r -> {
            JsonObject page = article.handle(r).getAsJsonObject();
            JsonObject news = s.find("featured", "news_guid", r.get("news_guid"));
            if (news != null) page.getAsJsonObject("content").addProperty("share_content", StubServer.str(news, "content"));
            return page;
        });

        // E-books: U's handlers, with the file name (old_name) that S downloads to and opens by.
        StubServer.Handler detail = s.handler(ApiU.BASE + "port/ebook/getEbookDetail");
        StubServer.Handler collects = s.handler(ApiU.BASE + "port/ebook/collectList");
        s.route(ApiS.BASE + "port/ebook/ebookCollect", s.handler(ApiU.BASE + "port/ebook/ebookCollect"));
        s.route(ApiS.BASE + "port/ebook/getEbookDetail", r -> withOldName(detail.handle(r)));
        s.route(ApiS.BASE + "port/ebook/collectList", r -> withOldName(collects.handle(r)));
        s.route(ApiS.BASE + "port/ebook/downLoadEbook", r -> {
            if (!md5(r.get("token") + EBOOK_KEY + r.get("user_guid")).equals(r.get("sign"))) return reply(201, "签名错误", null);
            JsonObject book = s.find("ebooks", "token", r.get("token"));
            if (book == null) return reply(201, "电子书不存在", null);
            return withOldName(detail.handle(ebookQuery(str(book, "ebook_guid"), r.get("user_guid"))));
        });
        s.route(ApiS.BASE + "port/ebook/getBookrack", r -> addToShelf(s, r));
        s.route(ApiS.BASE + "port/ebook/bookrackBookList", r -> shelf(s, detail, r));
        s.route(ApiS.BASE + "port/ebook/delEbookBookrackLog", r -> {
            List<String> ids = Arrays.asList(r.get("bookrack_id").split(","));
            JsonArray racks = s.list("ebook_racks");
            for (int i = racks.size() - 1; i >= 0; i--) {
                JsonObject rack = racks.get(i).getAsJsonObject();
                if (str(rack, "user_guid").equals(r.get("user_guid")) && ids.contains(str(rack, "id"))) racks.remove(i);
            }
            return reply(200, "删除成功", null);
        });
    }

    private static StubServer.Request ebookQuery(String ebook, String user) {
        StubServer.Request q = new StubServer.Request();
        q.params.put("ebook_guid", ebook);
        q.params.put("user_guid", user);
        return q;
    }

    /** Adds old_name (the file name of path, without .epub) to each e-book of the answer. */
    private static JsonElement withOldName(JsonElement answer) {
        JsonElement content = answer.getAsJsonObject().get("content");
        if (content != null && content.isJsonArray()) {
            for (JsonElement book : content.getAsJsonArray()) oldName(book.getAsJsonObject());
        } else if (content != null && content.isJsonObject()) {
            oldName(content.getAsJsonObject().getAsJsonObject("ebook_info"));
        }
        return answer;
    }

    private static void oldName(JsonObject book) {
        String path = str(book, "path");
        book.addProperty("old_name", path.substring(path.lastIndexOf('/') + 1).replace(".epub", ""));
    }

    /** addbookRack(user_guid, ebook_guid, case_guid): puts the e-book on the user's shelf (once). */
    private static JsonElement addToShelf(StubServer s, StubServer.Request r) {
        if (s.find("users", "user_guid", r.get("user_guid")) == null) return reply(201, "用户不存在", null);
        if (s.find("ebooks", "ebook_guid", r.get("ebook_guid")) == null) return reply(201, "电子书不存在", null);
        for (JsonElement row : s.list("ebook_racks")) {
            JsonObject rack = row.getAsJsonObject();
            if (str(rack, "user_guid").equals(r.get("user_guid")) && str(rack, "ebook_guid").equals(r.get("ebook_guid"))) {
                return reply(200, "已在书架", null);
            }
        }
        s.list("ebook_racks").add(obj("id", String.valueOf(IDS.incrementAndGet()), "user_guid", r.get("user_guid"),
            "ebook_guid", r.get("ebook_guid")));
        return reply(200, "已加入书架", null);
    }

    /** bookrackBookList(user_guid, page): the shelf, last added first; id is the shelf entry's. */
    private static JsonElement shelf(StubServer s, StubServer.Handler detail, StubServer.Request r) {
        JsonArray all = s.list("ebook_racks");
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject rack = all.get(i).getAsJsonObject();
            if (!str(rack, "user_guid").equals(r.get("user_guid"))) continue;
            JsonObject book = withOldName(detail.handle(ebookQuery(str(rack, "ebook_guid"), r.get("user_guid"))))
                .getAsJsonObject().getAsJsonObject("content").getAsJsonObject("ebook_info");
            book.addProperty("id", str(rack, "id"));
            rows.add(book);
        }
        int page = Math.max(1, r.getInt("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(rows.size(), page * 10); i++) out.add(rows.get(i));
        return out.size() == 0 ? reply(203, "暂无数据", null) : ok(out);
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
}
