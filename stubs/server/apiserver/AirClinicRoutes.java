package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The legacy clinic tab (Module.AirClinic.AirClinicFragment) of the API server stand-in: the
 * clinic dashboard. Review status, message, fan and order counts and the topic/wearable flags
 * are seeded per doctor in airclinic.json; each service's open state is the services area's
 * (services.json "info", which the price settings change) and its badge the count of its new
 * ("n") orders there. The phone hours of PhoneAskTimeSettingActivity are ServicesRoutes' paths.
 */
class AirClinicRoutes {

    private static final String[][] SERVICES = {
            {"graph", "text_orders"}, {"inquiry", "phone_orders"}, {"family_doctor", null}, {"register_apply", "addreg_orders"}};

    static void register(Router router, final Store store) {
        router.on("/api/v5/clinic/info", r -> {
            JSONObject out = new JSONObject(store.perDoctor("airclinic", r.docId()).toString());
            JSONObject doc = store.perDoctor("services", r.docId());
            JSONObject def = store.data("services").getJSONObject("default");
            JSONObject info = doc.has("info") ? doc.getJSONObject("info") : def.getJSONObject("info");
            JSONArray services = new JSONArray();
            for (String[] s : SERVICES) {
                JSONObject item = info.optJSONObject(s[0]);
                int badge = 0;
                if (s[1] != null) {
                    JSONArray orders = doc.has(s[1]) ? doc.getJSONArray(s[1]) : def.getJSONArray(s[1]);
                    for (int i = 0; i < orders.length(); i++) if ("n".equals(orders.getJSONObject(i).optString("status"))) badge++;
                }
                services.put(new JSONObject().put("type", s[0]).put("status", item != null && item.optBoolean("is_open"))
                        .put("badge_num", badge));
            }
            return out.put("services", services);
        });
    }
}
