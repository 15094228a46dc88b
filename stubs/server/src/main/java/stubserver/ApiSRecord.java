/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 * Program S's drifting-book hand-over, share and exchange records, FAQ and library delivery (S11, S29, S33, S38).
 */
package stubserver;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ApiSRecord {

    private static final int PAGE_SIZE = 10;

    private ApiSRecord() {
    }

    static void register(StubServer s) {
        for (String path : new String[] {"port/drift/getQr", "port/drift/bookExtends", "port/bookDistribution/getLibList",
                "port/bookDistribution/getCaseList", "port/bookDistribution/applyDistribution"}) {
            if (s.handler(ApiS.BASE + path) == null) s.route(ApiS.BASE + path, s.handler(ApiU.BASE + path));
        }
        s.route(ApiS.BASE + "port/bookDistribution/searchBookInfo", r -> catalogue(s, r));
    }

    /**
     * searchBookInfo(lib_id, content, page): the library's books whose title or author holds the text, each with
     * its copies (holding) and the first copy's bar code.
     */
    private static JsonElement catalogue(StubServer s, StubServer.Request r) {
        String text = r.get("content").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.list("library_books")) {
            JsonObject book = element.getAsJsonObject();
            if (!str(book, "lib_id").equals(r.get("lib_id")) || text.isEmpty()
                    || !str(book, "book_name").contains(text) && !str(book, "author").contains(text)) continue;
            JsonObject row = book.deepCopy();
            JsonArray holding = book.getAsJsonArray("holding");
            if (holding.size() > 0) row.addProperty("barcode", str(holding.get(0).getAsJsonObject(), "barcode"));
            rows.add(row);
        }
        int page = Math.max(1, r.getInt("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) out.add(rows.get(i));
        return out.size() == 0 ? reply(203, "暂无数据", null) : ok(out);
    }
}
