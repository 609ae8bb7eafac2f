package apiserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Doctor groups area of the API server stand-in (groups.json): academic activity list, rank
 * lists, the groups home (my groups / hot groups of the logged-in doctor).
 */
class GroupsRoutes {

    static void register(Router router, final Store store) {
        // ?page=&clinic_no= (-1 or empty = all): JSON array of DoctorGroup (activity_info, speaker_info, group_info).
        router.on("/chat_group/doctor_group/activity_list/", r -> {
            r.requireDoctor();
            String clinicNo = r.param("clinic_no", "-1");
            JSONArray acts = store.data("groups").getJSONArray("activities");
            JSONArray matching = new JSONArray();
            for (int i = 0; i < acts.length(); i++) {
                JSONObject a = acts.getJSONObject(i);
                if (!clinicNo.equals("-1") && !clinicNo.equals("null") && !clinicNo.equals(a.optString("clinic_no"))) continue;
                JSONObject group = group(store, a.optString("group_id"));
                JSONObject info = new JSONObject(a.toString());
                info.put("group_name", group == null ? "" : group.optString("name"));
                JSONObject item = new JSONObject();
                item.put("activity_info", info);
                item.put("speaker_info", member(store, a.optString("speaker_id"), null));
                if (group != null) item.put("group_info", groupInfo(store, group, null));
                matching.put(item);
            }
            int page = r.intParam("page", 1);
            return ApiServer.page(matching, (page - 1) * HomeRoutes.PAGE_SIZE, HomeRoutes.PAGE_SIZE);
        });

        // RankListResult: clinic lists of the doctor's clinic (all when none), platform lists.
        router.on("/chat_group/rank_list/get_rank_list/", r -> {
            String clinicNo = r.requireDoctor().optString("clinic_no");
            JSONArray lists = store.data("groups").getJSONArray("rank_lists");
            JSONArray clinic = new JSONArray(), allClinic = new JSONArray(), platform = new JSONArray();
            for (int i = 0; i < lists.length(); i++) {
                JSONObject l = lists.getJSONObject(i);
                if ("platform".equals(l.optString("type"))) {
                    platform.put(l);
                } else {
                    allClinic.put(l);
                    if (clinicNo.equals(l.optString("clinic_no"))) clinic.put(l);
                }
            }
            JSONObject out = new JSONObject();
            out.put("success", true);
            out.put("clinic_list", clinic.length() > 0 ? clinic : allClinic);
            out.put("platform_list", platform);
            return out;
        });

        // DoctorGroupHome: my_groups (with my role / apply status), hot_groups (others, most members first).
        router.on("/chat_group/doctor_group/home/", r -> {
            String docId = r.docId();
            JSONArray groups = store.data("groups").getJSONArray("groups");
            JSONArray mine = new JSONArray();
            List<JSONObject> others = new ArrayList<>();
            for (int i = 0; i < groups.length(); i++) {
                JSONObject g = groups.getJSONObject(i);
                JSONObject me = membership(g, docId);
                if (me == null) {
                    others.add(groupItem(g, null));
                } else {
                    mine.put(groupItem(g, me));
                }
            }
            others.sort((a, b) -> b.optInt("member_count") - a.optInt("member_count"));
            JSONObject out = new JSONObject();
            out.put("my_groups", mine);
            out.put("hot_groups", new JSONArray(others));
            out.put("group_limit", store.data("groups").optInt("group_limit", 5));
            // Shown beside "all groups", whose entry opens the list of every group.
            out.put("group_num", String.valueOf(groups.length()));
            return out;
        });

        // ?page=&keyword=&clinic_no=&district=: {"hot_groups": [GroupItem]} of every group matching.
        router.on("/chat_group/doctor_group/list/", r -> {
            String docId = r.docId();
            String kw = r.param("keyword", ""), clinic = r.param("clinic_no", ""), district = r.param("district", "");
            JSONArray groups = store.data("groups").getJSONArray("groups");
            JSONArray out = new JSONArray();
            for (int i = 0; i < groups.length(); i++) {
                JSONObject g = groups.getJSONObject(i);
                if (!kw.isEmpty() && !(g.optString("name") + g.optString("good_at") + g.optString("hospital")).contains(kw)) continue;
                if (!clinic.isEmpty() && !clinic.equals("-1") && !clinic.equals(g.optString("clinic_no"))) continue;
                if (!district.isEmpty() && !g.optString("district").contains(district)) continue;
                out.put(groupItem(g, membership(g, docId)));
            }
            int page = r.intParam("page", 1);
            return new JSONObject().put("hot_groups", ApiServer.page(out, (page - 1) * HomeRoutes.PAGE_SIZE, HomeRoutes.PAGE_SIZE));
        });

        // DoctorGroup: group_info as the doctor sees it, invite code, passed members, latest activities.
        router.on("/chat_group/doctor_group/{gid}/detail/home/", r -> {
            String docId = r.docId();
            JSONObject g = requireGroup(store, r);
            JSONObject info = groupInfo(store, g, docId);
            info.put("member_id", docId);
            info.put("url", store.baseUrl + "/chat_group/doctor_group/" + g.optString("id") + "/wap/intro/");
            JSONObject me = membership(g, docId);
            boolean full = myGroups(store, docId) >= store.data("groups").optInt("group_limit", 5);
            info.put("can_apply", me == null && !full);
            if (me == null && full) info.put("cannot_apply_reason", "您加入的集团已达上限");
            JSONArray members = new JSONArray();
            for (JSONObject m : passed(g)) members.put(member(store, m.optString("doctor_id"), m));
            JSONObject out = new JSONObject();
            out.put("group_info", info);
            out.put("invite_code", "INV" + g.optString("id"));
            out.put("is_owner", me != null && "owner".equals(me.optString("role")));
            out.put("member_count", members.length());
            out.put("group_members", members);
            out.put("academic_activities", activities(store, g.optString("id")));
            return out;
        });

        // Shared page of an invitation / of an academic activity (opened in a browser).
        router.on("/chat_group/doctor_group/{gid}/share/", r -> page(requireGroup(store, r).optString("name")));
        router.on("/chat_group/doctor_group/{gid}/academic_activity/{aid}/share/", r -> page(requireActivity(store, r).optString("title")));

        // POST member_id: the doctor quits (own id) or the owner/secretary removes a member.
        router.on("/chat_group/doctor_group/{gid}/member/remove/", r -> {
            String docId = r.docId();
            JSONObject g = requireGroup(store, r);
            String memberId = r.param("member_id", "");
            if (memberId.isEmpty()) throw new Reply.Failure(400, "请选择成员");
            JSONObject target = membership(g, memberId);
            if (target == null) throw new Reply.Failure(400, "该医生不是集团成员");
            if (!memberId.equals(docId) && !isAdmin(g, docId)) throw new Reply.Failure(403, "只有群主或秘书可以移除成员");
            if ("owner".equals(target.optString("role"))) throw new Reply.Failure(400, "群主不能退出集团");
            JSONArray ms = g.getJSONArray("members");
            for (int i = 0; i < ms.length(); i++) if (ms.getJSONObject(i) == target) ms.remove(i);
            return ok();
        });

        // ?page=&name=: DoctorGroup with group_members (passed, name filter), member_count, is_owner.
        router.on("/chat_group/doctor_group/{gid}/member/list/", r -> {
            String docId = r.docId();
            JSONObject g = requireGroup(store, r);
            String name = r.param("name", "");
            JSONArray members = new JSONArray();
            for (JSONObject m : passed(g)) {
                JSONObject one = member(store, m.optString("doctor_id"), m);
                if (name.isEmpty() || one.optString("name").contains(name)) members.put(one);
            }
            JSONObject me = membership(g, docId);
            JSONObject out = new JSONObject();
            out.put("is_owner", me != null && "owner".equals(me.optString("role")));
            out.put("member_count", passed(g).size());
            int page = r.intParam("page", 1);
            out.put("group_members", ApiServer.page(members, (page - 1) * HomeRoutes.PAGE_SIZE, HomeRoutes.PAGE_SIZE));
            return out;
        });

        // ApplyConditionResult.
        router.on("/chat_group/doctor_group/{gid}/apply/condition/", r -> {
            r.requireDoctor();
            return new JSONObject().put("condition", requireGroup(store, r).optString("condition"));
        });

        // POST reason: a pending membership (apply_status "apply") with its record id.
        router.on("/chat_group/doctor_group/{gid}/apply_record/add/", r -> {
            String docId = r.docId();
            JSONObject g = requireGroup(store, r);
            String reason = r.param("reason", "").trim();
            if (reason.isEmpty()) throw new Reply.Failure(400, "请输入加入理由");
            JSONObject me = membership(g, docId);
            if (me != null && "pass".equals(me.optString("apply_status"))) throw new Reply.Failure(400, "您已是集团成员");
            if (me != null && "apply".equals(me.optString("apply_status"))) throw new Reply.Failure(400, "您的申请正在审核中");
            if (me == null) {
                me = new JSONObject().put("doctor_id", docId).put("role", "normal");
                g.getJSONArray("members").put(me);
            }
            me.put("apply_status", "apply").put("record_id", store.nextId()).put("reason", reason);
            return ok();
        });

        // ?page=: {"apply_records": [ApplyRecord]} for the owner / secretary.
        router.on("/chat_group/doctor_group/{gid}/apply_record/list/", r -> {
            String docId = r.docId();
            JSONObject g = requireGroup(store, r);
            if (!isAdmin(g, docId)) throw new Reply.Failure(403, "只有群主或秘书可以审核申请");
            JSONArray records = new JSONArray();
            JSONArray ms = g.getJSONArray("members");
            for (int i = 0; i < ms.length(); i++) {
                JSONObject m = ms.getJSONObject(i);
                if (!m.has("record_id")) continue;
                JSONObject doc = member(store, m.optString("doctor_id"), m);
                JSONObject rec = new JSONObject();
                rec.put("id", m.optString("record_id")).put("doctor_group_id", g.optString("id"));
                rec.put("doctor_id", m.optString("doctor_id")).put("reason", m.optString("reason"));
                rec.put("status", m.optString("apply_status"));
                for (String k : new String[]{"image", "name", "title", "clinic_name", "hospital_name"}) rec.put(k, doc.opt(k));
                records.put(rec);
            }
            int page = r.intParam("page", 1);
            return new JSONObject().put("apply_records", ApiServer.page(records, (page - 1) * HomeRoutes.PAGE_SIZE, HomeRoutes.PAGE_SIZE));
        });

        // POST status=pass|reject: the owner / secretary decides on a pending application.
        router.on("/chat_group/doctor_group/{gid}/apply_record/{rid}/review/", r -> {
            String docId = r.docId();
            JSONObject g = requireGroup(store, r);
            if (!isAdmin(g, docId)) throw new Reply.Failure(403, "只有群主或秘书可以审核申请");
            String status = r.param("status", "");
            if (!status.equals("pass") && !status.equals("reject")) throw new Reply.Failure(400, "审核结果不正确");
            JSONArray ms = g.getJSONArray("members");
            for (int i = 0; i < ms.length(); i++) {
                JSONObject m = ms.getJSONObject(i);
                if (!r.pathParams.get("rid").equals(m.optString("record_id"))) continue;
                if (!"apply".equals(m.optString("apply_status"))) return new JSONObject().put("success", false).put("error_msg", "该申请已处理");
                m.put("apply_status", status);
                return ok();
            }
            throw new Reply.Failure(404, "申请不存在");
        });

        // ?page=: {"academic_activities": [ActivityInfo]} of one group.
        router.on("/chat_group/doctor_group/{gid}/academic_activity/list/", r -> {
            r.requireDoctor();
            JSONObject g = requireGroup(store, r);
            int page = r.intParam("page", 1);
            JSONArray all = activities(store, g.optString("id"));
            return new JSONObject().put("academic_activities", ApiServer.page(all, (page - 1) * HomeRoutes.PAGE_SIZE, HomeRoutes.PAGE_SIZE));
        });

        // AcademicActivityDetailResult as the doctor sees it.
        router.on("/chat_group/doctor_group/{gid}/academic_activity/{aid}/detail/", r ->
                academicDetail(store, requireGroup(store, r), requireActivity(store, r), r.docId()));

        // The activity's chat record: {"message_list": [ChatMessage]} after last_id, count of them.
        router.on("/chat_group/doctor_group/{gid}/academic_activity/{aid}/get_chat_messages/", r -> {
            r.requireDoctor();
            JSONArray msgs = requireActivity(store, r).optJSONArray("messages");
            JSONArray out = new JSONArray();
            String last = r.param("last_id", "0");
            boolean after = last.equals("0");
            for (int i = 0; msgs != null && i < msgs.length() && out.length() < r.intParam("count", 20); i++) {
                if (after) out.put(chatMessage(store, msgs.getJSONObject(i)));
                if (msgs.getJSONObject(i).optString("id").equals(last)) after = true;
            }
            return new JSONObject().put("message_list", out);
        });

        // Remind me: keeps the doctor in the activity's alert list (has_alert in later details).
        router.on("/chat_group/doctor_group/academic_activity/{aid}/notify/", r -> {
            String docId = r.docId();
            JSONObject a = activity(store, r.pathParams.get("aid"));
            if (a == null) throw new Reply.Failure(404, "学术活动不存在");
            if (!a.has("alerts")) a.put("alerts", new JSONArray());
            a.getJSONArray("alerts").put(docId);
            return ok();
        });

        // POST speaker_id, title, start_time, end_time, introduction, image_list: a new activity (owner / secretary).
        router.on("/chat_group/doctor_group/{gid}/academic_activity/add/", r -> {
            String docId = r.docId();
            JSONObject g = requireGroup(store, r);
            JSONObject a = new JSONObject().put("id", store.nextId()).put("group_id", g.optString("id"))
                    .put("clinic_no", g.optString("clinic_no"));
            saveActivity(store, g, a, r, docId);
            store.data("groups").getJSONArray("activities").put(a);
            return academicDetail(store, g, a, docId);
        });
        router.on("/chat_group/doctor_group/{gid}/academic_activity/{aid}/update/", r -> {
            String docId = r.docId();
            JSONObject g = requireGroup(store, r);
            JSONObject a = requireActivity(store, r);
            saveActivity(store, g, a, r, docId);
            return academicDetail(store, g, a, docId);
        });
    }

    static JSONObject ok() throws Exception {
        return new JSONObject().put("success", true);
    }

    static JSONObject page(String title) throws Exception {
        return new JSONObject().put("title", title);
    }

    static JSONObject requireGroup(Store store, Request r) throws Exception {
        JSONObject g = group(store, r.pathParams.get("gid"));
        if (g == null) throw new Reply.Failure(404, "集团不存在");
        return g;
    }

    static JSONObject activity(Store store, String id) throws Exception {
        JSONArray acts = store.data("groups").getJSONArray("activities");
        for (int i = 0; i < acts.length(); i++) if (acts.getJSONObject(i).optString("id").equals(id)) return acts.getJSONObject(i);
        return null;
    }

    static JSONObject requireActivity(Store store, Request r) throws Exception {
        JSONObject a = activity(store, r.pathParams.get("aid"));
        if (a == null) throw new Reply.Failure(404, "学术活动不存在");
        return a;
    }

    /** ActivityInfo items of a group, newest first. */
    static JSONArray activities(Store store, String groupId) throws Exception {
        JSONArray acts = store.data("groups").getJSONArray("activities");
        JSONArray out = new JSONArray();
        for (int i = acts.length() - 1; i >= 0; i--) {
            JSONObject a = acts.getJSONObject(i);
            if (!a.optString("group_id").equals(groupId)) continue;
            JSONObject info = new JSONObject();
            for (String k : new String[]{"id", "group_id", "title", "tag", "tag_content", "time_info"}) info.put(k, a.opt(k));
            info.put("activity_name", a.optString("title"));
            out.put(info);
        }
        return out;
    }

    static List<JSONObject> passed(JSONObject group) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray members = group.optJSONArray("members");
        for (int i = 0; members != null && i < members.length(); i++) {
            if ("pass".equals(members.optJSONObject(i).optString("apply_status"))) out.add(members.optJSONObject(i));
        }
        return out;
    }

    static boolean isAdmin(JSONObject group, String docId) {
        JSONObject me = membership(group, docId);
        return me != null && "pass".equals(me.optString("apply_status"))
                && ("owner".equals(me.optString("role")) || "secretary".equals(me.optString("role")));
    }

    static int myGroups(Store store, String docId) throws Exception {
        JSONArray groups = store.data("groups").getJSONArray("groups");
        int n = 0;
        for (int i = 0; i < groups.length(); i++) {
            JSONObject me = membership(groups.getJSONObject(i), docId);
            if (me != null && "pass".equals(me.optString("apply_status"))) n++;
        }
        return n;
    }

    static JSONObject academicDetail(Store store, JSONObject g, JSONObject a, String docId) throws Exception {
        JSONObject speaker = member(store, a.optString("speaker_id"), null);
        JSONObject info = new JSONObject(a.toString());
        info.remove("messages");
        info.remove("alerts");
        info.put("speaker", speaker.optString("name"));
        info.put("group_name", g.optString("name"));
        info.put("introduction", a.optString("introduction"));
        info.put("image_list", a.optJSONArray("image_list") == null ? new JSONArray() : a.getJSONArray("image_list"));
        info.put("doctor_info", new JSONObject().put("name", speaker.optString("name"))
                .put("title", speaker.optString("title")).put("image", speaker.optString("image")));
        JSONArray alerts = a.optJSONArray("alerts");
        info.put("has_alert", alerts != null && alerts.toString().contains("\"" + docId + "\""));
        info.put("can_edit", isAdmin(g, docId) && !"finished".equals(a.optString("tag")));
        JSONObject me = membership(g, docId);
        JSONObject out = new JSONObject().put("success", true);
        out.put("academic_activity_info", info);
        out.put("group_info", new JSONObject().put("id", g.optString("id")).put("name", g.optString("name"))
                .put("good_at", g.optString("good_at")).put("image", g.optString("icon"))
                .put("conversation_id", g.optString("conversation_id")));
        out.put("is_member", me != null && "pass".equals(me.optString("apply_status")));
        out.put("invite_code", "INV" + g.optString("id"));
        return out;
    }

    /** Checks and keeps the fields ReleaseAcademicActivity posts. */
    static void saveActivity(Store store, JSONObject g, JSONObject a, Request r, String docId) throws Exception {
        if (!isAdmin(g, docId)) throw new Reply.Failure(403, "只有群主或秘书可以发布学术活动");
        String title = r.param("title", "").trim(), start = r.param("start_time", ""), end = r.param("end_time", "");
        if (title.isEmpty()) throw new Reply.Failure(400, "请输入活动主题");
        if (start.isEmpty() || end.isEmpty() || end.compareTo(start) <= 0) throw new Reply.Failure(400, "活动时间不正确");
        String speaker = r.param("speaker_id", "");
        if (speaker.isEmpty() || membership(g, speaker) == null) throw new Reply.Failure(400, "请选择集团内的主讲人");
        a.put("title", title).put("activity_name", title).put("speaker_id", speaker);
        a.put("start_time", start).put("end_time", end).put("time_info", start);
        a.put("introduction", r.param("introduction", ""));
        a.put("image_list", new JSONArray(r.param("image_list", "[]")));
        a.put("tag", "not_start").put("tag_content", "未开始");
    }

    /** ChatMessage of a stored message {id, from, type, text|url|duration, time}. */
    static JSONObject chatMessage(Store store, JSONObject m) throws Exception {
        JSONObject who = member(store, m.optString("from"), null);
        JSONObject content = new JSONObject().put("type", m.optString("type", "text"));
        for (String k : new String[]{"text", "url", "duration"}) if (m.has(k)) content.put(k, m.get(k));
        JSONObject out = new JSONObject();
        out.put("id", m.optString("id"));
        out.put("conversation_id", m.optString("conversation_id"));
        out.put("addresser_id", m.optString("from").replaceAll("\\D", ""));
        out.put("timestamp", m.optString("time"));
        out.put("content", content);
        out.put("role", m.optString("role"));
        out.put("user_info", new JSONObject().put("id", m.optString("from")).put("name", who.optString("name"))
                .put("image", who.optString("image")).put("clinic_name", who.optString("clinic_name"))
                .put("hospital_name", who.optString("hospital_name")));
        return out;
    }

    static JSONObject group(Store store, String id) {
        JSONArray groups = store.data("groups").optJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            if (groups.optJSONObject(i).optString("id").equals(id)) return groups.optJSONObject(i);
        }
        return null;
    }

    static JSONObject membership(JSONObject group, String docId) {
        JSONArray members = group.optJSONArray("members");
        for (int i = 0; members != null && i < members.length(); i++) {
            if (members.optJSONObject(i).optString("doctor_id").equals(docId)) return members.optJSONObject(i);
        }
        return null;
    }

    static int passedMembers(JSONObject group) {
        JSONArray members = group.optJSONArray("members");
        int n = 0;
        for (int i = 0; members != null && i < members.length(); i++) {
            if ("pass".equals(members.optJSONObject(i).optString("apply_status"))) n++;
        }
        return n;
    }

    /** DoctorGroupHome.GroupItem. */
    static JSONObject groupItem(JSONObject g, JSONObject me) throws Exception {
        JSONObject item = new JSONObject();
        for (String k : new String[]{"id", "name", "icon", "hospital", "good_at", "conversation_id"}) item.put(k, g.opt(k));
        item.put("member_count", passedMembers(g));
        item.put("role", me == null ? "" : me.optString("role"));
        item.put("apply_status", me == null ? "" : me.optString("apply_status"));
        return item;
    }

    /** DoctorGroup.GroupInfo, seen by docId (or anonymously when null). */
    static JSONObject groupInfo(Store store, JSONObject g, String docId) throws Exception {
        JSONObject info = groupItem(g, docId == null ? null : membership(g, docId));
        info.put("introduction", g.optString("introduction"));
        JSONArray members = g.optJSONArray("members");
        for (int i = 0; members != null && i < members.length(); i++) {
            JSONObject m = members.optJSONObject(i);
            if ("owner".equals(m.optString("role"))) info.put("owner_name", member(store, m.optString("doctor_id"), m).optString("name"));
        }
        return info;
    }

    /** GroupMember of a doctor (app account or groups.json "doctors"). */
    static JSONObject member(Store store, String docId, JSONObject membership) throws Exception {
        JSONObject d = store.doctorById(docId);
        JSONArray extra = store.data("groups").optJSONArray("doctors");
        for (int i = 0; d == null && extra != null && i < extra.length(); i++) {
            if (extra.optJSONObject(i).optString("doc_id").equals(docId)) d = extra.optJSONObject(i);
        }
        JSONObject m = new JSONObject();
        m.put("doctor_id", docId);
        m.put("member_id", docId);
        if (d != null) {
            m.put("name", d.optString("doc_name"));
            m.put("title", d.optString("doc_title"));
            m.put("clinic_name", d.optString("clinic_name"));
            m.put("hospital_name", d.optString("doc_hospital"));
            m.put("image", d.optString("doc_image"));
        }
        m.put("role", membership == null ? "" : membership.optString("role"));
        return m;
    }
}
