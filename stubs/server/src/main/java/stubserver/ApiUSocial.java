/*
 * Part of the backend stand-in: endpoints of program U (usharegobook/network/ApiService.kt), see ApiU.
 */
package stubserver;

final class ApiUSocial {

    private ApiUSocial() {
    }

    static void register(StubServer s) {
    }
}
