/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 * Program S's drifting-book hand-over, share and exchange records, FAQ and library delivery (S11, S29, S33, S38).
 */
package stubserver;

final class ApiSRecord {

    private ApiSRecord() {
    }

    static void register(StubServer s) {
        for (String path : new String[] {"port/drift/getQr", "port/drift/bookExtends"}) {
            if (s.handler(ApiS.BASE + path) == null) s.route(ApiS.BASE + path, s.handler(ApiU.BASE + path));
        }
    }
}
