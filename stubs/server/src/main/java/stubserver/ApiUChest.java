/*
 * Part of the backend stand-in: endpoints of program U (usharegobook/network/ApiService.kt), see ApiU.
 */
package stubserver;

final class ApiUChest {

    private ApiUChest() {
    }

    static void register(StubServer s) {
    }
}
