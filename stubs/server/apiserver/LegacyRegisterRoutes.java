package apiserver;

import org.json.JSONObject;

/**
 * The legacy register flow (Module.UserArea.Account.Register) of the API server stand-in: the
 * clinic profile form. Its reads (/doctormgr/regInfo/, /doctormgr/register/status) are AccountRoutes'.
 */
class LegacyRegisterRoutes {

    static void register(Router router, final Store store) {
        // POST telephone, avatar, licence, card, good_at, education_background, achievement, welcome:
        // kept in the doctor's reg_info (read back by regInfo); the doctor's profile goes under review.
        router.on("/doctormgr/submitCert/", r -> {
            JSONObject doc = r.requireDoctor();
            if (r.param("good_at", "").trim().isEmpty()) return new JSONObject().put("success", false).put("msg", "请填写擅长及诊所介绍");
            JSONObject acct = store.perDoctor("acct", doc.optString("doc_id"));
            JSONObject info = acct.getJSONObject("reg_info");
            for (String key : new String[]{"telephone", "avatar", "licence", "card", "good_at", "education_background", "achievement", "welcome"}) {
                if (r.param(key, null) != null) info.put(key, r.param(key));
            }
            acct.put("reg_status", new JSONObject().put("status", "v").put("message", "资料已提交，我们将在1-3个工作日内完成审核"));
            doc.put("doc_reg_info", 3);
            return new JSONObject().put("success", true);
        });
    }
}
