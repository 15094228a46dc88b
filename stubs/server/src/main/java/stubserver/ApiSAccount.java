/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 * Program S's account and settings calls (jobs S02–S13); where S sends the same fields and parses
 * the same shape as program U, U's handler answers.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

final class ApiSAccount {

    private static final String BASE = ApiS.BASE;

    private ApiSAccount() {
    }

    static void register(StubServer s) {
        for (String path : new String[] {"port/login/send", "port/login/authentication",
                "port/perCenter/perDataDetail", "port/perCenter/perDataEdit", "port/personalSettings/appeal",
                "port/perSet/feedBack", "port/updateAccount/againVerify"}) {
            if (s.handler(BASE + path) == null) s.route(BASE + path, s.handler(ApiU.BASE + path));
        }
        // S reads the addresses of pictures uploaded together as one text joined by "|".
        StubServer.Handler upload = s.handler(ApiU.BASE + "port/uploadsImg/commonUploadImgs");
        s.route(BASE + "port/uploadsImg/commonUploadImgs", r -> {
            JsonObject reply = upload.handle(r).getAsJsonObject();
            if (reply.get("content") instanceof JsonObject) {
                reply.getAsJsonObject("content").addProperty("img", str(reply.getAsJsonObject("content"), "img").replace(",", "|"));
            }
            return reply;
        });
        StubServer.Handler login = s.handler(ApiU.BASE + "port/login/login");
        s.route(BASE + "port/login/login", r -> withAuthen(login.handle(r)));
        s.route(BASE + "port/perSet/problemList", r -> s.list("problems").size() == 0 ? reply(203, "暂无数据", null)
            : ok(s.data("problems")));
        s.route(BASE + "port/perSet/aboutUs", r -> ok(obj("aboutus", str(s.data("about").getAsJsonObject(), "content"))));
        s.route(BASE + "port/login/logout", r -> reply(200, "退出成功", null));
        s.route(BASE + "port/index/checkinfo", r -> checkInfo(s, r));
        s.route(BASE + "port/updateAccount/firstVerify", r -> firstVerify(s, r));
    }

    /** S's login also tells (authen) whether a user not yet real-named may still verify: here always. */
    private static JsonElement withAuthen(JsonElement answer) {
        JsonElement content = answer.getAsJsonObject().get("content");
        if (content != null && content.isJsonObject()) content.getAsJsonObject().addProperty("authen", "YES");
        return answer;
    }

    /** singleLogin(user_guid, device_id, type): is_lost when the account last logged in on another device. */
    private static JsonObject checkInfo(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "user_guid", r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        boolean lost = user.has("device_id") && !str(user, "device_id").equals(r.get("device_id"));
        return ok(obj("is_authen", !str(user, "id_card").isEmpty(), "is_lost", lost, "is_past", false));
    }

    /** updateAccountFirst(user_guid, verify): the code last sent to the account's current phone. */
    private static JsonObject firstVerify(StubServer s, StubServer.Request r) {
        JsonObject user = s.find("users", "user_guid", r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        if (!r.get("verify").equals(s.smsCode(str(user, "tel")))) return reply(201, "验证码错误", null);
        return reply(200, "验证成功", null);
    }
}
