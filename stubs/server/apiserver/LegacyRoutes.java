package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Legacy-generation screens (GarsavioDoctorClient.Module) of the API server stand-in: medical
 * news with comments and conferences; seeds in legacy.json ("news", "conferences"; per doctor:
 * what the doctor sent).
 */
class LegacyRoutes {

    static void register(Router router, final Store store) {
        // ?count=&start_num=: a page of the news list (a JSON array of news rows).
        Router.Handler news = r -> {
            r.requireDoctor();
            return ApiServer.page(store.data("legacy").getJSONArray("news"), r.intParam("start_num", 0), r.intParam("count", 20));
        };
        router.on("/api/news/", news);
        router.on("/api/info_channel/medical_news_with_ad/", news);

        // POST content=: a doctor's comment on a news page; kept under the doctor.
        router.on("/api/news/{id}/comment/", r -> {
            String content = r.param("content", "").trim();
            if (content.length() < 20) return Reply.error(200, "观点不能少于20字");
            JSONObject c = new JSONObject().put("news_id", r.pathParams.get("id")).put("content", content);
            store.perDoctor("legacy", r.docId()).getJSONArray("news_comments").put(c);
            return ok();
        });

        // A conference's detail (with the doctor's sign-up), its guests and its hotels.
        router.on("/api/news/conference/{id}/", r -> {
            JSONObject c = conference(store, r);
            JSONObject out = new JSONObject(c, new String[]{"info1", "info2", "schedule", "address"});
            out.put("is_signup", signups(store, r).toString().contains("\"" + r.pathParams.get("id") + "\""));
            return out;
        });
        router.on("/api/news/conference/{id}/guests/", r -> new JSONObject().put("guests", conference(store, r).getJSONArray("guests")));
        router.on("/api/news/conference/{id}/hotels/", r -> new JSONObject().put("hotels", conference(store, r).getJSONArray("hotels")));
        // POST signup=1 (sign up) or 0 (cancel).
        router.on("/api/news/conference/{id}/signup/", r -> {
            conference(store, r);
            JSONArray signups = signups(store, r);
            String id = r.pathParams.get("id");
            for (int i = signups.length() - 1; i >= 0; i--) if (id.equals(signups.getString(i))) signups.remove(i);
            if ("1".equals(r.param("signup"))) signups.put(id);
            return ok();
        });
        // Emergency calls of the doctor (?page=, 20 a page), one call's detail, accepting a new call.
        router.on("/api/v5/emergency_call/list", r -> ApiServer.page(doc(store, r).getJSONArray("emergency_calls"), (r.intParam("page", 1) - 1) * 20, 20));
        router.on("/api/v5/emergency_call/{id}/detail", r -> find(doc(store, r).getJSONArray("emergency_calls"), r.pathParams.get("id")));
        router.on("/api/v5/emergency_call/{id}/accept", r -> {
            JSONObject call = find(doc(store, r).getJSONArray("emergency_calls"), r.pathParams.get("id"));
            if (!"n".equals(call.optString("status"))) return Reply.error(200, "该电话已被处理");
            call.put("status", "a");
            return ok();
        });

        // Custom-demand rewards: the open ones, the ones this doctor claimed, one detail (the
        // patient's phone only once claimed), claiming one (a reward is claimed once).
        router.on("/api/v5/custom_demand/list/new", r -> {
            JSONArray open = new JSONArray();
            JSONArray all = store.data("legacy").getJSONArray("rewards");
            for (int i = 0; i < all.length(); i++) if (!all.getJSONObject(i).has("doc_id")) open.put(reward(all.getJSONObject(i), false));
            return ApiServer.page(open, (r.intParam("page", 1) - 1) * 20, 20);
        });
        router.on("/api/v5/custom_demand/list/doctor", r -> {
            JSONArray mine = new JSONArray();
            JSONArray all = store.data("legacy").getJSONArray("rewards");
            String docId = r.docId();
            for (int i = 0; i < all.length(); i++) if (docId.equals(all.getJSONObject(i).optString("doc_id"))) mine.put(reward(all.getJSONObject(i), true));
            return ApiServer.page(mine, (r.intParam("page", 1) - 1) * 20, 20);
        });
        router.on("/api/v5/custom_demand/{id}/detail", r -> {
            JSONObject rw = find(store.data("legacy").getJSONArray("rewards"), r.pathParams.get("id"));
            return reward(rw, r.docId().equals(rw.optString("doc_id")));
        });
        router.on("/api/v5/custom_demand/{id}/assign", r -> {
            JSONObject rw = find(store.data("legacy").getJSONArray("rewards"), r.pathParams.get("id"));
            if (rw.has("doc_id") && !r.docId().equals(rw.optString("doc_id"))) return Reply.error(200, "该悬赏已被其他医生领取");
            rw.put("doc_id", r.docId());
            return ok().put("cellphone", rw.optString("cellphone"));
        });

        // Family-doctor patients (/api/v5/family_doctor/patient/list) are the services area's cycle records.

        // Message centre's clinic notices (?start_num=&count=); its personal messages are Home's
        // /api/clinic/msg_list_with_ad/.
        router.on("/api/clinic/notice_list_with_ad/", r -> {
            r.requireDoctor();
            return ApiServer.page(store.data("legacy").getJSONArray("notices"), r.intParam("start_num", 0), r.intParam("count", 20));
        });

        // A clinic notice's page (push type 14).
        router.on("/api/clinic/notice/{id}/", r -> {
            JSONObject n = find(store.data("legacy").getJSONArray("notices"), r.pathParams.get("id"));
            String html = "<html><head><title>" + n.optString("title") + "</title></head><body><h1>" + n.optString("title")
                    + "</h1><p>" + n.optString("date") + "</p><p>" + n.optString("digest") + "</p></body></html>";
            return Reply.bytes(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });

        // Recommended apps.
        router.on("/api/recommend_apps/doc_client_android", r -> store.data("legacy").getJSONArray("apps"));

        // ?type=user_center|pro|tel|news|push: the doctor's badge counts (one object for all types).
        router.on("/api/clinic/badges/", r -> new JSONObject(doc(store, r).getJSONObject("badges").toString()).put("success", true));

        // Peer review: problems waiting for the doctor's review, replies to the doctor's reviews
        // (?page=), reviews of the doctor's answers (?start_num=&limit=).
        router.on("/api/doctor/problem/reviews/", r -> doc(store, r).getJSONArray("reviewing"));
        router.on("/api/doctor/problem/my_reviews/", r -> ApiServer.page(doc(store, r).getJSONArray("review_replies"), (r.intParam("page", 1) - 1) * 20, 20));
        router.on("/api/doctor/review/details/", r -> ApiServer.page(doc(store, r).getJSONArray("reviewed"), r.intParam("start_num", 0), r.intParam("limit", 30)));

        // Expert committees: a committee's experts, one expert.
        router.on("/api/committee/{id}/expert/list/", r -> committee(store, r).getJSONArray("experts"));
        router.on("/api/committee/{id}/expert/{expert}/", r -> find(committee(store, r).getJSONArray("experts"), r.pathParams.get("expert")));

        // POST content=&real_name=0|1: the doctor's review of a problem; kept under the doctor.
        router.on("/api/clinic/problem/{id}/review/", r -> {
            String content = r.param("content", "").trim();
            if (content.isEmpty()) return Reply.error(200, "点评内容不能为空");
            doc(store, r).getJSONArray("problem_reviews").put(new JSONObject().put("problem_id", r.pathParams.get("id"))
                    .put("content", content).put("real_name", "1".equals(r.param("real_name"))));
            return ok();
        });

        // The doctor's homepage detail: services with price and recommend rate, three indexes.
        router.on("/api/v4/doctor/{id}/detail", r -> {
            if (!r.docId().equals(r.pathParams.get("id"))) throw new Reply.Failure(403, "无权查看");
            return doc(store, r).getJSONObject("homepage");
        });

        // Score detail screen's load (its rules come with the daily data).
        router.on("/api/clinic/doctor/score_detail/", r -> {
            r.requireDoctor();
            return ok();
        });

        // The doctor's awards (medals), ?type=-1 for all or one award's id.
        router.on("/api/clinic/doctor/awards/", r -> {
            JSONArray all = doc(store, r).getJSONArray("awards"), out = new JSONArray();
            int type = r.intParam("type", -1);
            for (int i = 0; i < all.length(); i++) if (type == -1 || all.getJSONObject(i).optInt("id") == type) out.put(all.get(i));
            return new JSONObject().put("success", true).put("awards", out);
        });

        // The doctors this doctor invited who came online.
        router.on("/api/clinic/doctor_invitee/", r -> doc(store, r).getJSONArray("invitees"));

        // The doctor's ranking and award results; the fans and orders achievements.
        router.on("/api/clinic/doctor/rank/", r -> doc(store, r).getJSONObject("rank"));
        router.on("/api/clinic/doctor/fans/", r -> doc(store, r).getJSONObject("achievements").getJSONObject("fans"));
        router.on("/api/clinic/doctor/orders/", r -> doc(store, r).getJSONObject("achievements").getJSONObject("orders"));
        // The invite medal: rules and what the doctor reached.
        router.on("/api/clinic/doctor/invite_medal/", r -> doc(store, r).getJSONObject("invite_medal"));
    }

    private static JSONObject committee(Store store, Request r) throws Exception {
        r.requireDoctor();
        JSONObject c = store.data("legacy").getJSONObject("committees").optJSONObject(r.pathParams.get("id"));
        if (c == null) throw new Reply.Failure(404, "委员会不存在");
        return c;
    }

    static JSONObject doc(Store store, Request r) {
        return store.perDoctor("legacy", r.docId());
    }

    /** The element of list whose "id" is id; else the request is answered 404. */
    static JSONObject find(JSONArray list, String id) {
        JSONObject o = HomeRoutes.find(list, "id", id);
        if (o == null) throw new Reply.Failure(404, "不存在");
        return o;
    }

    private static JSONObject reward(JSONObject rw, boolean withPhone) throws Exception {
        JSONObject out = new JSONObject(rw, new String[]{"id", "prize", "content", "created_time", "image_list"});
        if (withPhone) out.put("cellphone", rw.optString("cellphone"));
        return out;
    }

    static JSONObject ok() throws Exception {
        return new JSONObject().put("success", true).put("msg", "");
    }

    private static JSONObject conference(Store store, Request r) throws Exception {
        r.requireDoctor();
        JSONObject c = store.data("legacy").getJSONObject("conferences").optJSONObject(r.pathParams.get("id"));
        if (c == null) throw new Reply.Failure(404, "会议不存在");
        return c;
    }

    private static JSONArray signups(Store store, Request r) throws Exception {
        return store.perDoctor("legacy", r.docId()).getJSONArray("conference_signups");
    }
}
