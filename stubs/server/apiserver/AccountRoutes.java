package apiserver;

import java.util.Iterator;

import org.json.JSONObject;

/** Account area of the API server stand-in: login, push registration, verify status. */
class AccountRoutes {

    static void register(Router router, final Store store) {
        // POST username (phone) + password. Success: DoctorInfo fields + Set-Cookie sessionid.
        router.on("/api/accounts/login/", r -> {
            String phone = r.param("username", "").trim();
            String password = r.param("password", "");
            if (phone.isEmpty() || password.isEmpty()) return Reply.error(200, "请输入手机号和密码");
            JSONObject account = store.doctorByPhone(phone);
            if (account == null) return Reply.error(200, "该手机号尚未注册");
            if (!account.optString("password").equals(password)) return Reply.error(200, "手机号或密码错误");

            JSONObject info = new JSONObject();
            for (Iterator<String> it = account.keys(); it.hasNext(); ) {
                String k = it.next();
                if (!k.equals("password") && !k.equals("phone") && !k.equals("verify")) info.put(k, account.get(k));
            }
            info.put("success", true);
            info.put("update", store.data("global").getJSONObject("app_version"));
            info.put("notice", store.data("global").getJSONObject("notice"));
            info.put("text", account.optString("doc_name") + "大夫，欢迎回来");
            Reply reply = Reply.json(200, info);
            reply.headers.put("Set-Cookie", Store.SESSION_COOKIE + "=" + store.newSession(account.optString("doc_id")) + "; Path=/");
            return reply;
        });

        // GET ?client_id=&push_app=&tag_list=&active=: kept on the logged-in doctor (or by client id).
        router.on("/pub/set_push_info/", r -> {
            String clientId = r.param("client_id", "");
            if (clientId.isEmpty()) return Reply.error(400, "client_id required");
            JSONObject push = new JSONObject();
            push.put("client_id", clientId);
            push.put("push_app", r.param("push_app", ""));
            push.put("tag_list", r.param("tag_list", "[]"));
            push.put("active", "1".equals(r.param("active")));
            JSONObject doc = r.doctor();
            if (doc != null) doc.put("push_info", push);
            JSONObject out = new JSONObject();
            out.put("success", true);
            return out;
        });

        // VerifyStatus: bank_info, job_image, portrait_info of the logged-in doctor.
        router.on("/ask/clinic/get_verify_status", r -> r.requireDoctor().optJSONObject("verify"));
    }
}
