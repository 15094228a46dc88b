/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 */
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ApiSChest {

    private ApiSChest() {
    }

    static void register(StubServer s) {
        // City selection, a chest's catalogue, reservations, the lock server's address (S15, S17-S19):
        // the same paths and bean shapes as program U's.
        for (String path : new String[] {"port/text/hotCity", "port/text/getCityAll", "port/bookCaseInfo/getBookCaseType",
                "port/bookCaseInfo/getBookListByType", "port/bookCaseInfo/getBookDetail", "port/bookcase/makeList",
                "port/libBorrow/checkPwd", "port/text/getServerIp"}) {
            if (s.handler(ApiS.BASE + path) == null) s.route(ApiS.BASE + path, s.handler(ApiU.BASE + path));
        }
        // Reservations (S17, S18): program S cancels by make_guid alone, with an empty user_guid.
        StubServer.Handler reserve = s.handler(ApiU.BASE + "port/bookCaseInfo/makebook");
        s.route(ApiS.BASE + "port/bookCaseInfo/makebook", r -> {
            JsonObject made = s.find("reservations", "make_guid", r.get("make_guid"));
            if (r.get("user_guid").isEmpty() && made != null) r.params.put("user_guid", str(made, "user_guid"));
            return reserve.handle(r);
        });
        // Search near me (S16): the map search of program U, remembering each search as the user's history.
        StubServer.Handler search = s.handler(ApiU.BASE + "port/indexsearch");
        s.route(ApiS.BASE + "port/indexsearch", r -> {
            remember(s, r.get("user_guid"), "1", r.get("content").trim());
            return search.handle(r);
        });
        // At the chest (S20-S27): borrowing, buying, sharing, exchanging, returning, drifting, the
        // door reports; the same paths, parameters and bean shapes as program U's.
        for (String path : new String[] {"port/affirmBorrowShare/ascertainData", "port/affirmBorrowShare/colseSuccess",
                "port/affirmBorrowShare/userDirectOpen", "port/affirmBorrowShare/lockCaseNumguid",
                "port/affirmBorrowShare/cancelState", "port/libBorrow/getLibBookInfo", "port/libBorrow/returnLibBook",
                "port/driftInfo/conBorrow", "port/driftInfo/conBorrowSatchel", "port/driftInfo/getDriftBookInfoByBorrowInfo",
                "port/driftInfo/bookInfoShare", "port/driftInfo/bookInfoShareSatchel", "port/shareinfo/getIntegral",
                "port/shareInfo/bookInfoShare", "port/shareInfo/bookInfoShareSatchel", "port/shareInfo/conBorrow",
                "port/shareInfo/conBorrowSatchel", "port/payInfo/payTypeData", "port/payInfo/getOrder",
                "port/payInfo/getOpenCaseInfo", "port/touristHandbook/saveGetRecord", "index/bookClusterApi/getBookinfo",
                "port/bookCaseInfo/getTypeList"}) {
            if (s.handler(ApiS.BASE + path) == null) s.route(ApiS.BASE + path, s.handler(ApiU.BASE + path));
        }
        // The lock server's login token: program S asks for it with the user's id (U: the chest's).
        s.route(ApiS.BASE + "port/jwtInfo/getToken", r -> s.find("users", "user_guid", r.get("id")) == null
            ? reply(201, "用户不存在", null) : ok(obj("token", s.issueToken(r.get("id")))));
        // Borrowing: program S offers to switch to the chest's library card on 203 (U: 206).
        StubServer.Handler borrow = s.handler(ApiU.BASE + "port/libborrow/conBorrow");
        s.route(ApiS.BASE + "port/libborrow/conBorrow", r -> {
            JsonObject answer = borrow.handle(r).getAsJsonObject();
            if (answer.get("code").getAsInt() == 206) answer.addProperty("code", 203);
            return answer;
        });
        // The tourist handbook: program S asks by chest alone; its handbook's door answers.
        StubServer.Handler handbook = s.handler(ApiU.BASE + "port/touristHandbook/getTouristHandbookCommand");
        s.route(ApiS.BASE + "port/touristHandbook/getTouristHandbookCommand", r -> {
            JsonObject chest = s.find("chests", "guid", r.get("case_guid"));
            JsonArray handbooks = chest == null || !chest.has("tourist_handbook") ? new JsonArray() : chest.getAsJsonArray("tourist_handbook");
            if (handbooks.size() > 0) r.params.put("case_num_guid", str(handbooks.get(0).getAsJsonObject(), "case_num_guid"));
            return handbook.handle(r);
        });
        // The Mine tab (S18's reservation card): the user's top half as program U's; the lower half
        // the user's library books, e-book shelf and reservations in force.
        if (s.handler(ApiS.BASE + "port/perCenter/upperPart") == null) {
            s.route(ApiS.BASE + "port/perCenter/upperPart", s.handler(ApiU.BASE + "port/perCenter/upperPart"));
        }
        StubServer.Handler reservations = s.handler(ApiS.BASE + "port/bookcase/makeList");
        s.route(ApiS.BASE + "port/perCenter/bottomHalf", r -> {
            JsonObject user = s.find("users", "user_guid", r.get("user_guid"));
            if (user == null) return reply(201, "用户不存在", null);
            JsonArray ebooks = new JsonArray();
            for (JsonElement row : s.list("ebook_racks")) {
                JsonObject rack = row.getAsJsonObject();
                JsonObject ebook = str(rack, "user_guid").equals(r.get("user_guid")) ? s.find("ebooks", "ebook_guid", str(rack, "ebook_guid")) : null;
                if (ebook != null) ebooks.add(obj("ebook_guid", str(ebook, "ebook_guid"), "ebook_name", str(ebook, "ebook_name"), "img", str(ebook, "img")));
            }
            r.params.put("state", "1");
            JsonObject made = reservations.handle(r).getAsJsonObject();
            return ok(obj("study_book", user.has("collect_books") ? user.get("collect_books") : new JsonArray(), "ebook", ebooks,
                "make_book", made.has("content") ? made.get("content") : new JsonArray()));
        });
        // Publishers for the book form (S22): those of the known books whose name holds the words.
        s.route(ApiS.BASE + "port/bookCaseInfo/publishSearch", r -> {
            java.util.Set<String> presses = new java.util.TreeSet<>();
            for (JsonElement c : s.list("chests")) {
                for (JsonElement b : c.getAsJsonObject().getAsJsonArray("books")) presses.add(str(b.getAsJsonObject(), "press"));
            }
            for (JsonElement b : s.list("new_books")) presses.add(str(b.getAsJsonObject(), "press"));
            presses.removeIf(p -> p.isEmpty() || !p.contains(r.get("name").trim()));
            return presses.isEmpty() ? reply(203, "暂无数据", null) : ok(presses);
        });
        s.route(ApiS.BASE + "port/searchHistory/getHistoryList", r -> history(s, r));
        s.route(ApiS.BASE + "port/searchHistory/clearHistory", r -> {
            s.list("search_history").remove(entry(s, r.get("user_guid"), r.get("type")));
            return reply(200, "清除成功", null);
        });
    }

    /** The user's search words of the type, newest first. */
    private static JsonElement history(StubServer s, StubServer.Request r) {
        JsonObject entry = entry(s, r.get("user_guid"), r.get("type"));
        if (entry == null || entry.getAsJsonArray("words").size() == 0) return reply(203, "暂无数据", null);
        return ok(entry.get("words"));
    }

    private static void remember(StubServer s, String user, String type, String word) {
        if (user.isEmpty() || word.isEmpty()) return;
        JsonObject entry = entry(s, user, type);
        if (entry == null) {
            entry = obj("user_guid", user, "type", type, "words", new JsonArray());
            s.list("search_history").add(entry);
        }
        JsonArray words = entry.getAsJsonArray("words");
        words.remove(new com.google.gson.JsonPrimitive(word));
        JsonArray newest = new JsonArray();
        newest.add(word);
        newest.addAll(words);
        entry.add("words", newest);
    }

    private static JsonObject entry(StubServer s, String user, String type) {
        for (JsonElement element : s.list("search_history")) {
            JsonObject entry = element.getAsJsonObject();
            if (str(entry, "user_guid").equals(user) && str(entry, "type").equals(type)) return entry;
        }
        return null;
    }
}
