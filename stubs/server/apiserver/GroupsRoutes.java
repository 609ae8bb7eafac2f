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
        registerConsultation(router, store);
        registerGroupChat(router, store);
        registerConsultationChat(router, store);
        try {
            // The Home messages the seeded memberships and pending applications gave.
            JSONArray seeded = store.data("groups").getJSONArray("groups");
            for (int i = 0; i < seeded.length(); i++) {
                JSONArray ms = seeded.getJSONObject(i).getJSONArray("members");
                for (int j = 0; j < ms.length(); j++) {
                    String st = ms.getJSONObject(j).optString("apply_status"), id = ms.getJSONObject(j).optString("doctor_id");
                    if (st.equals("pass")) inGroups(store, id, seeded.getJSONObject(i));
                    if (st.equals("apply")) applied(store, seeded.getJSONObject(i), id);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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

        // The ranking's web page (RankListActivity): its doctors in order.
        router.on("/chat_group/rank_list/wap/{id}/get_rank_detail/", r -> {
            JSONArray lists = store.data("groups").getJSONArray("rank_lists");
            for (int i = 0; i < lists.length(); i++) {
                JSONObject l = lists.getJSONObject(i);
                if (!l.optString("id").equals(r.pathParams.get("id"))) continue;
                StringBuilder html = new StringBuilder("<html><body><h3>" + l.optString("name") + "</h3><ol>");
                JSONArray docs = l.getJSONArray("doctor_list");
                for (int j = 0; j < docs.length(); j++) {
                    JSONObject d = docs.getJSONObject(j);
                    html.append("<li>").append(d.optString("name")).append(" ").append(d.optString("hospital_name"))
                            .append(" ").append(d.optString("score")).append("</li>");
                }
                return Reply.bytes(html.append("</ol></body></html>").toString().getBytes("UTF-8"), "text/html; charset=utf-8");
            }
            throw new Reply.Failure(404, "榜单不存在");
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
                // The app sends "null" (nothing chosen yet) or "-1" (all clinics) for no filter.
                if (!clinic.isEmpty() && !clinic.equals("-1") && !clinic.equals("null") && !clinic.equals(g.optString("clinic_no"))) continue;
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
            applied(store, g, docId);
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
                if (status.equals("pass")) inGroups(store, m.optString("doctor_id"), g);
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

    /** Group chat: conversation info, new and older messages, sending, the speaker's slides. */
    static void registerGroupChat(Router router, final Store store) {
        // The conversations of the groups the doctor is in, each with its newest message.
        router.on("/chat_group/chat/get_doctor_group_conversation/", r -> {
            JSONArray groups = store.data("groups").getJSONArray("groups"), out = new JSONArray();
            for (int i = 0; i < groups.length(); i++) {
                JSONObject g = groups.getJSONObject(i), me = membership(g, r.docId());
                if (me == null || !"pass".equals(me.optString("apply_status"))) continue;
                out.put(new JSONObject().put("id", "g" + g.optString("id")).put("type", "doctor_group_chat").put("group_id", g.optInt("id"))
                        .put("conversation_id", g.optString("conversation_id")).put("username", g.optString("name")).put("image", g.optString("icon"))
                        .put("content", newest(g))
                        .put("time", "").put("badge", false));
            }
            return out;
        });
        // GroupConversationResult of the group that owns conversation_id.
        router.on("/chat_group/chat/get_conversation_info/doctor_group/", r -> {
            String docId = r.docId();
            JSONObject g = groupOfConversation(store, r.param("conversation_id", ""));
            JSONObject me = membership(g, docId);
            JSONObject out = new JSONObject();
            out.put("group_info", new JSONObject().put("group_id", g.optString("id")).put("name", g.optString("name"))
                    .put("conversation_id", g.optString("conversation_id"))
                    .put("online", me != null && "pass".equals(me.optString("apply_status"))));
            JSONObject live = liveActivity(store, g);
            if (live != null) out.put("title_board", new JSONObject().put("id", live.optString("id")).put("title", live.optString("title"))
                    .put("time_info", live.optString("time_info")).put("image", g.optString("icon")).put("type", "academic_activity"));
            out.put("user_info", profile(store, docId));
            return out;
        });

        // ?conversation_id=&last_id=&current_slide=: messages after last_id (the latest 20 for "0"), slides of a live lecture.
        router.on("/chat_group/chat/message/get_new_message/", r -> {
            r.requireDoctor();
            JSONObject g = groupOfConversation(store, r.param("conversation_id", ""));
            JSONArray msgs = g.has("messages") ? g.getJSONArray("messages") : new JSONArray();
            String last = r.param("last_id", "0");
            int from = Math.max(0, msgs.length() - 20);
            for (int i = 0; i < msgs.length(); i++) if (msgs.getJSONObject(i).optString("id").equals(last)) from = i + 1;
            JSONObject out = messages(store, g, msgs, from, msgs.length());
            JSONObject live = liveActivity(store, g);
            if (live != null && live.has("ppt_list")) {
                out.put("activity_id", live.optInt("id"));
                out.put("slide_list", live.getJSONArray("ppt_list"));
                out.put("slide_userid", profile(store, live.optString("speaker_id")).optString("id"));
                out.put("slide_index", live.optInt("slide_index"));
            }
            return out;
        });

        // ?conversation_id=&last_id=&count=: the count messages before last_id.
        router.on("/chat_group/chat/message/get_history_message/", r -> {
            r.requireDoctor();
            JSONObject g = groupOfConversation(store, r.param("conversation_id", ""));
            JSONArray msgs = g.has("messages") ? g.getJSONArray("messages") : new JSONArray();
            int end = msgs.length();
            for (int i = 0; i < msgs.length(); i++) if (msgs.getJSONObject(i).optString("id").equals(r.param("last_id", ""))) end = i;
            return messages(store, g, msgs, Math.max(0, end - r.intParam("count", 20)), end);
        });

        // POST conversation_id, content (JSON of type, text / url / duration): kept as the group's newest message.
        router.on("/chat_group/chat/message/send/", r -> {
            String docId = r.docId();
            JSONObject g = groupOfConversation(store, r.param("conversation_id", ""));
            JSONObject me = membership(g, docId);
            if (me == null || !"pass".equals(me.optString("apply_status"))) throw new Reply.Failure(403, "您还不是该集团成员");
            JSONObject content = new JSONObject(r.param("content", "{}"));
            if ("text".equals(content.optString("type")) && content.optString("text").trim().isEmpty()) throw new Reply.Failure(400, "消息不能为空");
            JSONObject m = new JSONObject(content.toString()).put("id", store.nextId()).put("from", docId)
                    .put("time", String.valueOf(System.currentTimeMillis()));
            if (!g.has("messages")) g.put("messages", new JSONArray());
            g.getJSONArray("messages").put(m);
            // The members' Home row of group chats shows the newest message.
            for (JSONObject o : passed(g)) {
                JSONObject row = HomeRoutes.find(store.perDoctor("home", o.optString("doctor_id")).getJSONArray("messages"), "type", "doctor_group_chat_in_one");
                if (row != null) row.put("username", g.optString("name")).put("content", content.optString("text"));
            }
            return new JSONObject().put("success", true).put("id", m.optString("id"));
        });

        // Push registration of a chat screen (no push service here): accepted.
        router.on("/chat_group/chat/set_push_info/", r -> {
            r.requireDoctor();
            return ok();
        });

        // ?current_slide=: the speaker turns the live lecture's slide; listeners follow it.
        router.on("/chat_group/doctor_group/{cid}/change_slide/", r -> {
            String docId = r.docId();
            JSONObject live = liveActivity(store, groupOfConversation(store, r.pathParams.get("cid")));
            if (live == null || !docId.equals(live.optString("speaker_id"))) throw new Reply.Failure(403, "只有主讲人可以翻页");
            live.put("slide_index", r.intParam("current_slide", 0));
            return ok();
        });
    }

    /** Chat of a consultation: the applicant and the expert on the referral's conversation. */
    static void registerConsultationChat(Router router, final Store store) {
        router.on("/chat_group/chat/consultation/get_conversation_info/", r -> {
            String docId = r.docId();
            JSONObject ref = referralOfConversation(store, r.param("conversation_id", ""), docId);
            return new JSONObject().put("consultation_info", new JSONObject().put("consultation_id", ref.optString("id"))
                    .put("conversation_id", ref.optString("conversation_id")).put("name", ref.optString("name"))
                    .put("status", ref.optString("status"))).put("user_info", profile(store, docId));
        });
        router.on("/chat_group/chat/consultation/message/get_new_message/", r -> {
            JSONObject ref = referralOfConversation(store, r.param("conversation_id", ""), r.docId());
            JSONArray msgs = ref.getJSONArray("messages");
            int from = 0;
            for (int i = 0; i < msgs.length(); i++) if (msgs.getJSONObject(i).optString("id").equals(r.param("last_id", ""))) from = i + 1;
            return consultationMessages(store, ref, from, msgs.length());
        });
        router.on("/chat_group/chat/consultation/message/get_history_message/", r -> {
            JSONObject ref = referralOfConversation(store, r.param("conversation_id", ""), r.docId());
            JSONArray msgs = ref.getJSONArray("messages");
            int end = msgs.length();
            for (int i = 0; i < msgs.length(); i++) if (msgs.getJSONObject(i).optString("id").equals(r.param("last_id", ""))) end = i;
            return consultationMessages(store, ref, Math.max(0, end - r.intParam("count", 20)), end);
        });
        // POST conversation_id, content: kept as the consultation's newest message while it is paid (under way).
        router.on("/chat_group/chat/consultation/message/send/", r -> {
            String docId = r.docId();
            JSONObject ref = referralOfConversation(store, r.param("conversation_id", ""), docId);
            if (!"paid".equals(ref.optString("status"))) throw new Reply.Failure(400, "会诊未在进行中，不能发送消息");
            JSONObject content = new JSONObject(r.param("content", "{}"));
            if ("text".equals(content.optString("type")) && content.optString("text").trim().isEmpty()) throw new Reply.Failure(400, "消息不能为空");
            JSONObject m = new JSONObject(content.toString()).put("id", store.nextId()).put("from", docId)
                    .put("time", String.valueOf(System.currentTimeMillis()));
            ref.getJSONArray("messages").put(m);
            return new JSONObject().put("success", true).put("id", m.optString("id"));
        });
        router.on("/chat_group/chat/consultation/set_push_info/", r -> {
            r.requireDoctor();
            return ok();
        });
    }

    static JSONObject referralOfConversation(Store store, String cid, String docId) throws Exception {
        JSONArray refs = store.data("groups").getJSONArray("referrals");
        for (int i = 0; i < refs.length(); i++) {
            JSONObject ref = refs.getJSONObject(i);
            if (ref.optString("conversation_id").equals(cid)
                    && (docId.equals(ref.optString("applicant")) || docId.equals(ref.optString("expert_id")))) return ref;
        }
        throw new Reply.Failure(404, "会话不存在");
    }

    static JSONObject consultationMessages(Store store, JSONObject ref, int from, int to) throws Exception {
        JSONArray msgs = ref.getJSONArray("messages");
        JSONArray out = new JSONArray();
        for (int i = from; i < to; i++) out.put(chatMessage(store, msgs.getJSONObject(i)).put("conversation_id", ref.optString("conversation_id")));
        return new JSONObject().put("message_list", out)
                .put("referral_info", new JSONObject().put("id", ref.optString("id")).put("status", ref.optString("status")));
    }

    static JSONObject groupOfConversation(Store store, String cid) throws Exception {
        JSONArray groups = store.data("groups").getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) if (groups.getJSONObject(i).optString("conversation_id").equals(cid)) return groups.getJSONObject(i);
        throw new Reply.Failure(404, "会话不存在");
    }

    /** The group's lecture under way, or null. */
    static JSONObject liveActivity(Store store, JSONObject g) throws Exception {
        JSONArray acts = store.data("groups").getJSONArray("activities");
        for (int i = 0; i < acts.length(); i++) {
            JSONObject a = acts.getJSONObject(i);
            if (a.optString("group_id").equals(g.optString("id")) && "started".equals(a.optString("tag"))) return a;
        }
        return null;
    }

    /** DoctorProfile of a doctor: an account's uid as id, else the doctor id. */
    static JSONObject profile(Store store, String docId) throws Exception {
        JSONObject d = store.doctorById(docId);
        JSONObject who = member(store, docId, null);
        return new JSONObject().put("id", d == null ? docId : d.optString("uid")).put("name", who.optString("name"))
                .put("image", who.optString("image")).put("clinic_name", who.optString("clinic_name"))
                .put("hospital_name", who.optString("hospital_name"));
    }

    static JSONObject messages(Store store, JSONObject g, JSONArray msgs, int from, int to) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = from; i < to; i++) {
            JSONObject m = chatMessage(store, msgs.getJSONObject(i));
            m.put("conversation_id", g.optString("conversation_id"));
            JSONObject role = membership(g, msgs.getJSONObject(i).optString("from"));
            if (role != null) m.put("role", role.optString("role"));
            out.put(m);
        }
        return new JSONObject().put("message_list", out).put("total_count", msgs.length());
    }

    /** Expert consultations: experts by clinic, their details and assessments, the doctor's referrals. */
    static void registerConsultation(Router router, final Store store) {
        // ?clinic_no=&page=: ReferralDoctorListData. The app sends a second-level clinic (202), a first-level one
        // (its "全部"), or "all" / none for every expert.
        router.on("/chat_group/consultation/home/", r -> {
            r.requireDoctor();
            String clinic = r.param("clinic_no", "");
            JSONArray experts = store.data("groups").getJSONArray("experts");
            JSONArray list = new JSONArray();
            for (int i = 0; i < experts.length(); i++) {
                JSONObject e = experts.getJSONObject(i);
                if (!clinic.isEmpty() && !clinic.equals("all") && !clinic.equals(e.optString("second_class_clinic_no"))
                        && !clinic.equals(e.optString("clinic_no"))) continue;
                list.put(new JSONObject().put("doctor_info", expertInfo(e))
                        .put("group_info", new JSONObject().put("id", e.optInt("group_id")).put("name", e.optString("group_name"))));
            }
            int page = r.intParam("page", 1);
            return new JSONObject().put("doctor_list", ApiServer.page(list, (page - 1) * HomeRoutes.PAGE_SIZE, HomeRoutes.PAGE_SIZE))
                    .put("volunteer_time", store.data("groups").optLong("volunteer_time"));
        });

        // ?page=: ConsultationDoctorList of the volunteer experts.
        router.on("/chat_group/consultation/volunteer_list/", r -> {
            r.requireDoctor();
            JSONArray experts = store.data("groups").getJSONArray("experts");
            JSONArray list = new JSONArray();
            for (int i = 0; i < experts.length(); i++) {
                JSONObject e = experts.getJSONObject(i);
                if (e.getJSONObject("volunteer_info").optBoolean("is_volunteer")) list.put(expertInfo(e));
            }
            int page = r.intParam("page", 1);
            return new JSONObject().put("doctor_list", ApiServer.page(list, (page - 1) * HomeRoutes.PAGE_SIZE, HomeRoutes.PAGE_SIZE));
        });

        // DoctorDetail: the expert, recommendation, the first assessments.
        router.on("/chat_group/consultation/{id}/detail/", r -> {
            r.requireDoctor();
            JSONObject e = requireExpert(store, r);
            JSONObject out = new JSONObject().put("doctor_info", expertInfo(e));
            for (String k : new String[]{"achievement", "experience", "recommend_reason"}) out.put(k, e.opt(k));
            out.put("assessment", ApiServer.page(e.getJSONArray("assessments"), 0, 3));
            return out;
        });

        // ?page=: DoctorAssessList.
        router.on("/chat_group/consultation/{id}/assess/", r -> {
            r.requireDoctor();
            int page = r.intParam("page", 1);
            return new JSONObject().put("assess_list",
                    ApiServer.page(requireExpert(store, r).getJSONArray("assessments"), (page - 1) * HomeRoutes.PAGE_SIZE, HomeRoutes.PAGE_SIZE));
        });

        // ConsultationDoctor with its current volunteer places.
        router.on("/chat_group/consultation/{id}/is_volunteer_available/", r -> {
            r.requireDoctor();
            return expertInfo(requireExpert(store, r));
        });

        // POST cellphone, doctor_id, introduction, name[, image_list], is_volunteer: a new referral.
        router.on("/chat_group/consultation/referral/add/", r -> {
            String docId = r.docId();
            JSONObject e = expert(store, r.param("doctor_id", ""));
            if (e == null) throw new Reply.Failure(400, "请选择会诊专家");
            String name = r.param("name", "").trim(), phone = r.param("cellphone", ""), intro = r.param("introduction", "").trim();
            if (name.isEmpty() || intro.isEmpty()) throw new Reply.Failure(400, "请填写患者姓名和病情描述");
            if (!phone.matches("1\\d{10}")) throw new Reply.Failure(400, "请输入正确的手机号");
            JSONObject vol = e.getJSONObject("volunteer_info");
            boolean free = "1".equals(r.param("is_volunteer"));
            if (free && vol.optInt("left_num") <= 0) return new JSONObject().put("success", false).put("consultation_id", -1);
            if (free) vol.put("left_num", vol.optInt("left_num") - 1);
            JSONObject ref = new JSONObject().put("id", store.nextId()).put("applicant", docId).put("expert_id", e.optString("id"))
                    .put("name", name).put("cellphone", phone).put("introduction", intro).put("type_name", "专家会诊")
                    .put("image_list", new JSONArray(r.param("image_list", "[]")))
                    .put("status", "applied").put("status_text", "等待患者付款")
                    .put("created_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))
                    .put("conversation_id", Integer.parseInt(store.nextId())).put("messages", new JSONArray());
            store.data("groups").getJSONArray("referrals").put(ref);
            return new JSONObject().put("success", true).put("consultation_id", ref.getInt("id"));
        });

        // ReferralStatusResult.
        router.on("/chat_group/consultation/referral/{id}/status/", r -> {
            JSONObject ref = requireReferral(store, r);
            return new JSONObject().put("success", true).put("status", ref.optString("status"))
                    .put("status_text", ref.optString("status_text")).put("conversation_id", ref.optInt("conversation_id"));
        });

        // ?page=: {"consultation_list": [ReferralItem]} of the doctor, newest first.
        router.on("/chat_group/consultation/referral/list/", r -> {
            String docId = r.docId();
            JSONArray refs = store.data("groups").getJSONArray("referrals");
            JSONArray list = new JSONArray();
            for (int i = refs.length() - 1; i >= 0; i--) {
                JSONObject ref = refs.getJSONObject(i);
                if (!docId.equals(ref.optString("applicant"))) continue;
                JSONObject item = new JSONObject();
                for (String k : new String[]{"id", "name", "created_time", "status", "status_text", "type_name"}) item.put(k, ref.opt(k));
                item.put("doctor_name", expert(store, ref.optString("expert_id")).optString("name"));
                list.put(item);
            }
            int page = r.intParam("page", 1);
            return new JSONObject().put("consultation_list", ApiServer.page(list, (page - 1) * HomeRoutes.PAGE_SIZE, HomeRoutes.PAGE_SIZE));
        });

        // ReferralDetail.
        router.on("/chat_group/doctor_group/referral_consultation/{id}/detail/", r -> {
            JSONObject ref = requireReferral(store, r);
            JSONObject e = expert(store, ref.optString("expert_id"));
            JSONObject out = new JSONObject();
            for (String k : new String[]{"status", "status_text", "cellphone", "name", "introduction", "image_list", "type_name"}) out.put(k, ref.opt(k));
            out.put("price", String.valueOf(e.optInt("price")));
            out.put("group_name", e.optString("group_name"));
            out.put("specialize_diseases", e.optString("specialize_diseases"));
            JSONObject info = expertInfo(e);
            out.put("doctor_info", info);
            JSONObject me = member(store, ref.optString("applicant"), null);
            out.put("little_doctor_info", new JSONObject().put("id", ref.optString("applicant")).put("name", me.optString("name"))
                    .put("title", me.optString("title")).put("hospital_name", me.optString("hospital_name"))
                    .put("clinic_name", me.optString("clinic_name")).put("image", me.optString("image")));
            return out;
        });
    }

    static JSONObject expertInfo(JSONObject e) throws Exception {
        JSONObject d = new JSONObject();
        for (String k : new String[]{"id", "name", "title", "clinic_name", "hospital_name", "image", "price", "specialize_diseases", "volunteer_info"}) d.put(k, e.opt(k));
        return d;
    }

    static JSONObject expert(Store store, String id) throws Exception {
        return HomeRoutes.find(store.data("groups").getJSONArray("experts"), "id", id);
    }

    static JSONObject requireExpert(Store store, Request r) throws Exception {
        JSONObject e = expert(store, r.pathParams.get("id"));
        if (e == null) throw new Reply.Failure(404, "专家不存在");
        return e;
    }

    /** A referral the logged-in doctor applied for or was asked for. */
    static JSONObject requireReferral(Store store, Request r) throws Exception {
        String docId = r.docId();
        JSONArray refs = store.data("groups").getJSONArray("referrals");
        for (int i = 0; i < refs.length(); i++) {
            JSONObject ref = refs.getJSONObject(i);
            if (ref.optString("id").equals(r.pathParams.get("id"))
                    && (docId.equals(ref.optString("applicant")) || docId.equals(ref.optString("expert_id")))) return ref;
        }
        throw new Reply.Failure(404, "会诊不存在");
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
        return HomeRoutes.find(store.data("groups").getJSONArray("activities"), "id", id);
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
        JSONObject who = profile(store, m.optString("from"));
        JSONObject content = new JSONObject().put("type", m.optString("type", "text"));
        for (String k : new String[]{"text", "url", "duration"}) if (m.has(k)) content.put(k, m.get(k));
        JSONObject out = new JSONObject();
        out.put("id", m.optString("id"));
        out.put("conversation_id", m.optString("conversation_id"));
        out.put("addresser_id", who.optString("id").replaceAll("\\D", ""));
        out.put("timestamp", m.optString("time"));
        out.put("content", content);
        out.put("role", m.optString("role"));
        out.put("user_info", who);
        return out;
    }

    /** The owner and secretary, who review applications, are told on Home; the message (id: the group's) opens them. */
    static void applied(Store store, JSONObject g, String docId) throws Exception {
        for (JSONObject o : passed(g)) {
            if (isAdmin(g, o.optString("doctor_id"))) store.perDoctor("home", o.optString("doctor_id")).getJSONArray("messages").put(new JSONObject()
                    .put("id", g.optString("id")).put("type", "doctor_group_apply").put("username", g.optString("name"))
                    .put("content", member(store, docId, null).optString("name") + "申请加入集团").put("time", "刚刚").put("badge", true));
        }
    }

    /** The text of g's newest message, empty when it has none. */
    private static String newest(JSONObject g) throws Exception {
        JSONArray msgs = g.optJSONArray("messages");
        return msgs == null || msgs.length() == 0 ? "" : msgs.getJSONObject(msgs.length() - 1).optString("text");
    }

    /** A doctor in groups has, once, the Home message that opens all his group conversations; g's newest message shows. */
    static void inGroups(Store store, String docId, JSONObject g) throws Exception {
        JSONArray home = store.perDoctor("home", docId).getJSONArray("messages");
        if (HomeRoutes.find(home, "type", "doctor_group_chat_in_one") != null) return;
        home.put(new JSONObject().put("id", "group_chat_in_one").put("type", "doctor_group_chat_in_one").put("username", g.optString("name"))
                .put("content", newest(g))
                .put("time", "").put("badge", false).put("new_message_num", "0"));
    }

    static JSONObject group(Store store, String id) {
        return HomeRoutes.find(store.data("groups").optJSONArray("groups"), "id", id);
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
        JSONObject ex = d == null ? expert(store, docId) : null;
        if (ex != null) d = new JSONObject().put("doc_name", ex.optString("name")).put("doc_title", ex.optString("title"))
                .put("clinic_name", ex.optString("clinic_name")).put("doc_hospital", ex.optString("hospital_name")).put("doc_image", ex.optString("image"));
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
