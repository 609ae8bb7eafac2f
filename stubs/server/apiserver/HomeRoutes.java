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
            JSONObject pd = store.perDoctor("services", docId).optJSONObject("personal_doctor");
            out.put("opened_personal_doctor_service", pd != null && pd.optBoolean("is_open"));
            return out;
        });

        // ?page=N (1-based, 20 a page): {"total_badge_num", "message_list"}.
        router.on("/clinic/v4/home/message_list/", r -> {
            JSONArray all = store.perDoctor("home", r.docId()).getJSONArray("messages");
            int badges = 0;
            for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).optBoolean("badge")) badges++;
            JSONObject out = new JSONObject();
            out.put("total_badge_num", badges);
            out.put("message_list", ApiServer.page(all, (r.intParam("page", 1) - 1) * PAGE_SIZE, PAGE_SIZE));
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
