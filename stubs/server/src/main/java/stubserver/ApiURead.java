/*
 * Part of the backend stand-in: endpoints of program U (usharegobook/network/ApiService.kt), see ApiU.
 */
package stubserver;

final class ApiURead {

    private ApiURead() {
    }

    static void register(StubServer s) {
    }
}
