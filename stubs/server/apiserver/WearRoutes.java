package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wearable reports (legacy Module.Wear) of the API server stand-in: the report pool, claiming a new
 * report, one report with what its doctor committed, the records of a data type. Seeds in
 * wear.json ("reports": status new / assigned / finished and doc_id; "report": the content every
 * report shows; "records": the records of a data type, newest first).
 */
class WearRoutes {

    static void register(Router router, final Store store) {
        // ?status=&page= (20 a page): new reports of anyone, or the doctor's claimed/finished ones.
        router.on("/api/v5/wearable/report/list", r -> {
            String status = r.param("status", "new");
            JSONArray out = new JSONArray();
            for (JSONObject rp : mine(store, r, status)) out.put(new JSONObject(rp, new String[]{"report_id", "title", "date"}));
            return ApiServer.page(out, (r.intParam("page", 1) - 1) * 20, 20);
        });
        router.on("/api/v5/wearable/report/count", r -> new JSONObject()
                .put("new", mine(store, r, "new").length).put("assigned", mine(store, r, "assigned").length)
                .put("finished", mine(store, r, "finished").length));
        // POST: a new report becomes the doctor's.
        router.on("/api/v5/wearable/report/{id}/assign", r -> {
            JSONObject rp = report(store, r);
            if (!"new".equals(rp.optString("status"))) return Reply.error(200, "该报告已被其他医生领取");
            rp.put("status", "assigned").put("doc_id", r.docId());
            return LegacyRoutes.ok();
        });
        // The report's content, with the analyses and interventions its doctor committed.
        router.on("/api/v5/wearable/report/{id}/detail", r -> {
            JSONObject result = report(store, r).optJSONObject("result");
            JSONObject out = new JSONObject(store.data("wear").getJSONObject("report").toString());
            if (result != null) {
                fill(out.getJSONArray("analysis_list"), result.getJSONArray("analysis_list"), "type_id");
                fill(out.getJSONObject("intervention_info").getJSONArray("intervention_list"), result.getJSONArray("intervention_list"), "title");
            }
            return out;
        });
        // ?type_id=&record_num=: a record of a data type (0 the newest).
        router.on("/api/v5/wearable/report/{id}/record", r -> {
            report(store, r);
            JSONArray records = store.data("wear").getJSONArray("records");
            int n = r.intParam("record_num", 0);
            if (n < 0 || n >= records.length()) return Reply.error(404, "没有该记录");
            return records.getJSONObject(n);
        });
        // POST analysis_list=, intervention_list= (JSON arrays): every analysis and at least one
        // intervention written; the report is then finished.
        router.on("/api/v5/wearable/report/{id}/commit", r -> {
            JSONObject rp = report(store, r);
            if (!"assigned".equals(rp.optString("status")) || !r.docId().equals(rp.optString("doc_id"))) return Reply.error(200, "该报告不可提交");
            JSONArray analyses = new JSONArray(r.param("analysis_list", "[]"));
            JSONArray interventions = new JSONArray(r.param("intervention_list", "[]"));
            for (int i = 0; i < analyses.length(); i++) {
                if (analyses.getJSONObject(i).optString("detail").trim().isEmpty()) return Reply.error(200, "请针对每个数据进行解读");
            }
            boolean written = false;
            for (int i = 0; i < interventions.length(); i++) written |= !interventions.getJSONObject(i).optString("detail").trim().isEmpty();
            if (!written) return Reply.error(200, "请至少给出一项行为干预");
            rp.put("result", new JSONObject().put("analysis_list", analyses).put("intervention_list", interventions)).put("status", "finished");
            return LegacyRoutes.ok();
        });
    }

    /** The reports of a status: all new ones, or the doctor's claimed/finished ones. */
    private static JSONObject[] mine(Store store, Request r, String status) throws Exception {
        r.requireDoctor();
        JSONArray all = store.data("wear").getJSONArray("reports");
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject rp = all.getJSONObject(i);
            if (status.equals(rp.optString("status")) && ("new".equals(status) || r.docId().equals(rp.optString("doc_id")))) out.add(rp);
        }
        return out.toArray(new JSONObject[0]);
    }

    private static JSONObject report(Store store, Request r) throws Exception {
        r.requireDoctor();
        JSONArray all = store.data("wear").getJSONArray("reports");
        for (int i = 0; i < all.length(); i++) {
            if (r.pathParams.get("id").equals(all.getJSONObject(i).optString("report_id"))) return all.getJSONObject(i);
        }
        throw new Reply.Failure(404, "报告不存在");
    }

    /** Copies each committed detail onto the item with the same key. */
    private static void fill(JSONArray items, JSONArray results, String key) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            for (int j = 0; j < results.length(); j++) {
                if (items.getJSONObject(i).optString(key).equals(results.getJSONObject(j).optString(key))) {
                    items.getJSONObject(i).put("detail", results.getJSONObject(j).optString("detail"));
                }
            }
        }
    }
}
