/*
 * Registers the doctor's services endpoints on the router, each as a lambda that reads or changes
 * that doctor's entry in the services data through section(), which on first use copies the named
 * section from "default" (re-parsed from its text), so later posts show in later reads.
 * INFO_BY_PRICE pairs each price key with its info key, so a price POST validates each price it
 * names and sets the matching service's is_open from whether the price is "-1", while the five
 * family-doctor periods are handled as one posted set. Hour posts parse text such as "1:
 * 08:00,08:30;" into weekday objects, and order lists go through page(), which turns the 1-based
 * page parameter into 20-item slices. find() raises a 404 Failure when no item has the id, and the
 * volunteer routes raise 403 when the path's doctor is not the session's. Rejected input gets
 * either Reply.error with 400 or a success:false object with an error_msg, depending on the route.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Services area of the API server stand-in: the logged-in doctor's services, prices, service hours,
 * orders (text, phone, video, add-registration), records and private-doctor settings (services.json,
 * one entry per doctor; a section the entry lacks is copied from "default" on first use).
 */
class ServicesRoutes {

    private static final String[] INFO_BY_PRICE = {
            "pro_price", "graph", "tel_price", "inquiry", "video_price", "video", "register_price", "register_apply",
            "fweek_price", "family_doctor", "fmonth_price", "family_doctor", "fquarter_price", "family_doctor",
            "fmonth6_price", "family_doctor", "fyear_price", "family_doctor", "hospital_guide_price", "hospital_guide",
            "consultation_price", "group_consultation"};

    static void register(Router router, final Store store) {
        // ServicesInfo: one ServiceItem (is_open, is_online, is_new, desc_url, extra_info) per service key.
        router.on("/clinic/v4/service/get_services_info/", r -> obj(store, r, "info"));

        // ServicePriceInfo (+ has_recommend); a POST sets the prices it names ("-1" closes the service).
        router.on("/api/v5/clinic/service_price", r -> {
            JSONObject prices = obj(store, r, "prices");
            if (!"POST".equals(r.method)) return prices;
            JSONObject info = obj(store, r, "info");
            for (int i = 0; i < INFO_BY_PRICE.length; i += 2) {
                String v = r.form.get(INFO_BY_PRICE[i]);
                if (v == null) continue;
                if (!v.matches("-1|\\d+(\\.\\d+)?")) return Reply.error(400, "价格设置有误");
                prices.put(INFO_BY_PRICE[i], v);
                JSONObject item = info.optJSONObject(INFO_BY_PRICE[i + 1]);
                if (item != null && !INFO_BY_PRICE[i + 1].equals("family_doctor")) item.put("is_open", !v.equals("-1"));
            }
            if (r.form.containsKey("is_tdgh_open")) prices.getJSONObject("tdgh").put("is_open", "1".equals(r.form.get("is_tdgh_open")));
            JSONObject family = info.optJSONObject("family_doctor");
            if (family != null && r.form.keySet().stream().anyMatch(k -> k.startsWith("f") && k.endsWith("_price"))) {
                boolean open = false;
                for (String k : new String[]{"fweek_price", "fmonth_price", "fquarter_price", "fmonth6_price", "fyear_price"}) {
                    if (!r.form.containsKey(k)) prices.put(k, "-1"); // the periods posted are the whole set: one left out is closed
                    open |= !"-1".equals(prices.optString(k, "-1"));
                }
                family.put("is_open", open);
            }
            if (r.form.containsKey("discount")) prices.put("discount", mergeDiscount(prices, new JSONObject(r.form.get("discount"))));
            return prices;
        });

        // Weekly half-hour slots: {"inquiry_hour": [{"weekday": "周一", "hour": [{"time": "08:00"}]}]};
        // a POST sends inquiry_hour as "1: 08:00,08:30;3: 10:00;".
        router.on("/api/clinic/doctor/{id}/detail/", r -> new JSONObject().put("inquiry_hour", arr(store, r, "phone_hours")));
        router.on("/api/clinic/doctor/", r -> saveHours(store, r, "phone_hours", true));
        router.on("/api/v6/video/inquiry_hour/", r -> "POST".equals(r.method) ? saveHours(store, r, "video_hours", false)
                : new JSONObject().put("inquiry_hour", arr(store, r, "video_hours")));

        // Order lists, 20 a page.
        router.on("/api/v5/clinic/to_doc/graph_problem/list", r -> page(arr(store, r, "text_orders"), r));
        router.on("/api/v5/clinic/to_doc/inquiry_problem/list", r -> page(arr(store, r, "phone_orders"), r));
        router.on("/api/v6/video/service_list/", r -> page(arr(store, r, "video_orders"), r));
        router.on("/api/v5/register_apply/list", r -> page(arr(store, r, "addreg_orders"), r));
        router.on("/api/v5/family_doctor/patient/list", r -> page(arr(store, r, "cycle_records"), r));
        router.on("/clinic/v4/hospital_guide/record_list/", r -> page(arr(store, r, "hospital_records"), r));
        // Group consultations: the doctor's expert referrals (groups.json), which ReferralResultActivity opens.
        router.on("/chat_group/doctor_group/consultation/list/", r -> {
            JSONArray refs = store.data("groups").getJSONArray("referrals"), out = new JSONArray();
            for (int i = 0; i < refs.length(); i++) {
                JSONObject ref = refs.getJSONObject(i);
                if (!ref.optString("applicant").equals(r.docId()) && !ref.optString("expert_id").equals(r.docId())) continue;
                JSONObject e = GroupsRoutes.expert(store, ref.optString("expert_id"));
                out.put(new JSONObject().put("consultation_id", ref.optString("id")).put("patient_name", ref.optString("name"))
                        .put("doctor_name", e == null ? "" : e.optString("name")).put("pay_time", ref.optString("created_time")).put("status", ref.optString("status")));
            }
            return page(out, r);
        });

        // Phone orders: OrderDetailResult, TongdaoGonghuaDetail, the problem of a direct call; a deny.
        router.on("/api/clinic/order/{id}/detail/", r -> {
            JSONObject o = find(arr(store, r, "phone_orders"), "order_id", r.pathParams.get("id"));
            return new JSONObject().put("success", true).put("order_info", o);
        });
        router.on("/api/v5/clinic/to_doc/inquiry/detail/", r -> {
            JSONObject o = find(arr(store, r, "phone_orders"), "order_id", r.param("service_id", ""));
            return new JSONObject().put("id", o.optString("order_id")).put("inquiry_time", o.optString("inquiry_time"))
                    .put("status", o.optString("status")).put("status_msg", o.optString("status_msg"))
                    .put("deny_reason", o.optString("deny_reason")).put("call_duration", o.optInt("call_duration"))
                    .put("problem_info", new JSONObject().put("content", o.optString("title")).put("tags", new JSONArray()).put("image_list", new JSONArray()))
                    .put("doctor", new JSONObject().put("id", "d2001").put("name", "钱伟").put("title", "主任医师")
                            .put("hospital", "第一医院").put("clinic_name", "心内科").put("image", ""));
        });
        router.on("/api/clinic/order/{id}/", r -> {
            JSONObject o = find(arr(store, r, "phone_orders"), "order_id", r.pathParams.get("id"));
            if (!"POST".equals(r.method)) {
                return new JSONObject().put("problem", new JSONObject().put("id", o.optString("problem_id"))
                                .put("status", o.optString("status")).put("title", o.optString("title")).put("ask", o.optString("title")))
                        .put("user", new JSONObject().put("user_id", o.optString("user_id"))).put("content", new JSONArray())
                        .put("call_duration", o.optInt("call_duration")).put("inquiry_time_ms", java.time.LocalDateTime.parse(o.optString("inquiry_time")
                                .replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
            String reason = new JSONObject(r.param("content", "{}")).optString("text");
            if (reason.isEmpty()) return new JSONObject().put("success", false).put("error_msg", "请填写拒绝理由");
            o.put("status", r.param("status", "d")).put("status_msg", "已拒绝").put("deny_reason", reason);
            return new JSONObject().put("success", true);
        });

        // Video: deny an order.
        router.on("/api/v6/video/{id}/deny/", r -> {
            JSONObject o = find(arr(store, r, "video_orders"), "video_id", r.pathParams.get("id"));
            String reason = r.param("deny_reason", "");
            if (reason.isEmpty()) return new JSONObject().put("success", false).put("error_msg", "请填写拒绝理由");
            if (!"subscribed".equals(o.optString("status"))) return new JSONObject().put("success", false).put("error_msg", "该预约已结束，无法拒绝");
            o.put("status", "declined").put("reject_reason", reason);
            return new JSONObject().put("success", true);
        });

        // Add-registration: slot limits, detail, accept (time + address), reject.
        router.on("/api/v5/register_apply/get_time/", r -> obj(store, r, "addreg_limits"));
        router.on("/api/v5/register_apply/set_limit", r -> {
            JSONArray limits = new JSONArray(r.param("limits", "[]"));
            JSONArray times = new JSONArray(), counts = new JSONArray();
            for (int i = 0; i < limits.length(); i++) {
                JSONObject l = limits.getJSONObject(i);
                if (l.optInt("limit") <= 0) continue;
                times.put(l.optInt("week_day") * 3 + "apn".indexOf(l.optString("time_type")));
                counts.put(l.optInt("limit"));
            }
            if (times.length() == 0) return new JSONObject().put("success", false).put("error_msg", "请至少设置一个时段");
            store.perDoctor("services", r.docId()).put("addreg_limits", new JSONObject().put("valid_times", times).put("limits", counts));
            return new JSONObject().put("success", true);
        });
        router.on("/api/v5/register_apply/{id}/detail", r -> find(arr(store, r, "addreg_orders"), "id", r.pathParams.get("id")));
        router.on("/api/v5/register_apply/{id}/accept", r -> {
            JSONObject o = find(arr(store, r, "addreg_orders"), "id", r.pathParams.get("id"));
            String time = r.param("available_time", ""), address = r.param("address", "");
            if (time.isEmpty() || address.isEmpty()) return Reply.error(400, "请填写就诊时间和地址");
            o.put("status", "a").put("available_time", time).put("address", address);
            return o;
        });
        router.on("/api/v5/register_apply/{id}/reject", r -> {
            JSONObject o = find(arr(store, r, "addreg_orders"), "id", r.pathParams.get("id"));
            o.put("status", "r").put("reject_reason", r.param("reason", ""));
            return new JSONObject().put("success", true);
        });

        // Private doctor: service list, online/offline, prices, upper service number, hours, clinic address, replies.
        String pd = "/personal_doctor/primary_doctor/";
        router.on(pd + "doctor/vertical_service_info_list/", r -> {
            JSONObject p = obj(store, r, "personal");
            return new JSONObject().put("price_info", p.get("price_info")).put("badge_info", p.get("badge_info"))
                    .put("service_info_list", p.get("service_info_list"));
        });
        router.on(pd + "doctor/set_online/", r -> setOpen(store, r, true));
        router.on(pd + "doctor/set_offline/", r -> setOpen(store, r, false));
        router.on(pd + "doctor/set_price_info/", r -> {
            JSONObject prices = obj(store, r, "personal").getJSONObject("price_info");
            for (String k : new String[]{"week_price", "month_price", "month3_price", "month6_price", "year_price"}) {
                if (r.form.containsKey(k)) prices.put(k, r.form.get(k));
            }
            return new JSONObject().put("success", true);
        });
        router.on(pd + "set_upper_service_num/", r -> {
            JSONObject s = find(obj(store, r, "personal").getJSONArray("service_info_list"), "vertical_type", r.param("vertical_type", ""));
            int n = r.intParam("upper_service_num", -1);
            if (n <= 0) return new JSONObject().put("success", false).put("error_msg", "请输入服务人数上限");
            s.put("upper_service_num", n);
            return new JSONObject().put("success", true).put("upper_service_num", n);
        });
        router.on(pd + "doctor/get_inquiry_time/", r -> new JSONObject().put("inquiry_time", obj(store, r, "personal").optString("inquiry_time")));
        router.on(pd + "doctor/set_inquiry_time/", r -> {
            obj(store, r, "personal").put("inquiry_time", new JSONArray(r.param("inquiry_time", "[]")).toString());
            obj(store, r, "personal").getJSONObject("badge_info").put("inquiry_time_badge", false);
            return new JSONObject().put("success", true);
        });
        router.on(pd + "doctor/get_clinic_address/", r -> obj(store, r, "personal").getJSONObject("clinic_address"));
        router.on(pd + "doctor/set_clinic_address/", r -> {
            if (r.param("clinic_address", "").isEmpty() || r.param("clinic_detail_address", "").isEmpty()) {
                return new JSONObject().put("success", false).put("error_msg", "请填写门诊地址");
            }
            JSONObject a = new JSONObject();
            for (String k : new String[]{"city", "clinic_address", "clinic_detail_address", "lat", "lon"}) a.put(k, r.param(k, ""));
            obj(store, r, "personal").put("clinic_address", a);
            return new JSONObject().put("success", true);
        });
        router.on(pd + "doctor/get_reply_template_list/", r ->
                new JSONObject().put("reply_template_list", obj(store, r, "personal").get("reply_template_list")));
        router.on(pd + "doctor/set_reply_template_list/", r -> {
            JSONArray list = new JSONArray(r.param("reply_template_list", "[]"));
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).optString("content").trim().isEmpty()) {
                    return new JSONObject().put("success", false).put("error_msg", "回复内容不能为空");
                }
            }
            obj(store, r, "personal").put("reply_template_list", list);
            return new JSONObject().put("success", true);
        });
        // PatientList: the private doctor's patients (patients.json) with their conversation's last message and their to-dos,
        // latest message first, 20 a page.
        router.on(pd + "v2/user_list/", r -> {
            JSONObject p = obj(store, r, "personal"), mine = store.perDoctor("patients", r.docId());
            java.util.List<JSONObject> all = new java.util.ArrayList<>();
            for (java.util.Iterator<String> it = mine.getJSONObject("patients").keys(); it.hasNext(); ) {
                JSONObject u = mine.getJSONObject("patients").getJSONObject(it.next());
                if (!u.optBoolean("is_personal_doc_patient")) continue;
                JSONArray msgs = mine.getJSONObject("conversations").getJSONObject(u.getString("conversation_id")).getJSONArray("messages");
                JSONObject last = msgs.length() == 0 ? new JSONObject().put("content", new JSONObject()) : msgs.getJSONObject(msgs.length() - 1);
                JSONArray ehrs = new JSONArray(), family = u.getJSONArray("family");
                for (int i = 0; i < family.length(); i++) ehrs.put(family.getJSONObject(i).getJSONObject("ehr_info").getString("id"));
                all.add(new JSONObject().put("last_message", last.getJSONObject("content").optString("text"))
                        .put("time", last.has("t") ? store.seededTime(last.getLong("t")) : Long.parseLong(last.optString("timestamp", "0")) / 1000)
                        .put("vertical_type", "personal_doctor").put("vip_info", u.get("vip_info")).put("todo_list", u.getJSONArray("todo_list"))
                        .put("user_info", new JSONObject().put("id", u.getString("user_id")).put("name", PatientsRoutes.displayName(u))
                                .put("username", u.optString("nick_name")).put("image", u.optString("image")).put("ehr_num", ehrs.length()).put("ehr_list", ehrs)));
            }
            all.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
            return new JSONObject().put("patient_list", page(new JSONArray(all), r)).put("current_service_num", String.valueOf(all.size()))
                    .put("setting_badge", p.optBoolean("setting_badge"));
        });
        // Online referral of a private patient to a second-level clinic.
        router.on("/personal_doctor/online_referral/primary_doctor/create/", r -> {
            // "全部<clinic>" picks a first-level clinic without a second-class one.
            if (r.param("clinic_no", "").isEmpty() && r.param("second_class_clinic_no", "").isEmpty() || r.param("referred_reason", "").trim().isEmpty()) {
                return new JSONObject().put("success", false).put("error_msg", "请选择科室并填写转诊原因");
            }
            JSONObject ref = new JSONObject();
            for (String k : new String[]{"clinic_no", "second_class_clinic_no", "ehr_id", "referred_reason"}) ref.put(k, r.param(k, ""));
            JSONObject doc = store.perDoctor("services", r.docId());
            if (!doc.has("referrals")) doc.put("referrals", new JSONArray());
            doc.getJSONArray("referrals").put(ref);
            return new JSONObject().put("success", true);
        });

        // VolunteerInfo: status n (none), w (waiting for its date), i (in progress).
        router.on("/clinic/personal_volunteer/{doc}/info", r -> volunteer(store, r).put("success", true));
        router.on("/clinic/personal_volunteer/{doc}/create", r -> {
            String date = r.param("date", ""), count = r.param("count", "");
            if (date.isEmpty() || !count.matches("[1-9]\\d*")) return new JSONObject().put("success", false);
            long days;
            try {
                days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(date));
            } catch (java.time.format.DateTimeParseException e) {
                return new JSONObject().put("success", false);
            }
            if (days < 0) return new JSONObject().put("success", false);
            JSONObject v = volunteer(store, r);
            // A period starting today is in progress and ends tomorrow; a later one waits for its day.
            v.put("status", days == 0 ? "i" : "w").put("diff_days", String.valueOf(days == 0 ? 1 : days)).put("start_date", date)
                    .put("date", java.time.LocalDate.parse(date).format(java.time.format.DateTimeFormatter.ofPattern("M月d日")))
                    .put("total", count).put("left", count);
            obj(store, r, "info").getJSONObject("graph_volunteer").put("is_open", true);
            return new JSONObject(v.toString()).put("success", true);
        });
        router.on("/clinic/personal_volunteer/{doc}/close/", r -> {
            JSONObject v = volunteer(store, r);
            v.put("status", "n").put("diff_days", "").put("start_date", "").put("date", "").put("total", "").put("left", "");
            obj(store, r, "info").getJSONObject("graph_volunteer").put("is_open", false);
            return new JSONObject(v.toString()).put("success", true);
        });

        // ProblemItem list of my problems in one state (type=1 unreplied, 9 replied, NOT_SUMMARY, HAS_SUMMARY, A closed, HAS_PEND reported);
        // unreplied and replied follow the status, which answering in the chat changes; unsummed and summed whether a summary was saved.
        router.on("/api/clinic/problem/", r -> {
            JSONArray all = arr(store, r, "problems"), out = new JSONArray();
            String type = r.param("type", "");
            for (int i = 0; i < all.length(); i++) {
                JSONArray types = all.getJSONObject(i).optJSONArray("types");
                String status = all.getJSONObject(i).optString("status");
                if (type.equals("1") || type.equals("9")) types = new JSONArray().put(status.matches("[na]") ? "1" : status.equals("s") ? "9" : "");
                JSONObject p = store.data("qa").getJSONObject("problems").optJSONObject(all.getJSONObject(i).optString("problem_id"));
                if (type.endsWith("_SUMMARY") && String.valueOf(types).contains("_SUMMARY")) types = new JSONArray().put((p == null ? all.getJSONObject(i) : p).optBoolean("has_summary") ? "HAS_SUMMARY" : "NOT_SUMMARY");
                for (int j = 0; types != null && j < types.length(); j++) {
                    if (types.optString(j).equals(type)) out.put(all.get(i));
                }
            }
            // A problem the doctor took from the bank (home.json) is his too: unreplied, then replied once answered.
            JSONArray bank = store.perDoctor("home", r.docId()).optJSONArray("bank");
            for (int i = 0; bank != null && i < bank.length(); i++) {
                String s = bank.getJSONObject(i).optString("status");
                if (r.docId().equals(bank.getJSONObject(i).optString("doc_id")) && (type.equals("1") && s.matches("[na]") || type.equals("9") && s.equals("s"))) out.put(bank.get(i));
            }
            return ApiServer.page(out, r.intParam("start_num", 0), r.intParam("count", 20));
        });
    }

    /** The doctor's section key of services.json, copied from "default" the first time. */
    private static Object section(Store store, Request r, String key) throws Exception {
        JSONObject doc = store.perDoctor("services", r.docId());
        if (!doc.has(key)) {
            Object def = store.data("services").getJSONObject("default").get(key);
            doc.put(key, def instanceof JSONArray ? new JSONArray(def.toString()) : new JSONObject(def.toString()));
        }
        return doc.get(key);
    }

    static JSONObject obj(Store store, Request r, String key) throws Exception {
        return (JSONObject) section(store, r, key);
    }

    private static JSONArray arr(Store store, Request r, String key) throws Exception {
        return (JSONArray) section(store, r, key);
    }

    private static JSONArray page(JSONArray all, Request r) {
        return ApiServer.page(all, (Math.max(1, r.intParam("page", 1)) - 1) * 20, 20);
    }

    private static JSONObject find(JSONArray list, String key, String id) throws Exception {
        JSONObject o = HomeRoutes.find(list, key, id);
        if (o == null) throw new Reply.Failure(404, "不存在: " + id);
        return o;
    }

    private static JSONObject mergeDiscount(JSONObject prices, JSONObject posted) throws Exception {
        JSONObject discount = prices.optJSONObject("discount") == null ? new JSONObject() : prices.getJSONObject("discount");
        JSONObject check = discount.optJSONObject("re_checkup") == null ? new JSONObject() : discount.getJSONObject("re_checkup");
        check.put("percent_discount_rate", posted.getJSONObject("re_checkup").optString("percent_discount_rate", "-1"));
        return discount.put("re_checkup", check);
    }

    /** Parses "1: 08:00,08:30;3: 10:00;" into the inquiry_hour list and keeps it. */
    private static Object saveHours(Store store, Request r, String key, boolean phone) throws Exception {
        String text = r.param("inquiry_hour", "");
        if (text.trim().isEmpty()) return Reply.error(400, "请至少选择一个时间段");
        String[] days = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        JSONArray out = new JSONArray();
        for (String day : text.split(";")) {
            int colon = day.indexOf(':');
            if (colon < 0) continue;
            JSONArray hours = new JSONArray();
            for (String t : day.substring(colon + 1).trim().split(",")) hours.put(new JSONObject().put("time", t.trim()));
            out.put(new JSONObject().put("weekday", days[Integer.parseInt(day.substring(0, colon).trim()) - 1]).put("hour", hours));
        }
        store.perDoctor("services", r.docId()).put(key, out);
        if (phone) obj(store, r, "prices").getJSONObject("time_info").put("inquiry", true);
        return new JSONObject().put("success", true);
    }

    private static JSONObject setOpen(Store store, Request r, boolean open) throws Exception {
        JSONObject s = find(obj(store, r, "personal").getJSONArray("service_info_list"), "vertical_type", r.param("vertical_type", ""));
        s.put("is_open", open);
        // The Services tab reads the private doctor as open while any of its services is.
        JSONArray list = obj(store, r, "personal").getJSONArray("service_info_list");
        boolean any = false;
        for (int i = 0; i < list.length(); i++) any |= list.getJSONObject(i).optBoolean("is_open");
        obj(store, r, "info").getJSONObject("personal_doctor").put("is_open", any);
        return new JSONObject().put("success", true);
    }

    private static JSONObject volunteer(Store store, Request r) throws Exception {
        if (!r.pathParams.get("doc").equals(r.docId())) throw new Reply.Failure(403, "无权操作");
        return obj(store, r, "volunteer");
    }
}
