/*
 * Registers handlers on the router for the doctor's home screen, messages, the problem poll,
 * settings, referrals, reports, clinic-doctor listings, invitations and revisit cards. Every
 * handler reads and changes the JSON that the store holds: the logged-in doctor's per-doctor
 * "home" entry, the "common" section of home.json, and the global, qa and groups data. Changes
 * persist only as those objects are changed in place. New records go into arrays that append
 * creates on first use, and flags are set where they stand. Lists pass through ApiServer.page,
 * either from a 1-based page of 20 or from a start and count. Handlers return a JSON object or
 * array, an error Reply, or a small UTF-8 HTML page built by html. The home infos, the problem
 * list and the paid-problem poll all count new problems through countNew. It dates each problem by
 * "created_ms" or else by the store's seeded time.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home area of the API server stand-in: home infos (banners, badges, notice), the home message
 * list and the paid-problem poll, from the logged-in doctor's entry in home.json. A problem's
 * time is "created_ms" (epoch ms) or, in the seeds, "created_ago" (seconds before server start).
 */
class HomeRoutes {

    static final int PAGE_SIZE = 20;

    static void register(Router router, final Store store) {
        // HomeInfo.
        router.on("/clinic/v4/home/infos/", r -> {
            String docId = r.docId();
            JSONObject home = store.perDoctor("home", docId);
            JSONObject global = store.data("global");
            JSONObject out = new JSONObject();
            out.put("banner_list", global.getJSONArray("banners"));
            out.put("notice", global.getJSONObject("notice"));
            out.put("personal_msg", hasBadge(home.getJSONArray("messages"), "new_message"));
            out.put("new_problem", countNew(store, home, Long.MAX_VALUE, false) > 0);
            out.put("problem_review", home.optBoolean("problem_review"));
            out.put("personal_doctor", home.optBoolean("personal_doctor"));
            JSONObject pd = ServicesRoutes.obj(store, r, "info").optJSONObject("personal_doctor");
            out.put("opened_personal_doctor_service", pd != null && pd.optBoolean("is_open"));
            return out;
        });

        // ?page=N (1-based, 20 a page): {"total_badge_num", "message_list"}.
        router.on("/clinic/v4/home/message_list/", r -> {
            JSONArray all = store.perDoctor("home", r.docId()).getJSONArray("messages"), rows = new JSONArray();
            int badges = 0;
            for (int i = 0; i < all.length(); i++) {
                JSONObject row = all.getJSONObject(i);
                if (row.optBoolean("badge")) badges++;
                rows.put("graph".equals(row.optString("type")) ? latest(store, row) : row);
            }
            JSONObject out = new JSONObject();
            out.put("total_badge_num", badges);
            out.put("message_list", ApiServer.page(rows, (r.intParam("page", 1) - 1) * PAGE_SIZE, PAGE_SIZE));
            return out;
        });

        // ?seconds=N: {"is_new": a new paid problem arrived within the last N seconds}.
        router.on("/api/clinic/has_paid_new_problems/", r -> {
            JSONObject home = store.perDoctor("home", r.docId());
            long seconds = r.intParam("seconds", 3600);
            JSONObject out = new JSONObject();
            out.put("is_new", countNew(store, home, seconds, true) > 0);
            return out;
        });

        // Personal / system messages, ?read=0|1&start_num&count: a JSON array of MessageItem.
        router.on("/api/clinic/msg_list_with_ad/", r -> {
            JSONArray all = store.perDoctor("home", r.docId()).optJSONArray("sys_messages");
            boolean read = "1".equals(r.param("read"));
            JSONArray picked = new JSONArray();
            for (int i = 0; all != null && i < all.length(); i++) {
                if (all.getJSONObject(i).optBoolean("read") == read) picked.put(all.getJSONObject(i));
            }
            return ApiServer.page(picked, r.intParam("start_num", 0), r.intParam("count", PAGE_SIZE));
        });

        // A message's page (shown in a web view); reading it marks it read.
        router.on("/api/clinic/msg_detail/{id}/", r -> {
            JSONObject m = find(store.perDoctor("home", r.docId()).optJSONArray("sys_messages"), "id", r.pathParams.get("id"));
            if (m == null) return Reply.error(404, "消息不存在");
            m.put("read", true);
            return html(m.optString("title"), m.optString("content"));
        });

        // NoticeTip: title and lines of guidance for the temporary-leave notice.
        router.on("/clinic/v4/get_temporary_notice_tip/", r -> common(store).getJSONObject("notice_tip"));

        // content (10 to 100 characters): kept in the doctor's leave_notices; SendResult.
        router.on("/clinic/v4/send_temporary_notice/", r -> {
            String content = r.param("content", "").trim();
            JSONObject out = new JSONObject();
            if (content.length() < 10 || content.length() > 100) {
                out.put("success", false);
                out.put("error_msg", "通知内容需在10到100字之间");
                return out;
            }
            JSONObject notice = new JSONObject();
            notice.put("content", content);
            notice.put("created_time_ms", System.currentTimeMillis());
            append(store.perDoctor("home", r.docId()), "leave_notices", notice);
            out.put("success", true);
            out.put("error_msg", "通知已发送给您的患者");
            return out;
        });

        // {"mission_list": [ScoreMission]}.
        router.on("/clinic/v4/get_doctor_score_mission_list/", r -> {
            r.requireDoctor();
            JSONObject out = new JSONObject();
            out.put("mission_list", common(store).getJSONArray("missions"));
            return out;
        });

        // NewProblemResult: the points problem bank (?page=N) and the answering state.
        router.on("/api/v5/clinic/problems", r -> {
            JSONObject home = store.perDoctor("home", r.docId());
            JSONObject out = answerState(store, home);
            JSONArray bank = home.optJSONArray("bank");
            out.put("problem_list", ApiServer.page(unclaimed(bank), (r.intParam("page", 1) - 1) * PAGE_SIZE, PAGE_SIZE));
            out.put("unanswer_badge", countNew(store, home, Long.MAX_VALUE, false) > 0);
            // The legacy problem tab also reads the doctor's new paid quick phone calls (first page).
            JSONArray calls = store.perDoctor("legacy", r.docId()).optJSONArray("emergency_calls"), fresh = new JSONArray();
            for (int i = 0; calls != null && r.intParam("page", 1) == 1 && i < calls.length(); i++) {
                if ("n".equals(calls.getJSONObject(i).optString("status"))) fresh.put(calls.get(i));
            }
            out.put("emergency_call_list", fresh);
            return out;
        });

        // ask_for_text=1: the answering state with its rules and texts (NewProblemResult).
        router.on("/api/clinic/doctor/ready_to_answer/", r -> answerState(store, store.perDoctor("home", r.docId())));

        // settings_type (a = answer new problems; others kept as given) and settings_val 0|1.
        router.on("/api/clinic/doctor/change_settings/", r -> {
            JSONObject home = store.perDoctor("home", r.docId());
            String type = r.param("settings_type", "");
            String val = r.param("settings_val", "");
            if (type.isEmpty() || !("0".equals(val) || "1".equals(val))) return Reply.error(400, "参数错误");
            if ("a".equals(type)) home.put("answer_problem", "1".equals(val));
            else append(home, "settings", new JSONObject().put(type, val));
            JSONObject out = answerState(store, home);
            out.put("success", true);
            return out;
        });

        // A patient's earlier problems with this doctor, ?user_id=&last=&limit=: a JSON array of ProblemDetail,
        // from the problems the chat opens (qa.json), so each row opens its own.
        router.on("/api/problem/", r -> {
            String userId = r.param("user_id", "");
            if (userId.isEmpty()) return Reply.error(400, "缺少user_id");
            JSONObject problems = store.data("qa").getJSONObject("problems");
            JSONArray out = new JSONArray();
            for (String id : problems.keySet()) {
                JSONObject p = problems.getJSONObject(id);
                if (!userId.equals(p.optString("user_id")) || !r.docId().equals(p.optString("doc_id"))) continue;
                JSONObject d = new JSONObject();
                d.put("problem_id", id);
                d.put("title", p.optString("title"));
                d.put("username", p.optString("user_name"));
                d.put("price", p.optInt("price"));
                d.put("created_time_ms", store.seededTime(p.getJSONArray("content").getJSONObject(0).optLong("created_ago")));
                out.put(d);
            }
            return ApiServer.page(out, r.intParam("last", 0), r.intParam("limit", PAGE_SIZE));
        });

        // Move a problem to another clinic: clinic_no, a second-class clinic of the daily data.
        router.on("/api/problem/{id}/change_clinic/", r -> {
            String clinicNo = r.param("clinic_no", "");
            JSONObject out = new JSONObject();
            if (!isSecondClassClinic(store, clinicNo)) {
                out.put("success", false);
                out.put("error_msg", "科室不存在");
                return out;
            }
            JSONObject referral = new JSONObject().put("problem_id", r.pathParams.get("id")).put("clinic_no", clinicNo);
            append(store.perDoctor("home", r.docId()), "referrals", referral);
            out.put("success", true);
            return out;
        });

        // The tags the doctor used before: {"clinic_doc_tags": "a||b"}.
        router.on("/api/clinic/doctor/get_tags/", r -> {
            JSONObject out = new JSONObject();
            out.put("success", true);
            out.put("clinic_doc_tags", store.perDoctor("home", r.docId()).optString("doc_tags", ""));
            return out;
        });

        // Collect a problem as "classic" (My's classic list): tags "a||b"; the tags join the doctor's own tags.
        router.on("/api/clinic/problem/{id}/subscribe/", r -> {
            JSONObject home = store.perDoctor("home", r.docId());
            String tags = r.param("tags", "");
            if (tags.isEmpty()) return new JSONObject().put("success", false).put("error_msg", "请选择标签");
            MyRoutes.collect(store, r, r.pathParams.get("id"), tags);
            java.util.LinkedHashSet<String> all = new java.util.LinkedHashSet<>();
            for (String t : (home.optString("doc_tags", "") + "||" + tags).split("\\|\\|")) if (!t.isEmpty()) all.add(t);
            home.put("doc_tags", String.join("||", all));
            return new JSONObject().put("success", true);
        });

        // Report a patient of a problem: reason; the reply's msg asks whether to block the user too.
        router.on("/api/clinic/problem/{id}/pend/", r -> {
            String reason = r.param("reason", "");
            if (reason.isEmpty()) return new JSONObject().put("success", false).put("msg", "请选择举报原因");
            append(store.perDoctor("home", r.docId()), "pends", new JSONObject().put("problem_id", r.pathParams.get("id")).put("reason", reason));
            return new JSONObject().put("success", true).put("msg", "举报成功，是否将该用户加入黑名单？");
        });

        // problem_id: its patient joins the doctor's blacklist.
        router.on("/api/v4/doctor/add_blacklist", r -> {
            String problemId = r.param("problem_id", "");
            if (problemId.isEmpty()) return new JSONObject().put("success", false).put("msg", "缺少问题");
            append(store.perDoctor("home", r.docId()), "blacklist", new JSONObject().put("problem_id", problemId));
            return new JSONObject().put("success", true).put("msg", "已加入黑名单");
        });

        // Offline clinic doctors, ?page&city&county&clinic&with_select_info=1 (filters) or a page of doctor_list.
        router.on("/api/v7/garsavio_clinic/clinic_doctors/", r -> {
            r.requireDoctor();
            JSONArray all = common(store).getJSONArray("clinic_doctors");
            String city = r.param("city", "");
            JSONArray doctors = new JSONArray();
            java.util.LinkedHashSet<String> clinics = new java.util.LinkedHashSet<>();
            java.util.LinkedHashSet<String> counties = new java.util.LinkedHashSet<>();
            for (int i = 0; i < all.length(); i++) {
                JSONObject d = all.getJSONObject(i);
                if (!city.isEmpty() && !city.equals(d.optString("city"))) continue;
                clinics.add(d.optString("clinic"));
                counties.add(d.optString("county"));
                if (!r.param("county", d.optString("county")).equals(d.optString("county"))) continue;
                if (!r.param("clinic", d.optString("clinic")).equals(d.optString("clinic"))) continue;
                doctors.put(d);
            }
            JSONObject out = new JSONObject();
            if ("1".equals(r.param("with_select_info"))) {
                out.put("select_info", new JSONObject().put("clinic_list", new JSONArray(clinics)).put("county_list", new JSONArray(counties)));
            }
            out.put("doctor_list", ApiServer.page(doctors, (r.intParam("page", 1) - 1) * PAGE_SIZE, PAGE_SIZE));
            return out;
        });

        // Cities with clinic doctors: {"clinic_list": [{"city", "num"}]}.
        router.on("/api/v7/garsavio_clinic/distribution/", r -> {
            JSONArray all = common(store).getJSONArray("clinic_doctors");
            java.util.LinkedHashMap<String, Integer> num = new java.util.LinkedHashMap<>();
            for (int i = 0; i < all.length(); i++) num.merge(all.getJSONObject(i).optString("city"), 1, Integer::sum);
            JSONArray list = new JSONArray();
            for (java.util.Map.Entry<String, Integer> e : num.entrySet()) list.put(new JSONObject().put("city", e.getKey()).put("num", e.getValue()));
            return new JSONObject().put("clinic_list", list);
        });

        // Recommend clinic doctors to the patient of a problem: doctor_ids (a JSON array), problem_id.
        router.on("/clinic/v4/doctor_send/clinic_appoint/", r -> {
            JSONArray ids = new JSONArray(r.param("doctor_ids", "[]"));
            String problemId = r.param("problem_id", "");
            if (ids.length() == 0 || problemId.isEmpty()) return Reply.error(400, "请选择医生");
            JSONArray all = common(store).getJSONArray("clinic_doctors");
            for (int i = 0; i < ids.length(); i++) {
                if (find(all, "id", ids.getString(i)) == null) return Reply.error(400, "医生不存在");
            }
            append(store.perDoctor("home", r.docId()), "appoints", new JSONObject().put("problem_id", problemId).put("doctor_ids", ids));
            return new JSONObject().put("success", true);
        });

        // Private-doctor application: vertical_type, work_year, introduction; kept on that service of the
        // private-doctor settings (services.json personal), which show them when they reopen.
        router.on("/personal_doctor/primary_doctor/doctor_update_apply_info/", r -> {
            String years = r.param("work_year", "");
            String intro = r.param("introduction", "");
            if (years.isEmpty() || intro.isEmpty()) return new JSONObject().put("success", false).put("msg", "请填写从业年限和个人简介");
            JSONObject service = find(ServicesRoutes.obj(store, r, "personal").getJSONArray("service_info_list"), "vertical_type", r.param("vertical_type", ""));
            if (service == null) return new JSONObject().put("success", false).put("msg", "服务不存在");
            service.put("work_year", years).put("introduction", intro);
            return new JSONObject().put("success", true);
        });

        // ExaminationCardInfo: the revisit QR card and its pages.
        router.on("/clinic/v4/doctor_pull_user/revisit_card/", r -> {
            r.requireDoctor();
            return common(store).getJSONObject("revisit_card");
        });

        // Sign a patient up by phone: ?phone=&doctor_id= (11 digits, once per phone).
        router.on("/api/v7/family_doctor_trial/register/", r -> {
            String phone = r.param("phone", "");
            JSONObject home = store.perDoctor("home", r.docId());
            JSONObject out = new JSONObject().put("success", false);
            if (!phone.matches("1\\d{10}")) return out.put("error_msg", "手机号格式不正确");
            if (find(home.optJSONArray("trial_registers"), "phone", phone) != null) return out.put("error_msg", "该手机号已领取过复诊卡");
            append(home, "trial_registers", new JSONObject().put("phone", phone));
            return out.put("success", true);
        });

        // InviteMessageInfo: the invitation texts (inviteMsg) or the number invited (inviteNum).
        router.on("/doctormgr/inviteMsg/", r -> {
            r.requireDoctor();
            return new JSONObject(common(store).getJSONObject("invite_msg").toString()).put("error", 0);
        });
        router.on("/doctormgr/inviteNum/", r -> {
            JSONArray invited = store.perDoctor("home", r.docId()).optJSONArray("invited_doctors");
            return new JSONObject().put("error", 0).put("invite_num", invited == null ? 0 : invited.length());
        });

        // The revisit card's introduction and its shared page; the invite-patient page.
        router.on("/n_sub_site/h5app/garsavio/card_how", r -> html("复诊卡说明",
                "患者扫描" + r.requireDoctor().optString("doc_name") + "医生的复诊卡二维码，即可报到并向您复诊"));
        router.on("/n_sub_site/h5app/garsavio/card", r -> html(r.requireDoctor().optString("doc_name") + "医生的复诊卡",
                "<img src=\"" + common(store).getJSONObject("revisit_card").optString("qr_code_pic_url") + "\">"));
        router.on("/n_sub_site/h5app/garsavio/invite_patient", r -> {
            JSONArray invited = store.perDoctor("home", r.docId()).optJSONArray("invited_patients");
            return html("邀请患者报到", "已有" + (invited == null ? 0 : invited.length()) + "位患者扫码报到");
        });

        // A Home banner's page (/webapp/banner/<n>/, n from 1): its title and image, and the groups' academic activities.
        router.on("/webapp/banner/{n}/", r -> {
            JSONArray banners = store.data("global").getJSONArray("banners");
            int n = Integer.parseInt(r.pathParams.get("n"));
            if (n < 1 || n > banners.length()) return Reply.error(404, "no banner " + n);
            StringBuilder body = new StringBuilder("<img src=\"" + banners.getJSONObject(n - 1).optString("image") + "\">");
            JSONArray acts = store.data("groups").getJSONArray("activities");
            for (int i = 0; i < acts.length(); i++) {
                JSONObject a = acts.getJSONObject(i);
                body.append("<br><a href=\"").append(store.baseUrl).append("/webapp/academic_detail/?group_id=").append(a.optString("group_id"))
                        .append("&academic_id=").append(a.optString("id")).append("\">").append(a.optString("title")).append("</a>");
            }
            return html(banners.getJSONObject(n - 1).optString("title"), body.toString());
        });

        // The invite-doctor badge page; its link opens the invited doctors' list.
        router.on("/n_sub_site/h5app/garsavio/doc_badge", r -> html("邀请同行",
                "<a href=\"garsavio://show_badge_completion_detail\">查看邀请详情</a>"));

        // InviteStatusInfo.
        router.on("/clinic/v4/invite/get_entry_info/", r -> {
            r.requireDoctor();
            return new JSONObject().put("invite_doctor_page_url", store.baseUrl + "/n_sub_site/h5app/garsavio/doc_badge?badge_id=5")
                    .put("invite_patient_status", true);
        });

        // {"extra_info": "<JSON text of [BadgeExtraInfo]>"}: the doctors this doctor invited.
        router.on("/api/clinic_badge/detail/5/extra_info/", r -> {
            JSONArray invited = store.perDoctor("home", r.docId()).optJSONArray("invited_doctors");
            return new JSONObject().put("extra_info", (invited == null ? new JSONArray() : invited).toString());
        });

        // Apply for invitation cards: name, cellphone, hospital, clinic, address (all required).
        router.on("/clinic/v3/doctor_pull_user/apply/", r -> {
            JSONObject apply = new JSONObject();
            for (String k : new String[]{"name", "cellphone", "hospital", "clinic", "address"}) {
                String v = r.param(k, "");
                if (v.isEmpty()) return new JSONObject().put("success", false).put("error_msg", "请填写完整的收件信息");
                apply.put(k, v);
            }
            append(store.perDoctor("home", r.docId()), "card_applies", apply);
            return new JSONObject().put("success", true);
        });

        // ?page=N: a JSON array of InvitePatientInfo.
        router.on("/clinic/v3/doctor_pull_user/patient_list/", r -> {
            JSONArray all = store.perDoctor("home", r.docId()).optJSONArray("invited_patients");
            return ApiServer.page(all == null ? new JSONArray() : all, (r.intParam("page", 1) - 1) * PAGE_SIZE, PAGE_SIZE);
        });
    }

    private static JSONObject common(Store store) throws Exception {
        return store.data("home").getJSONObject("common");
    }

    /** The answering state of NewProblemResult, with its rules and texts. */
    private static JSONObject answerState(Store store, JSONObject home) throws Exception {
        JSONObject c = common(store);
        JSONObject out = new JSONObject();
        out.put("is_answer_problem", home.optBoolean("answer_problem"));
        out.put("rule_text", c.getJSONArray("answer_rules"));
        out.put("remind_text", c.optString("remind_text"));
        out.put("confirm_title", c.optString("confirm_title"));
        out.put("confirm_text", c.optString("confirm_text"));
        return out;
    }

    /** The bank's problems no doctor has taken (taking one sets its doc_id, QaRoutes). */
    private static JSONArray unclaimed(JSONArray bank) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; bank != null && i < bank.length(); i++) if (bank.getJSONObject(i).optString("doc_id").isEmpty()) out.put(bank.get(i));
        return out;
    }

    private static boolean isSecondClassClinic(Store store, String clinicNo) throws Exception {
        JSONArray clinics = store.data("global").getJSONArray("clinics");
        for (int i = 0; i < clinics.length(); i++) {
            if (find(clinics.getJSONObject(i).optJSONArray("second_class_clinic_list"), "clinic_no", clinicNo) != null) return true;
        }
        return false;
    }

    /** A problem's row with the problem's latest text message and that message's time (epoch ms). */
    private static JSONObject latest(Store store, JSONObject row) throws Exception {
        JSONArray groups = QaRoutes.problem(store, row.optString("problem_id", row.optString("id"))).getJSONArray("content");
        for (int i = groups.length() - 1; i >= 0; i--) {
            JSONObject g = groups.getJSONObject(i);
            JSONArray items = g.getJSONArray("items");
            for (int j = items.length() - 1; j >= 0; j--) {
                if (!"text".equals(items.getJSONObject(j).optString("type"))) continue;
                return new JSONObject(row.toString()).put("content", items.getJSONObject(j).optString("text"))
                        .put("time", g.has("created_time_ms") ? g.getLong("created_time_ms") : store.seededTime(g.optLong("created_ago")));
            }
        }
        return row;
    }

    static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o != null && o.optString(key).equals(value)) return o;
        }
        return null;
    }

    private static void append(JSONObject owner, String key, Object value) throws Exception {
        if (owner.optJSONArray(key) == null) owner.put(key, new JSONArray());
        owner.getJSONArray(key).put(value);
    }

    private static Reply html(String title, String body) {
        String page = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>";
        return Reply.bytes(page.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** New (paid, if paidOnly) problems created within the last withinSeconds. */
    static int countNew(Store store, JSONObject home, long withinSeconds, boolean paidOnly) {
        JSONArray problems = home.optJSONArray("problems");
        long since = withinSeconds == Long.MAX_VALUE ? Long.MIN_VALUE : System.currentTimeMillis() - withinSeconds * 1000L;
        int n = 0;
        for (int i = 0; problems != null && i < problems.length(); i++) {
            JSONObject p = problems.optJSONObject(i);
            long created = p.has("created_ms") ? p.optLong("created_ms") : store.seededTime(-p.optLong("created_ago"));
            if ("new".equals(p.optString("status")) && (!paidOnly || p.optBoolean("paid")) && created >= since) n++;
        }
        return n;
    }

    private static boolean hasBadge(JSONArray messages, String badgeType) {
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.optJSONObject(i);
            if (m.optBoolean("badge") && badgeType.equals(m.optString("badge_type"))) return true;
        }
        return false;
    }
}
