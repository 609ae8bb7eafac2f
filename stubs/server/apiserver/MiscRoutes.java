package apiserver;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/** Global data of the API server stand-in: start ads, daily data, clinic lists, properties, app version. */
class MiscRoutes {

    static void register(Router router, final Store store) {
        // StartPageAdsResult: ads whose time range holds now.
        router.on("/ad/get_start_ads/", r -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JSONArray ads = store.data("global").getJSONArray("ads");
            JSONArray current = new JSONArray();
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                if (ad.optString("start_time").compareTo(now) <= 0 && ad.optString("end_time").compareTo(now) >= 0) current.put(ad);
            }
            JSONObject out = new JSONObject();
            out.put("success", true);
            out.put("ads_list", current);
            return out;
        });

        // The web page a start ad links to: its title and image.
        router.on("/webapp/ad/{pos}/", r -> {
            JSONArray ads = store.data("global").getJSONArray("ads");
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                if (ad.optString("pos").equals(r.pathParams.get("pos"))) {
                    String html = "<html><body><h1>" + ad.optString("title") + "</h1><img src=\"" + ad.optString("image") + "\"></body></html>";
                    return Reply.bytes(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
                }
            }
            return Reply.error(404, "no ad " + r.pathParams.get("pos"));
        });

        // ClinicSettings: clinic tree, service phone, good-at list.
        router.on("/personal_doctor/primary_doctor/launch_request/", r -> {
            JSONObject global = store.data("global");
            JSONObject out = new JSONObject(global.getJSONObject("launch").toString());
            out.put("clinic_list", global.getJSONArray("clinics"));
            out.put("second_class_clinic_list", secondClassClinics(global));
            return out;
        });

        // Read by ClinicDataManager.processDailyRequest.
        router.on("/api/daily_request/", r -> {
            JSONObject global = store.data("global");
            JSONObject out = new JSONObject(global.getJSONObject("daily").toString());
            JSONArray first = new JSONArray();
            JSONArray clinics = global.getJSONArray("clinics");
            for (int i = 0; i < clinics.length(); i++) {
                JSONObject c = new JSONObject(clinics.getJSONObject(i).toString());
                c.remove("second_class_clinic_list");
                first.put(c);
            }
            out.put("clinic_list", first);
            out.put("second_class_clinic_list", secondClassClinics(global));
            out.put("success", true);
            return out;
        });

        // {"<name>": "<JSON text of the property>"}, e.g. clinic_service_rule, clinic_service_protocol.
        router.on("/api/global_property/{name}/", r -> {
            String name = r.pathParams.get("name");
            Object value = store.data("global").getJSONObject("properties").opt(name);
            if (value == null) return Reply.error(404, "no property " + name);
            JSONObject out = new JSONObject();
            out.put("success", true);
            out.put(name, value.toString());
            return out;
        });

        // VersionInfo: version, url, notes.
        router.on("/api/clinic/app_version/", r -> store.data("global").getJSONObject("app_version"));
    }

    private static JSONArray secondClassClinics(JSONObject global) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray clinics = global.getJSONArray("clinics");
        for (int i = 0; i < clinics.length(); i++) {
            JSONArray second = clinics.getJSONObject(i).optJSONArray("second_class_clinic_list");
            for (int j = 0; second != null && j < second.length(); j++) out.put(second.get(j));
        }
        return out;
    }
}
