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
                "port/libBorrow/checkPwd", "port/text/getServerIp", "port/jwtInfo/getToken"}) {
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
