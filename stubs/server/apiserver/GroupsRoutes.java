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
