/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 * Program M's life articles and community events (M08-M10).
 */
package stubserver;

final class ApiMContent {

    private ApiMContent() {
    }

    static void register(StubServer s) {
    }
}
