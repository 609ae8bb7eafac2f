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
