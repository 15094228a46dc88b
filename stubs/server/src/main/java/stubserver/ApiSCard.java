/*
 * Part of the backend stand-in: endpoints of the sharebooks app (program S: ApiService.kt under
 * /readshareadmin/public/; program M: the /Port/ URLs written in module/), see ApiS.
 */
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class ApiSCard {

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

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
        s.route(ApiS.BASE + "facecard/certificate/getsign", r -> ok(obj("app_id", "IDA00000001", "user_id", r.get("user_guid"),
            "order_id", r.get("type") + System.currentTimeMillis(), "nonce_str", Long.toHexString(s.random.nextLong()),
            "sign", Long.toHexString(s.random.nextLong()), "license", "stub-license")));
        s.route(ApiS.BASE + "port/drift/bookInfoByApp", r -> driftTrack(s, r));
        s.route(ApiS.BASE + "port/drift/commitList", r -> driftComments(s, r));
        s.route(ApiS.BASE + "port/drift/bookCommit", r -> driftComment(s, r));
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
