/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
                "port/libCenter/myAtten", "port/perAtt/userSign", "port/perAtt/scoreRecordList",
                "port/perAtt/scoreRole", "port/perStu/myAttention", "port/perStu/attentionMy", "port/perStu/stuBooks",
                "port/perStu/studyBookList", "port/perStu/stuBookDels", "port/libCenter/studyInBookInfo",
                "port/libcenter/bookdetail", "port/libCenter/bookCollect", "port/libCenter/clearCollect",
                "port/libCenter/bookCommentReply", "port/libCenter/bookCommentLike", "port/libCenter/clearBookCommentLike",
                "port/perSys/msgList", "port/perSys/msgdetail", "port/perSys/msgDel", "port/perSys/msgAllRead",
                "port/perSys/myComList", "port/likeyou/likeList"}) {
            if (s.handler(ApiS.BASE + path) == null) s.route(ApiS.BASE + path, s.handler(ApiU.BASE + path));
        }
        // A user's library page: the profile, another user's booklists and search, removing a follower.
        s.route(ApiS.BASE + "port/libCenter/taIndex", r -> profile(s, r));
        StubServer.Handler typeBooks = s.handler(ApiU.BASE + "port/perStu/studyBookList");
        s.route(ApiS.BASE + "port/libCenter/taBookList", r -> typeBooks.handle(as(r, r.get("other_user_guid"))));
        StubServer.Handler booklists = s.handler(ApiU.BASE + "port/perStu/stuBooks");
        s.route(ApiS.BASE + "port/libCenter/searchTaBook", r -> {
            JsonElement lists = booklists.handle(as(r, r.get("other_user_guid"))).getAsJsonObject().get("content");
            JsonArray found = new JsonArray();
            String text = r.get("content").trim();
            for (JsonElement list : lists == null || !lists.isJsonArray() ? new JsonArray() : lists.getAsJsonArray()) {
                for (JsonElement book : list.getAsJsonObject().getAsJsonArray("book_info")) {
                    if (str(book.getAsJsonObject(), "book_name").contains(text) || str(book.getAsJsonObject(), "author").contains(text)) found.add(book);
                }
            }
            return found.size() == 0 ? reply(203, "暂无数据", null) : ok(found);
        });
        s.route(ApiS.BASE + "port/libCenter/removeAtten", r -> {
            JsonObject fan = s.find("users", "user_guid", r.get("other_user_guid"));
            if (fan == null || !fan.getAsJsonArray("follows").remove(new JsonPrimitive(r.get("user_guid")))) {
                return reply(201, "对方未关注你", null);
            }
            return reply(200, "已移除粉丝", null);
        });

        // A book's reviews (or a review's replies) as a plain list, without U's paging frame.
        StubServer.Handler reviews = s.handler(ApiU.BASE + "port/libCenter/bookCommentReplyListV2");
        s.route(ApiS.BASE + "port/libCenter/bookCommentReplyList", r -> {
            JsonObject answer = reviews.handle(r).getAsJsonObject();
            JsonElement content = answer.get("content");
            if (content == null || !content.isJsonObject()) return answer;
            JsonArray rows = content.getAsJsonObject().getAsJsonArray("data");
            return rows.size() == 0 ? reply(203, "暂无数据", null) : ok(rows);
        });

        // S's week of sign-ins marks a signed day "selected" (U's answer says YES/NO).
        StubServer.Handler signs = s.handler(ApiU.BASE + "port/perAtt/userSignList");
        s.route(ApiS.BASE + "port/perAtt/userSignList", r -> {
            JsonObject answer = signs.handle(r).getAsJsonObject();
            JsonElement content = answer.get("content");
            if (content != null && content.isJsonObject() && content.getAsJsonObject().has("signList")) {
                for (JsonElement day : content.getAsJsonObject().getAsJsonArray("signList")) {
                    JsonObject d = day.getAsJsonObject();
                    d.addProperty("selected", "YES".equals(str(d, "selected")) ? "selected" : "");
                }
            }
            return answer;
        });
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

        // The e-book files S downloads (https://<file host>/Uploads/<path>): a small EPUB per seed e-book.
        for (JsonElement book : s.list("ebooks")) {
            s.uploads.put(str(book.getAsJsonObject(), "path"), epub(book.getAsJsonObject()));
        }
    }

    /**
     * A plain EPUB 2 of the e-book: container.xml -> OEBPS/content.opf -> toc.ncx, one XHTML page per
     * chapter of the seed (nested chapters nest in the table of contents), or two chapters when it has none.
     */
    private static byte[] epub(JsonObject book) {
        JsonArray chapters = book.has("chapters") ? book.getAsJsonArray("chapters") : new JsonArray();
        if (chapters.size() == 0) {
            chapters = new JsonArray();
            chapters.add(obj("chapter_name", "第一章", "chapter_src", "ch1.html"));
            chapters.add(obj("chapter_name", "第二章", "chapter_src", "ch2.html"));
        }
        StringBuilder items = new StringBuilder();
        StringBuilder spine = new StringBuilder();
        StringBuilder nav = new StringBuilder();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" "
                + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile "
                + "full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            pages(zip, book, chapters, items, spine, nav, new int[] {0});
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"utf-8\"?><package "
                + "xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\"><metadata "
                + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + str(book, "ebook_name") + "</dc:title>"
                + "<dc:creator>" + str(book, "author") + "</dc:creator><dc:identifier id=\"id\">" + str(book, "ebook_guid")
                + "</dc:identifier></metadata><manifest><item id=\"ncx\" href=\"toc.ncx\" "
                + "media-type=\"application/x-dtbncx+xml\"/>" + items + "</manifest><spine toc=\"ncx\">" + spine
                + "</spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"utf-8\"?><ncx "
                + "xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><docTitle><text>" + str(book, "ebook_name")
                + "</text></docTitle><docAuthor><text>" + str(book, "author") + "</text></docAuthor><navMap>" + nav
                + "</navMap></ncx>");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static void pages(ZipOutputStream zip, JsonObject book, JsonArray chapters, StringBuilder items,
            StringBuilder spine, StringBuilder nav, int[] order) throws IOException {
        for (JsonElement row : chapters) {
            JsonObject chapter = row.getAsJsonObject();
            String name = str(chapter, "chapter_name");
            String src = str(chapter, "chapter_src");
            String id = "p" + (++order[0]);
            // Each generated page holds only the chapter name, the book name and the seed's intro,
            // so a downloaded e-book here carries no real text, unlike a served upload of the
            // actual book.
            put(zip, "OEBPS/" + src, "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\">"
                + "<head><title>" + name + "</title></head><body><h2>" + name + "</h2><p>" + str(book, "ebook_name") + " · "
                + name + "。" + str(book, "intro") + "</p></body></html>");
            items.append("<item id=\"").append(id).append("\" href=\"").append(src)
                .append("\" media-type=\"application/xhtml+xml\"/>");
            spine.append("<itemref idref=\"").append(id).append("\"/>");
            nav.append("<navPoint id=\"").append(id).append("\" playOrder=\"").append(order[0]).append("\"><navLabel><text>")
                .append(name).append("</text></navLabel><content src=\"").append(src).append("\"/>");
            if (chapter.has("children")) pages(zip, book, chapter.getAsJsonArray("children"), items, spine, nav, order);
            nav.append("</navPoint>");
        }
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** The request as asked by (for the books of) the user given, page and filters kept. */
    private static StubServer.Request as(StubServer.Request r, String user) {
        StubServer.Request q = new StubServer.Request();
        q.params.putAll(r.params);
        q.params.put("user_guid", user);
        return q;
    }

    /** taIndex(user_guid, other_user_guid): the profile of other_user_guid as user_guid sees it (UseInfoBean). */
    private static JsonElement profile(StubServer s, StubServer.Request r) {
        JsonObject other = s.find("users", "user_guid", r.get("other_user_guid"));
        if (other == null) return reply(201, "用户不存在", null);
        String guid = str(other, "user_guid");
        int fans = 0;
        for (JsonElement u : s.list("users")) fans += following(u.getAsJsonObject(), guid) ? 1 : 0;
        JsonObject me = s.find("users", "user_guid", r.get("user_guid"));
        int state = !following(me, guid) ? 3 : following(other, r.get("user_guid")) ? 1 : 2;
        String manifesto = str(other, "manifesto");
        return ok(obj("guid", guid, "other_user_guid", guid, "nickname", str(other, "nickname"), "head_img", str(other, "head_img"),
            "province", str(other, "province"), "city", str(other, "city"), "sex", other.get("sex"), "hobby", other.get("hobby"),
            "manifesto", manifesto.isEmpty() ? null : manifesto, "score", Integer.parseInt(str(other, "score")),
            "is_attention", state, "attention_ta", fans, "ta_attention", other.getAsJsonArray("follows").size(),
            "book_total", other.has("collect_books") ? other.getAsJsonArray("collect_books").size() : 0,
            "library_act_show", false));
    }

    private static boolean following(JsonObject user, String other) {
        return user != null && user.getAsJsonArray("follows").contains(new JsonPrimitive(other));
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
        List<JsonObject> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject rack = all.get(i).getAsJsonObject();
            if (!str(rack, "user_guid").equals(r.get("user_guid"))) continue;
            JsonObject book = withOldName(detail.handle(ebookQuery(str(rack, "ebook_guid"), r.get("user_guid"))))
                .getAsJsonObject().getAsJsonObject("content").getAsJsonObject("ebook_info");
            book.addProperty("id", str(rack, "id"));
            rows.add(book);
        }
        return ApiURead.pageOr203(rows, r);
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
