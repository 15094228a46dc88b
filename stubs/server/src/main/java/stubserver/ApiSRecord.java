/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 * Program S's drifting-book hand-over, share and exchange records, FAQ and library delivery (S11, S29, S33, S38).
 */
package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class ApiSRecord {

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
        List<JsonObject> rows = ApiURead.catalogueMatches(s, r);
        for (JsonObject row : rows) {
            JsonArray holding = row.getAsJsonArray("holding");
            if (holding.size() > 0) row.addProperty("barcode", str(holding.get(0).getAsJsonObject(), "barcode"));
        }
        return ApiURead.pageOr203(rows, r);
    }
}
