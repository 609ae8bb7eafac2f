package apiserver;

import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Account area of the API server stand-in: login, push registration, verify status; register by
 * SMS code, password reset, identity info, licence photo, review status (data/register.json,
 * per doctor data/acct.json); the bank account for payouts.
 */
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
    
        // RegisteredResponse: is_registered of the phone "username".
        router.on("/api/accounts/is_registered/", r -> {
            String phone = r.param("username", "");
            if (phone.isEmpty()) return Reply.error(400, "请输入手机号");
            return new JSONObject().put("is_registered", store.doctorByPhone(phone) != null);
        });

        // GenericResponse: sends (keeps) a 6-digit code for the phone.
        router.on("/doctormgr/capture/", r -> {
            String phone = r.param("phone", "");
            if (!phone.matches("1\\d{10}")) return generic(1, "phone", "请输入有效的手机号码");
            String code = String.format("%06d", new Random().nextInt(1000000));
            store.data("register").getJSONObject("captchas").put(phone, code);
            return generic(0, null, null);
        });

        // GenericResponse: a new doctor account in register stage 1 (logged in), or the logged-in
        // user's account made a doctor's (user_register).
        Router.Handler register = r -> {
            String phone = r.param("phone", "");
            String password = r.param("password1", "");
            if (!phone.matches("1\\d{10}")) return generic(1, "phone", "请输入有效的手机号码");
            if (!r.param("capture", "").equals(store.data("register").getJSONObject("captchas").optString(phone, null))) {
                return generic(1, "capture", "验证码错误");
            }
            if (password.length() < 6 || !password.equals(r.param("password2", ""))) return generic(1, "password1", "两次输入的密码不一致");
            JSONObject account = r.doctor();
            if (account == null || !r.path.contains("user_register")) {
                if (store.doctorByPhone(phone) != null) return generic(2, "phone", "该手机号已注册");
                String id = store.nextId();
                account = new JSONObject().put("doc_id", "d" + id).put("uid", "u" + id).put("doc_name", "")
                        .put("committee_id", -1).put("verify", new JSONObject().put("bank_info", false)
                                .put("job_image", new JSONObject().put("image", "").put("msg", "").put("status", "n"))
                                .put("portrait_info", new JSONObject().put("image", "").put("msg", "").put("status", "n")));
                store.accounts().put(account);
            }
            account.put("phone", phone).put("password", password).put("doc_reg_info", 1);
            store.data("register").getJSONObject("captchas").remove(phone);
            Reply reply = Reply.json(200, generic(0, null, null));
            reply.headers.put("Set-Cookie", Store.SESSION_COOKIE + "=" + store.newSession(account.optString("doc_id")) + "; Path=/");
            return reply;
        };
        router.on("/doctormgr/register/", register);
        router.on("/doctormgr/user_register/", register);

        // MessageResponse: an empty error_msg means the password was changed (errors come as 403).
        router.on("/accounts/new_reset_password/", r -> {
            String phone = r.param("cellphone", "");
            JSONObject account = store.doctorByPhone(phone);
            if (account == null) return Reply.error(403, "该手机号尚未注册");
            if (!r.param("activation_num", "").equals(store.data("register").getJSONObject("captchas").optString(phone, null))) {
                return Reply.error(403, "验证码错误");
            }
            String password = r.param("password", "");
            if (password.length() < 6) return Reply.error(403, "请输入6至20位的密码");
            account.put("password", password);
            store.data("register").getJSONObject("captchas").remove(phone);
            return new JSONObject().put("success", true);
        });

        // RegistrationInfo of the logged-in doctor.
        router.on("/doctormgr/regInfo/", r -> store.perDoctor("acct", r.docId()).getJSONObject("reg_info"));

        // GenericResponse: keeps the identity info; a hospital id from the list or a written name.
        router.on("/doctormgr/submitInfo/", r -> {
            JSONObject doc = r.requireDoctor();
            String[][] required = {{"name", "姓名"}, {"dept", "科室"}, {"title", "职称"}, {"dept_tel", "科室电话"}, {"good_at", "擅长"}};
            for (String[] f : required) if (r.param(f[0], "").trim().isEmpty()) return generic(1, f[0], "请填写" + f[1]);
            String hospitalId = r.param("hospital", "");
            String hospital = hospitalId.isEmpty() ? r.param("hospital_other", "") : null;
            JSONArray hospitals = store.data("register").getJSONArray("hospitals");
            for (int i = 0; hospital == null && i < hospitals.length(); i++) {
                if (hospitals.getJSONObject(i).optString("id").equals(hospitalId)) hospital = hospitals.getJSONObject(i).optString("name");
            }
            if (hospital == null || hospital.trim().isEmpty()) return generic(1, "hospital", "请选择医院");
            String invite = r.param("invite_code", "");
            if (!invite.isEmpty() && !store.data("register").getJSONArray("invite_codes").toString().contains("\"" + invite + "\"")) {
                return generic(1, "invite_code", "邀请码无效");
            }
            JSONObject info = new JSONObject().put("name", r.param("name")).put("hospital", hospitalId)
                    .put("hospital_other", hospitalId.isEmpty() ? hospital : "").put("hospital_str", hospital)
                    .put("department", r.param("dept")).put("title", r.param("title")).put("telephone", r.param("dept_tel"))
                    .put("good_at", r.param("good_at")).put("source_info", invite);
            store.perDoctor("acct", doc.optString("doc_id")).put("reg_info", info);
            doc.put("doc_name", r.param("name")).put("doc_hospital", hospital).put("doc_title", r.param("title"));
            return generic(0, null, null);
        });

        // Hospitals whose name holds query, in city (if given), 20 a page: {"hospitals": [{id, name}]}.
        router.on("/doctormgr/get_offline_hospital_info/", r -> {
            String query = r.param("query", "");
            String city = r.param("city", "null").equals("null") ? "" : r.param("city", "");
            JSONArray all = store.data("register").getJSONArray("hospitals");
            JSONArray found = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject h = all.getJSONObject(i);
                if (h.optString("name").contains(query) && (city.isEmpty() || h.optString("city").equals(city))) {
                    found.put(new JSONObject().put("id", h.optString("id")).put("name", h.optString("name")));
                }
            }
            int page = Math.max(1, r.intParam("page", 1));
            return new JSONObject().put("hospitals", ApiServer.page(found, (page - 1) * 20, 20));
        });

        // [[department, [sub-departments] or ""], ...]
        router.on("/doctormgr/listDept/", r -> store.data("register").getJSONArray("departments"));

        // Example licence photos and the hints of the upload step.
        router.on("/api/v8/get_example_verify_photo/", r -> {
            JSONObject reg = store.data("register");
            return new JSONObject().put("example_verify_photo", reg.get("example_verify_photo"))
                    .put("verify_title", reg.get("verify_title")).put("verify_text", reg.get("verify_text"));
        });

        // ImageCardPhotoResult: the avatar and the licence photo of the logged-in doctor.
        router.on("/doctormgr/get_image_card_photo", r -> new JSONObject().put("image", r.requireDoctor().optString("doc_image"))
                .put("card_photo", store.perDoctor("acct", r.docId()).optString("card_photo")));

        // CommitResult: keeps the licence photo (a path on this server) and starts the review.
        router.on("/doctormgr/upload_card_photo", r -> {
            JSONObject doc = r.requireDoctor();
            String photo = r.param("card_photo", "");
            // The legacy register avatar screen posts the avatar under "image" instead.
            String image = r.param("image", "");
            if (photo.isEmpty() && !image.isEmpty()) {
                doc.put("doc_image", image.startsWith("/") ? store.baseUrl + image : image);
                return new JSONObject().put("success", true);
            }
            if (photo.isEmpty()) return new JSONObject().put("success", false).put("error_msg", "请先上传执照证明照片");
            JSONObject acct = store.perDoctor("acct", doc.optString("doc_id"));
            acct.put("card_photo", photo.startsWith("/") ? store.baseUrl + photo : photo);
            acct.put("reg_status", new JSONObject().put("status", "v").put("message", "资料已提交，我们将在1-3个工作日内完成审核"));
            doc.put("doc_reg_info", 2);
            return new JSONObject().put("success", true);
        });

        // RegistrationStatus of the logged-in doctor.
        router.on("/doctormgr/register/status", r -> {
            JSONObject reg = store.data("register");
            return new JSONObject(store.perDoctor("acct", r.docId()).getJSONObject("reg_status").toString())
                    .put("service_phone", reg.get("service_phone")).put("qq_group", reg.get("qq_group"))
                    .put("verify_prize", reg.get("verify_prize"));
        });

        // GET: the bank account and the bank list; POST: keeps a new bank account.
        router.on("/api/v4/doctor/financial_info", r -> {
            JSONObject fin = store.perDoctor("acct", r.docId()).getJSONObject("financial");
            JSONArray banks = store.data("register").getJSONArray("banks");
            if (!"POST".equals(r.method)) return new JSONObject(fin.toString()).put("bank_list", banks).put("success", true);
            String bank = r.param("bank_choose_name", "");
            if (!r.param("id_card", "").matches("\\d{17}[\\dX]|\\d{15}|[A-Za-z]\\d{9}")) return failure("身份证号无效");
            if (!r.param("bank_account", "").matches("\\d{12,19}")) return failure("银行卡号无效");
            boolean known = false;
            for (int i = 0; i < banks.length(); i++) known |= banks.getJSONObject(i).optString("param_name").equals(bank);
            if (!known) return failure("请选择银行");
            for (String k : new String[]{"id_card", "bank_account", "bank_name", "bank_choose_name"}) fin.put(k, r.param(k, ""));
            r.requireDoctor().getJSONObject("verify").put("bank_info", true);
            return new JSONObject().put("success", true).put("msg", "保存成功");
        });
    }

    /** GenericPostRequest's answer: {"error": n, "msg": {field: [text]}}. */
    private static JSONObject generic(int error, String field, String msg) throws Exception {
        JSONObject out = new JSONObject().put("error", error);
        if (field != null) out.put("msg", new JSONObject().put(field, new JSONArray().put(msg)));
        return out;
    }

    private static JSONObject failure(String msg) throws Exception {
        return new JSONObject().put("success", false).put("msg", msg);
    }
}
