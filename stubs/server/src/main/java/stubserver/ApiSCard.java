/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 * Online card applications (S34, S35) wait for their face check in PENDING, then join card_operations.
 */
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class ApiSCard {

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final AtomicInteger IDS = new AtomicInteger(1000);
    /** Applications filed by faceCertAddInfoV2, by temp_guid, until their face check is reported. */
    private static final Map<String, JsonObject> PENDING = new ConcurrentHashMap<>();

    private ApiSCard() {
    }

    static void register(StubServer s) {
        s.route(ApiS.BASE + "port/index/problemReport", r -> report(s, r));
        for (String path : new String[] {"port/shareInfo/bookCaseFeedback", "port/drift/bookList", "port/drift/bookLost",
                "port/libBorrow/borrowLibList", "port/libBorrow/renewBook", "port/perColl/orderRecordDetail",
                "port/perColl/orderRecordFeedback", "port/perColl/shareBorrowList", "port/perColl/shareBorrowDetail",
                "port/perColl/shareBorrowDel", "port/bookDistribution/myApplyList", "port/bookDistribution/cancelApply",
                "facecard/getlib/getLibName", "port/libBorrow/bindReaderList", "port/libBorrow/readerIdDel",
                "port/libBorrow/bingLibCard", "port/libBorrow/checkPwd"}) {
            if (s.handler(ApiS.BASE + path) == null) s.route(ApiS.BASE + path, s.handler(ApiU.BASE + path));
        }
        StubServer.Handler orders = s.handler(ApiU.BASE + "port/perColl/orderRecordList");
        s.route(ApiS.BASE + "port/perColl/orderRecordList", r -> datedOrders(orders.handle(r)));
        s.route(ApiS.BASE + "port/bookDistribution/myApplyDetail", r -> {
            JsonObject apply = s.find("deliveries", "guid", r.get("apply_guid"));
            return apply == null ? reply(201, "申请不存在", null) : ok(apply);
        });
        s.route(ApiS.BASE + "facecard/certlist/operList", r -> cardOperations(s, r));
        s.route(ApiS.BASE + "facecard/certlist/getDetail", r -> {
            JsonObject operation = s.find("card_operations", "guid", r.get("oper_guid"));
            return operation == null ? reply(201, "记录不存在", null) : ok(operation.get("detail"));
        });
        s.route(ApiS.BASE + "facecard/getlib/getLibInfo", r -> {
            JsonObject lib = s.find("libraries", "id", r.get("lib_id"));
            return lib == null || !lib.has("apply") ? reply(201, "该馆暂未开通在线办证", null) : ok(lib.get("apply"));
        });
        // In this stub the app_id and license are fixed strings and nonce_str and sign are random
        // hex numbers, so the sign is not computed from the other fields. A signing endpoint
        // backed by a real face-verification service derives its signature from the order's
        // parameters.
        s.route(ApiS.BASE + "facecard/certificate/getsign", r -> ok(obj("app_id", "IDA00000001", "user_id", r.get("user_guid"),
            "order_id", r.get("type") + System.currentTimeMillis(), "nonce_str", Long.toHexString(s.random.nextLong()),
            "sign", Long.toHexString(s.random.nextLong()), "license", "stub-license")));
        s.route(ApiS.BASE + "facecard/certlist/logintransaction", r -> r.get("verify").isEmpty()
            || !r.get("verify").equals(s.smsCode(r.get("tel"))) ? reply(201, "验证码错误", null) : reply(200, "验证成功", null));
        s.route(ApiS.BASE + "facecard/certificate/faceCertAddInfoV2", r -> faceCertAdd(s, r));
        s.route(ApiS.BASE + "facecard/certificate/supplementaryData", r -> {
            JsonObject operation = PENDING.remove(r.get("temp_guid"));
            if (operation == null) return reply(201, "申请不存在或已提交", null);
            if (!r.get("node").equals("1")) return reply(201, "人脸核验未通过", null);
            return issued(s, operation);
        });
        // The info string names sign_type RSA2 but carries no sign parameter, and target_id is
        // only the next value of this class's counter. An Alipay authorization info string that a
        // real server prepares is signed before the app hands it to Alipay.
        s.route(ApiS.BASE + "facecard/aliAuthCertificate/getinfoStr", r -> ok(obj("info", "apiname=com.alipay.account.auth"
            + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" + IDS.incrementAndGet() + "&sign_type=RSA2")));
        s.route(ApiS.BASE + "facecard/aliAuthCertificate/getUserInfo", r -> aliUser(s, r));
        s.route(ApiS.BASE + "facecard/aliAuthCertificate/aliFaceCertAddInfo", r -> {
            JsonObject user = s.find("users", "user_guid", r.get("user_guid"));
            if (r.get("user_id").isEmpty() || user == null) return reply(201, "支付宝授权已失效，请重新授权", null);
            Object operation = application(s, r, user, str(user, "tel"), 6);
            return operation instanceof JsonObject ? issued(s, (JsonObject) operation) : reply(201, (String) operation, null);
        });
        s.route(ApiS.BASE + "port/drift/bookInfoByApp", r -> driftTrack(s, r));
        s.route(ApiS.BASE + "port/drift/commitList", r -> driftComments(s, r));
        s.route(ApiS.BASE + "port/drift/bookCommit", r -> driftComment(s, r));
    }

    /** faceCertAddInfoV2(username, id_card, user_guid: the phone checked, lib_id, type_id, ...): waits for the face check. */
    private static JsonElement faceCertAdd(StubServer s, StubServer.Request r) {
        String tel = r.get("user_guid");
        JsonObject user = s.find("users", "user_guid", tel);
        if (user == null) user = s.find("users", "tel", tel);
        Object operation = application(s, r, user, user != null && tel.equals(str(user, "user_guid")) ? str(user, "tel") : tel, 1);
        if (!(operation instanceof JsonObject)) return reply(201, (String) operation, null);
        String tempGuid = "tmp-" + str((JsonObject) operation, "guid");
        PENDING.put(tempGuid, (JsonObject) operation);
        return ok(obj("temp_guid", tempGuid));
    }

    /**
     * The card operation a form asks for (node 1 face check, 6 Alipay), with what its library's
     * fill_data requires (1 head image, 2 address, 3 ID card pictures, 4 email, 5 nation, 6 native
     * place), or the reason it is refused; it keeps the ID card pictures sent. One ID number gets one
     * card from a library.
     */
    private static Object application(StubServer s, StubServer.Request r, JsonObject user, String tel, int node) {
        JsonObject lib = s.find("libraries", "id", r.get("lib_id"));
        if (lib == null || !lib.has("apply")) return "该馆暂未开通在线办证";
        JsonObject apply = lib.getAsJsonObject("apply");
        JsonObject type = null;
        for (JsonElement t : apply.getAsJsonArray("card_type")) {
            if (str(t.getAsJsonObject(), "id").equals(r.get("type_id"))) type = t.getAsJsonObject();
        }
        if (type == null) return "请选择卡类型";
        String idCard = r.get("id_card").trim().toUpperCase(Locale.ROOT);
        if (r.get("username").isBlank() || !idCard.matches("\\d{17}[\\dX]")) return "姓名或身份证号码有误";
        String[][] required = {{"1", "head_img", "请上传头像"}, {"2", "address", "请填写居住地"}, {"3", "card_front", "请上传身份证照片"},
            {"3", "card_reverse", "请上传身份证照片"}, {"4", "email", "请填写邮箱"}, {"5", "nation", "请填写民族"}, {"6", "native", "请填写籍贯"}};
        for (String[] field : required) {
            if (apply.getAsJsonArray("fill_data").contains(new JsonPrimitive(Integer.parseInt(field[0])))
                    && r.get(field[1]).isBlank()) return field[2];
        }
        for (JsonElement element : s.list("card_operations")) {
            JsonObject old = element.getAsJsonObject();
            if (str(old, "name").equals(str(lib, "name")) && str(old, "id_card").equals(idCard) && old.get("state").getAsInt() != 4) {
                return "该身份证已在本馆办理过读者证";
            }
        }
        double cash = type.get("cash").getAsDouble();
        int state = cash > 0 ? 3 : 2;
        String now = LocalDateTime.now().format(TIME);
        JsonObject cashInfo = obj("cash", String.format(Locale.ROOT, "%.2f", cash), "name", str(type, "cert_name"),
            "is_need", cash > 0 ? 2 : 1, "binding", (int) cash, "unit", "元");
        String claimCode = state == 2 ? String.format("%010d", s.random.nextInt(Integer.MAX_VALUE)) : "";
        return obj("guid", "op-" + IDS.incrementAndGet(), "user_guid", user == null ? "" : str(user, "user_guid"),
            "name", str(lib, "name"), "tel", tel, "username", r.get("username").trim(), "id_card", idCard, "reader_id", "",
            "cert_name", str(type, "cert_name"), "state", state, "node", node, "create_time", now, "cash", cashInfo,
            "card_front", r.get("card_front"), "card_reverse", r.get("card_reverse"),
            "detail", obj("lib_info", obj("name", str(lib, "name"), "type", str(lib, "pavilion"), "address", str(apply, "address"),
                "tel", str(lib, "tel")), "other", obj("qr_code", "", "state", state, "create_time", now, "cash", cashInfo),
                "user_info", obj("reader_id", "", "claim_code", claimCode, "id_card", idCard, "tel", tel, "username", r.get("username").trim())));
    }

    /** Files the card operation; the reply tells what is to pay and where the card is collected. */
    private static JsonElement issued(StubServer s, JsonObject operation) {
        s.list("card_operations").add(operation);
        return reply(200, "提交成功", obj("guid", str(operation, "guid"), "cash_info", operation.get("cash"),
            "address", str(operation.getAsJsonObject("detail").getAsJsonObject("lib_info"), "address")));
    }

    /** getUserInfoByAli(auth_code, user_guid, lib_id): the real name and ID number of the account Alipay signed in. */
    private static JsonElement aliUser(StubServer s, StubServer.Request r) {
        JsonObject lib = s.find("libraries", "id", r.get("lib_id"));
        if (lib == null || !lib.has("apply")) return reply(201, "该馆暂未开通在线办证", null);
        JsonObject user = s.find("users", "user_guid", r.get("user_guid"));
        // Here auth_code is only checked for being non-empty and is never sent anywhere; the name
        // and ID number come from the stub's own user record. With real Alipay authorization, the
        // auth code has to be exchanged with Alipay's service to learn which account signed in.
        if (r.get("auth_code").isEmpty() || user == null) return reply(201, "支付宝授权失败", null);
        if (str(user, "id_card").isEmpty()) return reply(201, "请先完成实名认证", null);
        return ok(obj("username", str(user, "username"), "id_card", str(user, "id_card")));
    }

    /** The request's page (1-based) of the rows, PAGE_SIZE a page. */
    private static JsonArray page(List<JsonObject> rows, StubServer.Request r) {
        int page = Math.max(1, r.getInt("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) out.add(rows.get(i));
        return out;
    }

    /** orderRecordList(user_guid, page): program U's order rows, each with its date and time apart. */
    private static JsonElement datedOrders(JsonElement reply) {
        JsonElement content = reply.getAsJsonObject().get("content");
        if (content != null && content.isJsonArray()) {
            for (JsonElement element : content.getAsJsonArray()) {
                JsonObject order = element.getAsJsonObject();
                String[] time = (str(order, "add_time") + " ").split(" ");
                order.addProperty("date", time[0]);
                order.addProperty("time", time.length > 1 ? time[1] : "");
            }
        }
        return reply;
    }

    /** getCardOperListBean(user_guid, node, page): my card applications, newest first. */
    private static JsonElement cardOperations(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.list("card_operations")) {
            JsonObject operation = element.getAsJsonObject();
            if (str(operation, "user_guid").equals(r.get("user_guid"))) rows.add(0, operation);
        }
        JsonArray page = page(rows, r);
        return page.size() == 0 ? reply(203, "暂无数据", null) : ok(page);
    }

    /** The comments on one journey step, newest first. */
    private static List<JsonObject> comments(StubServer s, String logId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.list("drift_comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (str(comment, "log_id").equals(logId)) rows.add(0, comment);
        }
        return rows;
    }

    /** getDriftingTrack(id, page): the drifting book with a page of its journey, each step with its latest comments. */
    private static JsonElement driftTrack(StubServer s, StubServer.Request r) {
        JsonObject record = s.find("drift_records", "id", r.get("id"));
        if (record == null) return reply(201, "记录不存在", null);
        List<JsonObject> steps = new ArrayList<>();
        for (JsonElement element : s.list("drift_logs")) {
            JsonObject step = element.getAsJsonObject().deepCopy();
            if (!str(step, "ban_code").equals(str(record, "ban_code"))) continue;
            JsonArray latest = new JsonArray();
            for (JsonObject comment : comments(s, str(step, "id"))) if (latest.size() < 3) latest.add(comment);
            step.add("commit_list", latest);
            steps.add(step);
        }
        JsonObject content = record.deepCopy();
        content.add("drift_log", page(steps, r));
        return ok(content);
    }

    /** getDriftingTrackComment(log_id, page): the comments on one journey step. */
    private static JsonElement driftComments(StubServer s, StubServer.Request r) {
        List<JsonObject> rows = comments(s, r.get("log_id"));
        return ok(obj("current_page", Math.max(1, r.getInt("page", 1)), "data", page(rows, r), "total", rows.size(),
            "per_page", PAGE_SIZE, "last_page", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
    }

    /** sendDrifComment(user_guid, log_id, content): a comment on a journey step. */
    private static JsonElement driftComment(StubServer s, StubServer.Request r) {
        if (r.get("content").isBlank()) return reply(201, "请输入评论内容", null);
        JsonObject user = s.find("users", "user_guid", r.get("user_guid"));
        if (user == null) return reply(201, "用户不存在", null);
        s.list("drift_comments").add(obj("log_id", r.get("log_id"), "nickname", str(user, "nickname"),
            "head_img", str(user, "head_img"), "comment", r.get("content"), "create_time", LocalDateTime.now().format(TIME)));
        return reply(200, "评论成功", null);
    }

    /** problemReport(user_guid, content, img, location, serial_number): a chest reported from the map. */
    private static JsonElement report(StubServer s, StubServer.Request r) {
        if (r.get("content").isBlank()) return reply(201, "请填写问题描述", null);
        s.list("chest_reports").add(obj("user_guid", r.get("user_guid"), "serial_number", r.get("serial_number"),
            "content", r.get("content"), "img", r.get("img"), "location", r.get("location")));
        return reply(200, "栈点" + r.get("serial_number") + "的报备已提交", null);
    }
}
