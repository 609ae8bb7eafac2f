package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Patients area of the API server stand-in (patients.json, per doctor): patient groups, patient
 * cards, fans and consulted patients, private-doctor cards, family records, clinic transfers.
 */
class PatientsRoutes {

    static void register(Router router, final Store store) {
        // GroupListResult: every group with its patients (GroupPatient).
        router.on("/clinic/my_patient/group_patient_detail/", r -> {
            JSONObject mine = store.perDoctor("patients", r.docId());
            JSONArray groups = new JSONArray();
            JSONArray all = mine.getJSONArray("groups");
            for (int i = 0; i < all.length(); i++) {
                JSONObject g = all.getJSONObject(i);
                JSONArray list = new JSONArray();
                JSONArray ids = g.getJSONArray("patient_ids");
                for (int j = 0; j < ids.length(); j++) {
                    JSONObject p = mine.getJSONObject("patients").optJSONObject(ids.getString(j));
                    if (p == null) continue;
                    list.put(new JSONObject().put("user_id", p.getString("user_id")).put("ehr_id", p.optString("ehr_id"))
                            .put("nick_name", displayName(p)).put("image", p.optString("image"))
                            .put("is_personal_doc_patient", p.optBoolean("is_personal_doc_patient")));
                }
                groups.put(new JSONObject().put("group_id", g.getString("group_id")).put("group_name", g.getString("group_name"))
                        .put("group_type", g.optString("group_type")).put("patient_list", list));
            }
            return new JSONObject().put("success", true).put("need_update", true).put("group_list", groups);
        });

        // PatientGroupListResult: group ids and names.
        router.on("/clinic/my_patient/group_info/", r -> {
            JSONArray out = new JSONArray();
            JSONArray all = store.perDoctor("patients", r.docId()).getJSONArray("groups");
            for (int i = 0; i < all.length(); i++) {
                out.put(new JSONObject().put("group_id", all.getJSONObject(i).getString("group_id"))
                        .put("group_name", all.getJSONObject(i).getString("group_name")));
            }
            return new JSONObject().put("group_list", out);
        });

        // GroupOperationResult.
        router.on("/clinic/my_patient/add_group/", r -> {
            String name = r.param("group_name", "").trim();
            if (name.isEmpty()) return new JSONObject().put("success", false).put("error_msg", "分组名称不能为空");
            JSONObject g = new JSONObject().put("group_id", store.nextId()).put("group_name", name)
                    .put("group_type", "normal").put("patient_ids", new JSONArray());
            store.perDoctor("patients", r.docId()).getJSONArray("groups").put(g);
            return new JSONObject().put("success", true).put("group_id", g.getString("group_id")).put("group_name", name);
        });

        // FormRequest: {"success": ...}. The group goes with its patients (the app's dialog says so).
        router.on("/clinic/my_patient/{id}/delete_group/", r -> {
            JSONObject mine = store.perDoctor("patients", r.docId());
            JSONArray all = mine.getJSONArray("groups");
            int at = groupIndex(all, r.pathParams.get("id"));
            if (at < 0 || !"normal".equals(all.getJSONObject(at).optString("group_type"))) {
                return new JSONObject().put("success", false).put("error_msg", "不能删除该分组");
            }
            JSONArray gone = all.getJSONObject(at).getJSONArray("patient_ids");
            for (int i = 0; i < gone.length(); i++) {
                mine.getJSONObject("patients").remove(gone.getString(i));
                markMine(mine, gone.getString(i), false);
            }
            all.remove(at);
            return new JSONObject().put("success", true);
        });

        // NormalPatientResult: the card of one patient, with its group.
        router.on("/clinic/my_patient/patient_detail/", r -> {
            JSONObject mine = store.perDoctor("patients", r.docId());
            JSONObject p = findPatient(mine, r);
            if (p == null) {
                // A fan or consulted patient not yet in my groups: the card to add them.
                String name = candidateName(mine, r.param("user_id", ""));
                if (name.isEmpty()) return new JSONObject().put("success", false).put("error_msg", "患者不存在");
                p = new JSONObject().put("user_id", r.param("user_id")).put("nick_name", name);
            }
            return new JSONObject().put("success", true).put("patient_info", card(mine, p));
        });

        // SimpleOperationResult: add a (known) patient to my groups, or change alias/group/description.
        Router.Handler save = r -> {
            JSONObject mine = store.perDoctor("patients", r.docId());
            String userId = r.param("user_id", "");
            JSONArray groups = mine.getJSONArray("groups");
            int to = groupIndex(groups, r.param("group_id", ""));
            if (userId.isEmpty() || to < 0) return new JSONObject().put("success", false).put("error_msg", "参数错误");
            JSONObject p = mine.getJSONObject("patients").optJSONObject(userId);
            if (p == null) {
                p = new JSONObject().put("user_id", userId).put("ehr_id", "0").put("nick_name", candidateName(mine, userId))
                        .put("image", "").put("sex", "").put("age", "").put("source", "").put("is_personal_doc_patient", false);
                mine.getJSONObject("patients").put(userId, p);
            }
            removeFromGroups(groups, userId);
            groups.getJSONObject(to).getJSONArray("patient_ids").put(userId);
            if (r.param("nick_name") != null) p.put("user_alias", r.param("nick_name"));
            if (r.param("description") != null) p.put("description", r.param("description"));
            markMine(mine, userId, true);
            return new JSONObject().put("success", true).put("timestamp", String.valueOf(System.currentTimeMillis()));
        };
        router.on("/clinic/my_patient/add/", save);
        router.on("/clinic/my_patient/update_patient_info/", save);

        // TimestampedResult: the patient leaves my groups.
        router.on("/clinic/my_patient/delete/", r -> {
            JSONObject mine = store.perDoctor("patients", r.docId());
            String userId = r.param("user_id", "");
            removeFromGroups(mine.getJSONArray("groups"), userId);
            mine.getJSONObject("patients").remove(userId);
            markMine(mine, userId, false);
            return new JSONObject().put("success", true).put("timestamp", String.valueOf(System.currentTimeMillis()));
        });

        // CandidatePatientList, one page of 20.
        router.on("/clinic/my_patient/fans/", r -> page(store.perDoctor("patients", r.docId()).getJSONArray("fans"), r));
        router.on("/clinic/my_patient/consults/", r -> page(store.perDoctor("patients", r.docId()).getJSONArray("consults"), r));

        // PrivatePatientResult: the private-doctor card, by user_id or ehr_id.
        router.on("/clinic/my_patient/personal_doc_patient_detail/", r -> {
            JSONObject mine = store.perDoctor("patients", r.docId());
            JSONObject p = findPatient(mine, r);
            if (p == null || !p.optBoolean("is_personal_doc_patient")) {
                return new JSONObject().put("success", false).put("error_msg", "不是私人医生患者");
            }
            JSONObject info = card(mine, p);
            JSONObject archive = mine.getJSONObject("ehr").optJSONObject(p.getString("ehr_id"));
            if (archive != null) p.put("health_record_count", archive.getJSONArray("health_records").length());
            for (String k : new String[]{"conversation_id", "health_record_count", "can_register_apply", "personal_doctor_ehr_num",
                    "show_online_referral", "can_online_referral", "vip_info", "personal_service"}) {
                if (p.has(k)) info.put(k, p.get(k));
            }
            JSONArray family = p.getJSONArray("family");
            for (int i = 0; r.param("ehr_id") != null && i < family.length(); i++) {
                // A family member's record: the card is the member's own (sex, age, records), in none of my groups.
                JSONObject e = family.getJSONObject(i).getJSONObject("ehr_info");
                if (e.getString("id").equals(r.param("ehr_id")) && !e.getString("id").equals(p.getString("ehr_id"))) {
                    JSONObject own = ehr(store, r, e.getString("id")), u = own.getJSONObject("user_info");
                    info.put("ehr_id", e.getString("id")).put("nick_name", e.getString("name")).put("user_alias", "").put("description", "")
                            .put("sex", u.optString("sex")).put("height", u.opt("height")).put("weight", u.opt("weight"))
                            .put("age", String.valueOf(java.time.Period.between(java.time.LocalDate.parse(u.getString("born_time")), java.time.LocalDate.now()).getYears()))
                            .put("health_record_count", own.getJSONArray("health_records").length()).put("group_info", new JSONArray());
                }
            }
            info.put("badge_info", new JSONObject().put("emr_badge", false).put("ehr_badge", false).put("new_message", false));
            return new JSONObject().put("success", true).put("patient_info", info);
        });

        // PatientCount.
        router.on("/ehr/emr/primary_doctor/health_record/count/", r -> {
            JSONObject e = store.perDoctor("patients", r.docId()).getJSONObject("ehr").optJSONObject(r.param("ehr_id", ""));
            return new JSONObject().put("count", String.valueOf(e == null ? 0 : e.getJSONArray("health_records").length()));
        });

        // FamilyRecordList: the family members whose records the patient shares.
        router.on("/clinic/my_patient/personal_doctor/patient_list/", r -> {
            JSONObject p = store.perDoctor("patients", r.docId()).getJSONObject("patients").optJSONObject(r.param("user_id", ""));
            // An id that names no patient (the fragment's first load sends "null") is refused, not an empty list.
            if (p == null) throw new Reply.Failure(404, "患者不存在");
            return new JSONObject().put("record_list", p.optJSONArray("family"));
        });

        // ActionResult: a transfer to a partner clinic, kept in "transfers".
        router.on("/personal_doctor/appointment_history/doctor/transfer_info/create/", r -> {
            String reason = r.param("reason", "").trim();
            if (reason.isEmpty() || r.param("clinic_no", "").isEmpty()) {
                return new JSONObject().put("success", false).put("error_msg", "请填写转诊科室和原因");
            }
            store.perDoctor("patients", r.docId()).getJSONArray("transfers").put(new JSONObject()
                    .put("ehr_id", r.param("ehr_id", "")).put("clinic_no", r.param("clinic_no")).put("reason", reason));
            return new JSONObject().put("success", true);
        });
        // Private-doctor chat. PatientHomeInfo: the patient, the conversation, family contacts, VIP, to-dos.
        router.on("/personal_doctor/primary_doctor/user/detail/", r -> {
            JSONObject mine = store.perDoctor("patients", r.docId());
            JSONObject p = mine.getJSONObject("patients").optJSONObject(r.param("user_id", ""));
            if (p == null || !p.has("conversation_id")) return new JSONObject().put("success", false).put("error_msg", "患者不存在");
            JSONArray contacts = new JSONArray();
            JSONArray family = p.optJSONArray("family");
            for (int i = 0; family != null && i < family.length(); i++) contacts.put(family.getJSONObject(i).getJSONObject("ehr_info"));
            return new JSONObject().put("user_id", p.getInt("user_id")).put("username", p.optString("nick_name"))
                    .put("ehr_id", p.getInt("ehr_id")).put("has_ehr_badge", false)
                    .put("ehr_info", new JSONObject().put("id", p.getString("ehr_id")).put("image", p.optString("image"))
                            .put("sex", p.optString("sex")).put("age", p.optInt("age")).put("name", displayName(p)))
                    .put("conversation_info", new JSONObject().put("conversation_id", p.getString("conversation_id"))
                            .put("user_list", users(r, p)))
                    .put("family_contact_list", contacts).put("vip_info", p.get("vip_info"))
                    .put("todo_list", p.optJSONArray("todo_list") == null ? new JSONArray() : p.getJSONArray("todo_list"));
        });

        // UserListResponse: who takes part in a conversation.
        router.on("/personal_doctor/chat/conversation/detail_info/", r -> {
            JSONObject mine = store.perDoctor("patients", r.docId());
            JSONObject conv = mine.getJSONObject("conversations").optJSONObject(r.param("conversation_id", ""));
            if (conv == null) return new JSONObject().put("success", false).put("error_msg", "会话不存在");
            return new JSONObject().put("user_list", users(r, mine.getJSONObject("patients").getJSONObject(conv.getString("user_id"))));
        });

        // ClinicMessageList: messages after local_latest_id (receive), or the 20 before local_earliest_id (history).
        router.on("/personal_doctor/chat/message/v2/receive/", r -> messages(store, r, true));
        router.on("/personal_doctor/chat/message/v2/get_history/", r -> messages(store, r, false));

        // ChatMessage: the doctor's message as stored, with its id and time.
        router.on("/personal_doctor/chat/message/v2/send/", r -> {
            JSONObject conv = store.perDoctor("patients", r.docId()).getJSONObject("conversations").optJSONObject(r.param("conversation_id", ""));
            JSONObject content;
            try {
                content = new JSONObject(r.param("content", ""));
            } catch (Exception e) {
                content = null;
            }
            if (conv == null || content == null || content.optString("type").isEmpty()) {
                return new JSONObject().put("success", false).put("error_msg", "消息格式错误");
            }
            if ("text".equals(content.optString("type")) && content.optString("text").trim().isEmpty()) {
                return new JSONObject().put("success", false).put("error_msg", "消息内容不能为空");
            }
            JSONObject m = new JSONObject().put("id", store.nextId()).put("role", "doctor")
                    .put("timestamp", String.valueOf(System.currentTimeMillis() * 1000L)).put("content", content);
            conv.getJSONArray("messages").put(m);
            return message(store, r, r.param("conversation_id"), conv, m);
        });

        // ActionResult: a to-do (new message, missed call) of a private patient is done.
        router.on("/personal_doctor/primary_doctor/clear_todo_item/", r -> {
            JSONObject p = store.perDoctor("patients", r.docId()).getJSONObject("patients").optJSONObject(r.param("user_id", ""));
            String type = r.param("type", "");
            if (p == null || type.isEmpty()) return new JSONObject().put("success", false).put("error_msg", "参数错误");
            JSONArray todos = p.optJSONArray("todo_list");
            for (int i = todos == null ? -1 : todos.length() - 1; i >= 0; i--) {
                if (type.equals(todos.getJSONObject(i).optString("type"))) todos.remove(i);
            }
            return new JSONObject().put("success", true);
        });

        // BindPhoneResult: a call-back to a private patient (by user_id or ehr_id) is placed; the number to dial.
        router.on("/clinic/v4/phone_call/doctor/create/", r -> {
            JSONObject mine = store.perDoctor("patients", r.docId());
            String ehrId = r.param("ehr_id");
            JSONObject p = ehrId != null ? byEhr(mine, ehrId) : mine.getJSONObject("patients").optJSONObject(r.param("user_id", ""));
            if (p == null || !p.optBoolean("is_personal_doc_patient")) {
                return new JSONObject().put("success", false).put("error_msg", "只能回拨私人医生患者");
            }
            String phone = "";
            JSONArray family = p.getJSONArray("family");
            for (int i = 0; i < family.length(); i++) {
                JSONObject e = family.getJSONObject(i).getJSONObject("ehr_info");
                if (e.getString("id").equals(ehrId == null ? p.getString("ehr_id") : ehrId)) phone = e.optString("cellphone");
            }
            mine.getJSONArray("calls").put(new JSONObject().put("user_id", p.getString("user_id")).put("phone", phone));
            return new JSONObject().put("success", true).put("phone_number", phone);
        });

        // Health archive of one record (ehr): basic data (PatientProfile).
        router.on("/ehr/{ehr}/primary_doctor/personal_record/detail/", r -> {
            JSONObject e = ehr(store, r, r.pathParams.get("ehr"));
            return new JSONObject().put("ehr_id", r.pathParams.get("ehr")).put("user_info", e.getJSONObject("user_info"));
        });

        // UpdateResponse: the fields the doctor changed.
        router.on("/ehr/v2/ehr_basic_data/{ehr}/update_by_doctor/", r -> {
            JSONObject info = ehr(store, r, r.pathParams.get("ehr")).getJSONObject("user_info");
            for (String k : new String[]{"sex", "born_time", "image", "identity_card", "height", "weight", "married", "has_child", "pregnant", "due_date"}) {
                if (r.param(k) != null) info.put(k, k.equals("height") || k.equals("weight") ? (Object) Double.parseDouble(r.param(k)) : r.param(k));
            }
            return new JSONObject().put("success", true);
        });

        // MedicalHistory: health status, past/present illness, abnormal checks, allergies, family disease.
        router.on("/ehr/emr/primary_doctor/personal_record/health_archive/", r -> {
            JSONObject e = ehr(store, r, r.param("ehr_id", ""));
            JSONObject out = new JSONObject().put("health_status", e.optString("health_status"))
                    .put("show_pregnancy_history", e.optBoolean("show_pregnancy_history")).put("family_history_v2", e.get("family_history_v2"));
            for (String type : HISTORY_TYPES) {
                JSONArray list = new JSONArray();
                JSONArray items = e.getJSONArray(type);
                for (int i = 0; i < items.length(); i++) {
                    JSONObject it = items.getJSONObject(i);
                    list.put(new JSONObject().put("id", it.getString("id")).put("title", it.optString("title")).put("sub_title", it.optString("sub_title")));
                }
                out.put(type, new JSONObject().put("list", list));
            }
            return out;
        });

        // StatusModifyResponse: health status or family disease.
        router.on("/ehr/emr/primary_doctor/personal_record/health_archive/modify/", r -> {
            JSONObject e = ehr(store, r, r.param("ehr_id", ""));
            if (r.param("status") != null) e.put("health_status", r.param("status"));
            if (r.param("family_history") != null) e.put("family_history_v2", new JSONObject(r.param("family_history")));
            return new JSONObject().put("success", true);
        });

        // AddItemResponse / SaveResult: a new history item from its "info" JSON (title and sub_title shown in lists).
        router.on("/ehr/emr/primary_doctor/personal_record/health_archive/{type}/add/", r -> {
            JSONArray items = historyItems(store, r);
            JSONObject info = new JSONObject(r.param("info", "{}"));
            if (info.optString("title").trim().isEmpty()) return new JSONObject().put("success", false).put("error_msg", "请填写名称");
            String id = store.nextId();
            items.put(new JSONObject().put("id", id).put("title", info.getString("title")).put("sub_title", info.optString("sub_title")).put("info", info));
            return new JSONObject().put("success", true).put("id", id);
        });

        // ItemDetailResult / SaveResult: the item changed.
        router.on("/ehr/emr/primary_doctor/personal_record/health_archive/{type}/{id}/modify/", r -> {
            JSONObject item = historyItem(store, r);
            JSONObject info = new JSONObject(r.param("info", "{}"));
            if (item == null || info.optString("title").trim().isEmpty()) return new JSONObject().put("success", false).put("error_msg", "请填写名称");
            item.put("title", info.getString("title")).put("sub_title", info.optString("sub_title")).put("info", info);
            return new JSONObject().put("success", true).put("id", item.getString("id"));
        });

        // SurgeryRecord: the item's "info".
        router.on("/ehr/emr/primary_doctor/personal_record/health_archive/{type}/{id}/detail/", r -> {
            JSONObject item = historyItem(store, r);
            return item == null ? new JSONObject().put("success", false).put("error_msg", "记录不存在") : new JSONObject().put("info", item.getJSONObject("info"));
        });

        // HabitHistory; a post replaces the habits with the "habit" JSON (HabitUpdateResult).
        router.on("/ehr/emr/primary_doctor/personal_record/habit/", r -> {
            JSONObject e = ehr(store, r, r.param("ehr_id", ""));
            if ("POST".equals(r.method)) {
                e.put("habit_v2", new JSONObject(r.param("habit", "{}")));
                return new JSONObject().put("success", true);
            }
            return new JSONObject().put("habit_v2", e.getJSONObject("habit_v2"));
        });

        // EhrHistory: birth, feeding, growth and vaccination; a post replaces the sections it sends.
        router.on("/ehr/v2/ehr_pregnancy_history/", r -> {
            JSONObject pregnancy = ehr(store, r, r.param("ehr_id", "")).getJSONObject("pregnancy");
            if ("POST".equals(r.method)) {
                for (String k : new String[]{"birth_history", "feed_history", "growth_history", "vaccination_history"}) {
                    if (r.param(k) != null) pregnancy.put(k, new JSONObject(r.param(k)));
                }
                return new JSONObject().put("success", true);
            }
            return pregnancy;
        });

        // MedicalRecord array, newest first, 20 a page.
        router.on("/ehr/emr/primary_doctor/health_record/list/", r -> {
            JSONArray all = ehr(store, r, r.param("ehr_id", "")).getJSONArray("health_records");
            JSONArray out = new JSONArray();
            JSONObject doc = r.requireDoctor();
            for (int i = all.length() - 1; i >= 0; i--) {
                JSONObject rec = new JSONObject(all.getJSONObject(i).toString());
                long t = rec.has("t") ? store.seededTime(rec.getLong("t")) : rec.getLong("time");
                rec.remove("t");
                rec.remove("time");
                rec.put("created_time", t).put("url", "/ehr/emr/primary_doctor/health_record/" + rec.getString("id") + "/")
                        .put("doctor", new JSONObject().put("id", doc.optString("doc_id")).put("name", doc.optString("doc_name"))
                                .put("title", doc.optString("doc_title")).put("hospital", doc.optString("doc_hospital"))
                                .put("clinic", doc.optString("clinic_name")).put("image", doc.optString("doc_image")));
                out.put(rec);
            }
            return ApiServer.page(out, (Math.max(1, r.intParam("page", 1)) - 1) * 20, 20);
        });

        // The page a health record's url names: the record as a plain page.
        router.on("/ehr/emr/primary_doctor/health_record/{id}/", r -> {
            JSONObject all = store.perDoctor("patients", r.docId()).getJSONObject("ehr");
            for (java.util.Iterator<String> it = all.keys(); it.hasNext(); ) {
                JSONArray recs = all.getJSONObject(it.next()).getJSONArray("health_records");
                for (int i = 0; i < recs.length(); i++) {
                    JSONObject rec = recs.getJSONObject(i);
                    if (!rec.getString("id").equals(r.pathParams.get("id"))) continue;
                    String page = "<html><head><title>病程记录</title></head><body><h1>" + rec.optString("diagnosis") + "</h1><p>"
                            + rec.optString("description") + "</p><p>" + rec.optString("present_drugs") + "</p><p>" + rec.optString("suggestion") + "</p></body></html>";
                    return Reply.bytes(page.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
                }
            }
            throw new Reply.Failure(404, "记录不存在");
        });

        // ActionResult: a consultation sum-up becomes a health record of the ehr.
        Router.Handler summary = r -> {
            String[] fields = {"description", "present_drugs", "diagnosis", "suggestion"};
            for (String f : fields) {
                if (r.param(f, "").trim().isEmpty()) return new JSONObject().put("success", false).put("error_msg", "请填写完整的小结");
            }
            JSONObject rec = new JSONObject().put("id", store.nextId()).put("time", System.currentTimeMillis())
                    .put("record_type", r.param("record_type", "offline_summary"));
            for (String f : fields) rec.put(f, r.param(f).trim());
            ehr(store, r, r.param("ehr_id", "")).getJSONArray("health_records").put(rec);
            return new JSONObject().put("success", true);
        };
        // (A sum-up of a problem, /api/clinic/problem/{id}/online_referral_problem_summary/, is QaRoutes'.)
        router.on("/ehr/emr/primary_doctor/health_record/create/", summary);
    }

    private static final String[] HISTORY_TYPES = {"past_history_v2", "present_illness_v2", "checks_v2", "allergic_history_v2"};

    /** The health archive of ehrId among my patients' records; unknown records are answered 404. */
    private static JSONObject ehr(Store store, Request r, String ehrId) throws Exception {
        JSONObject e = store.perDoctor("patients", r.docId()).getJSONObject("ehr").optJSONObject(ehrId);
        if (e == null) throw new Reply.Failure(404, "健康档案不存在");
        return e;
    }

    private static JSONArray historyItems(Store store, Request r) throws Exception {
        String type = r.pathParams.get("type");
        if (!java.util.Arrays.asList(HISTORY_TYPES).contains(type)) throw new Reply.Failure(404, "no type " + type);
        return ehr(store, r, r.param("ehr_id", "")).getJSONArray(type);
    }

    private static JSONObject historyItem(Store store, Request r) throws Exception {
        JSONArray items = historyItems(store, r);
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("id").equals(r.pathParams.get("id"))) return items.getJSONObject(i);
        }
        return null;
    }

    private static JSONArray users(Request r, JSONObject patient) throws Exception {
        return new JSONArray().put(new JSONObject().put("id", r.requireDoctor().getString("uid")).put("avatar", r.requireDoctor().optString("doc_image")))
                .put(new JSONObject().put("id", patient.getString("user_id")).put("avatar", patient.optString("image")));
    }

    private static JSONObject messages(Store store, Request r, boolean newer) throws Exception {
        String convId = r.param("conversation_id", "");
        JSONObject conv = store.perDoctor("patients", r.docId()).getJSONObject("conversations").optJSONObject(convId);
        if (conv == null) return new JSONObject().put("success", false).put("error_msg", "会话不存在");
        JSONArray all = conv.getJSONArray("messages");
        long bound = Long.parseLong(r.param(newer ? "local_latest_id" : "local_earliest_id", "0"));
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            long id = Long.parseLong(all.getJSONObject(i).getString("id"));
            if (bound == 0 || (newer ? id > bound : id < bound)) out.put(message(store, r, convId, conv, all.getJSONObject(i)));
        }
        while (!newer && out.length() > 20) out.remove(0);
        return new JSONObject().put("clinic_doctor_id", r.docId()).put("message_list", out);
    }

    private static JSONObject message(Store store, Request r, String convId, JSONObject conv, JSONObject m) throws Exception {
        boolean doctor = "doctor".equals(m.getString("role"));
        String time = m.has("t") ? String.valueOf(store.seededTime(m.getLong("t")) * 1000L) : m.getString("timestamp");
        return new JSONObject().put("id", m.getString("id")).put("conversation_id", convId).put("role", m.getString("role"))
                .put("addresser_id", Long.parseLong(doctor ? r.requireDoctor().getString("uid") : conv.getString("user_id")))
                .put("timestamp", time).put("show_target", "all").put("content", m.getJSONObject("content"));
    }

    static String displayName(JSONObject p) {
        String alias = p.optString("user_alias");
        return alias.isEmpty() ? p.optString("nick_name") : alias;
    }

    private static JSONObject findPatient(JSONObject mine, Request r) throws Exception {
        String userId = r.param("user_id");
        if (userId != null) return mine.getJSONObject("patients").optJSONObject(userId);
        return byEhr(mine, r.param("ehr_id", ""));
    }

    private static JSONObject byEhr(JSONObject mine, String ehrId) throws Exception {
        JSONObject patients = mine.getJSONObject("patients");
        for (java.util.Iterator<String> it = patients.keys(); it.hasNext(); ) {
            JSONObject p = patients.getJSONObject(it.next());
            if (ehrId.equals(p.optString("ehr_id"))) return p;
            JSONArray family = p.optJSONArray("family");
            for (int i = 0; family != null && i < family.length(); i++) {
                if (ehrId.equals(family.getJSONObject(i).getJSONObject("ehr_info").optString("id"))) return p;
            }
        }
        return null;
    }

    /** PatientBaseInfo (+ height, weight) with the patient's group as group_info. */
    private static JSONObject card(JSONObject mine, JSONObject p) throws Exception {
        JSONObject info = new JSONObject();
        for (String k : new String[]{"user_id", "ehr_id", "user_alias", "nick_name", "sex", "age", "image", "description", "source", "height", "weight"}) {
            if (p.has(k)) info.put(k, p.get(k));
        }
        JSONArray groupInfo = new JSONArray();
        JSONArray groups = mine.getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray ids = groups.getJSONObject(i).getJSONArray("patient_ids");
            for (int j = 0; j < ids.length(); j++) {
                if (ids.getString(j).equals(p.getString("user_id"))) {
                    groupInfo.put(new JSONObject().put("group_id", groups.getJSONObject(i).getString("group_id"))
                            .put("group_name", groups.getJSONObject(i).getString("group_name")));
                }
            }
        }
        return info.put("group_info", groupInfo);
    }

    private static int groupIndex(JSONArray groups, String groupId) throws Exception {
        for (int i = 0; i < groups.length(); i++) {
            if (groups.getJSONObject(i).getString("group_id").equals(groupId)) return i;
        }
        return -1;
    }

    private static void removeFromGroups(JSONArray groups, String userId) throws Exception {
        for (int i = 0; i < groups.length(); i++) {
            JSONArray ids = groups.getJSONObject(i).getJSONArray("patient_ids");
            for (int j = ids.length() - 1; j >= 0; j--) {
                if (ids.getString(j).equals(userId)) ids.remove(j);
            }
        }
    }

    private static String candidateName(JSONObject mine, String userId) throws Exception {
        for (String list : new String[]{"fans", "consults"}) {
            JSONArray a = mine.getJSONArray(list);
            for (int i = 0; i < a.length(); i++) {
                if (userId.equals(a.getJSONObject(i).optString("user_id"))) return a.getJSONObject(i).optString("nick_name");
            }
        }
        return "";
    }

    private static void markMine(JSONObject mine, String userId, boolean isMine) throws Exception {
        for (String list : new String[]{"fans", "consults"}) {
            JSONArray a = mine.getJSONArray(list);
            for (int i = 0; i < a.length(); i++) {
                if (userId.equals(a.getJSONObject(i).optString("user_id"))) a.getJSONObject(i).put("is_my_patient", isMine);
            }
        }
    }

    private static JSONObject page(JSONArray all, Request r) throws Exception {
        int page = Math.max(1, r.intParam("page", 1));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * 20; i < Math.min(all.length(), page * 20); i++) out.put(all.get(i));
        return new JSONObject().put("patient_list", out);
    }
}
