/*
 * Part of the backend stand-in: the endpoints of program S (sharebooks/http/subscribers/ApiService.kt),
 * under its Retrofit base path /readshareadmin/public/. Where S calls the same path as program U
 * and parses the same bean shape, the U handler answers.
 */
package stubserver;

final class ApiS {

    static final String BASE = "/readshareadmin/public/";

    private ApiS() {
    }

    static void register(StubServer s) {
        for (String path : new String[] {"port/versionNews/versionCheck", "port/index/getRecommend",
                "port/index/getPayNotTake", "port/readHome/index"}) {
            s.route(BASE + path, s.handler(ApiU.BASE + path));
        }
        // Map markers: program S reads "no result here, the nearest chest instead" as code 203 where U reads 210.
        StubServer.Handler markers = s.handler(ApiU.BASE + "port/index");
        s.route(BASE + "port/index", r -> {
            com.google.gson.JsonObject reply = markers.handle(r).getAsJsonObject();
            if (reply.get("code").getAsInt() == 210) reply.addProperty("code", 203);
            return reply;
        });
    }
}
