package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Q&A area of the API server stand-in (qa.json): problem chat (detail, answers, take, give back),
 * chat tools (re-check, coupon, assistant, summary, hospital guide), peer review and arbitration.
 */
class QaRoutes {

    static void register(Router router, final Store store) {
        // ProblemDetailRequest: the problem with its content groups ("content" is a JSON string).
        router.on("/api/problem/{id}/detail/", r -> detail(store, r, false));
        router.on("/clinic/v4/hospital_guide/{id}/detail/", r -> detail(store, r, true));

        // ContentCreateRequest: doctor=1, content=[{type,text|file,...}], insist; answers the problem.
        Router.Handler answer = r -> {
            JSONObject p = mine(store, r);
            JSONArray items = new JSONArray(r.param("content", "[]"));
            if (items.length() == 0) return Reply.error(400, "回复内容不能为空");
            JSONObject group = new JSONObject();
            group.put("id", "c" + store.nextId());
            group.put("type", "d");
            group.put("created_time_ms", System.currentTimeMillis());
            group.put("items", items);
            p.getJSONArray("content").put(group);
            if (!p.optBoolean("hospital_guide") && !"c".equals(p.optString("status"))) p.put("status", "s");
            JSONObject out = new JSONObject();
            out.put("content_id", group.getString("id"));
            out.put("text", "");
            return out;
        };
        router.on("/api/problem/{id}/content/creation/", answer);
        router.on("/clinic/v4/hospital_guide/{id}/content/doctor_create/", answer);

        // Take a problem of the clinic pool: it becomes the doctor's, status assigned.
        router.on("/api/clinic/problem/{id}/assign/", r -> {
            JSONObject p = problem(store, r.pathParams.get("id"));
            if (!p.optString("doc_id").isEmpty() && !p.optString("doc_id").equals(r.docId())) {
                return ok(false, "该问题已被其他医生领取");
            }
            p.put("doc_id", r.docId());
            p.put("status", "a");
            return ok(true, "");
        });

        // Give a problem back to the pool.
        router.on("/api/problem/{id}/retreat/", r -> {
            JSONObject p = mine(store, r);
            p.put("doc_id", "");
            p.put("status", "n");
            return ok(true, "");
        });

        // RecheckupTimeDialogFragment: problem_id, interval (days).
        router.on("/clinic/v4/recheckup/send_suggestion", r -> {
            JSONObject p = problem(store, r.param("problem_id", ""));
            int days = r.intParam("interval", 0);
            if (days <= 0) return ok(false, "请输入复诊天数");
            p.put("recheckup_interval", days);
            return ok(true, "");
        });

        // InputBarFragment coupon: coupon_detail_id, problem_id -> ActionResult; a coupon post in the chat.
        router.on("/clinic/v4/coupon/doctor_dispatch_coupon/", r -> {
            JSONObject p = problem(store, r.param("problem_id", ""));
            JSONArray coupons = p.optJSONArray("coupons");
            for (int i = 0; coupons != null && i < coupons.length(); i++) {
                JSONObject c = coupons.getJSONObject(i);
                if (!c.optString("id").equals(r.param("coupon_detail_id"))) continue;
                coupons.remove(i);
                JSONObject group = new JSONObject();
                group.put("id", "c" + store.nextId());
                group.put("type", "d");
                group.put("created_time_ms", System.currentTimeMillis());
                group.put("items", new JSONArray().put(new JSONObject().put("type", "coupon").put("text", c.optString("name"))));
                p.getJSONArray("content").put(group);
                return ok(true, "");
            }
            return ok(false, "优惠券不存在或已发放");
        });

        // Special service / prescription proposal pages (web).
        router.on("/api/v8/click_special_service/", r -> page("发送特色服务", "问题 " + r.param("problem_id", "")));
        router.on("/api/v8/click_prescription_proposal/", r -> page("方案建议", "问题 " + r.param("problem_id", "")));
        router.on("/clinic/interrogation/{id}/summary/", r -> page("问题总结", "问题 " + r.pathParams.get("id")));
        router.on("/n_sub_site/doctor/doctor_summary", r -> page("总结帮助", "总结说明"));

        // AssistantSendRequest: source_problem_id, assistant_doctor_id -> {error_code, error_msg}.
        router.on("/clinic/v4/doctor_send/assistant/", r -> {
            JSONObject p = problem(store, r.param("source_problem_id", ""));
            JSONObject out = new JSONObject();
            if (!p.optString("assistant_doctor_id").equals(r.param("assistant_doctor_id"))) {
                out.put("error_code", "1");
                out.put("error_msg", "助手医生不存在");
                return out;
            }
            store.data("qa").getJSONArray("assistant_sends").put(new JSONObject()
                    .put("problem_id", r.param("source_problem_id")).put("assistant_doctor_id", r.param("assistant_doctor_id")));
            out.put("error_code", "0");
            out.put("error_msg", "");
            return out;
        });

        // SubmitProblemSummaryRequest: ehr_id, diagnosis, description, suggestion, present_drugs.
        router.on("/api/clinic/problem/{id}/online_referral_problem_summary/", r -> {
            JSONObject p = problem(store, r.pathParams.get("id"));
            if (r.param("diagnosis", "").isEmpty()) return ok(false, "请填写诊断");
            JSONObject s = new JSONObject();
            for (String k : new String[]{"ehr_id", "diagnosis", "description", "suggestion", "present_drugs"}) s.put(k, r.param(k, ""));
            p.put("summary", s);
            p.put("has_summary", true);
            return ok(true, "");
        });

        // Hospital guide (accompany) order: confirm -> answered with a refund deadline; deny -> closed.
        router.on("/clinic/v4/hospital_guide/{id}/doctor_confirm/", r -> {
            JSONObject p = mine(store, r);
            p.put("status", "s");
            p.put("refund_deadline", "7天后");
            return new JSONObject().put("success", true).put("refund_deadline", "7天后");
        });
        router.on("/clinic/v4/hospital_guide/{id}/doctor_deny/", r -> {
            JSONObject p = mine(store, r);
            p.put("status", "c");
            p.put("can_refund", false);
            return ok(true, "");
        });
    }

    static JSONObject ok(boolean success, String msg) throws Exception {
        JSONObject out = new JSONObject();
        out.put("success", success);
        out.put("error_msg", msg);
        return out;
    }

    static JSONObject problem(Store store, String id) throws Exception {
        JSONObject p = store.data("qa").getJSONObject("problems").optJSONObject(id == null ? "" : id);
        if (p == null) throw new Reply.Failure(404, "问题不存在");
        return p;
    }

    /** The problem of the path, which must be the logged-in doctor's. */
    static JSONObject mine(Store store, Request r) throws Exception {
        JSONObject p = problem(store, r.pathParams.get("id"));
        if (!p.optString("doc_id").equals(r.docId())) throw new Reply.Failure(403, "不是您的问题");
        return p;
    }

    private static Reply page(String title, String text) {
        String html = "<html><head><title>" + title + "</title></head><body><p>" + text + "</p></body></html>";
        return Reply.bytes(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static JSONObject detail(Store store, Request r, boolean guide) throws Exception {
        r.requireDoctor();
        String id = r.pathParams.get("id");
        JSONObject p = problem(store, id);
        JSONObject out = new JSONObject();
        out.put("doc_id", p.optString("doc_id"));
        out.put("to_doc", p.optBoolean("to_doc"));
        out.put("assistant_doctor_id", p.optString("assistant_doctor_id"));
        out.put("recheckup_interval", p.optInt("recheckup_interval"));
        out.put("is_my_old_patient", p.optBoolean("is_my_old_patient"));
        out.put("show_change_clinic", p.optBoolean("show_change_clinic"));
        out.put("coupon_detail_list", p.optJSONArray("coupons") == null ? new JSONArray() : p.getJSONArray("coupons"));
        out.put("doctor", new JSONObject().put("show_special_service", p.optBoolean("show_special_service"))
                .put("can_send_proposal", p.optBoolean("can_send_proposal")).put("show_appoint", false));
        out.put("ehr", new JSONObject().put("id", p.optString("ehr_id")).put("is_primary", false));
        out.put("user", new JSONObject().put("user_id", p.optString("user_id")).put("is_my_patient", false)
                .put("is_personal_doc_patient", false));
        JSONObject problem = new JSONObject();
        problem.put("id", id);
        problem.put("status", p.optString("status"));
        problem.put("title", p.optString("title"));
        problem.put("user_name", p.optString("user_name"));
        problem.put("user_id", p.optString("user_id"));
        problem.put("price", p.optInt("price"));
        problem.put("clinic_no", p.optString("clinic_no"));
        problem.put("need_summary", p.optBoolean("need_summary"));
        problem.put("has_summary", p.optBoolean("has_summary"));
        out.put("problem", problem);
        JSONArray content = new JSONArray();
        JSONArray groups = p.getJSONArray("content");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject g = groups.getJSONObject(i);
            long time = g.has("created_time_ms") ? g.getLong("created_time_ms") : store.seededTime(g.optLong("created_ago"));
            content.put(new JSONObject().put("id", g.optString("id")).put("type", g.optString("type"))
                    .put("created_time_ms", time).put("content", g.getJSONArray("items").toString()));
        }
        out.put("content", content);
        if (guide) {
            out.put("status", p.optString("status"));
            out.put("can_refund", p.optBoolean("can_refund"));
            out.put("refund_deadline", p.optString("refund_deadline"));
        }
        return out;
    }
}
