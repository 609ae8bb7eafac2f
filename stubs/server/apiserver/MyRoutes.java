package apiserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "My" area of the API server stand-in (my.json): the logged-in doctor's overview, settings,
 * templates, classic problems, password, feedback, profile and verification, points, income,
 * topics, star doctors, thanks wall, study videos, the Xinjieli page, coupon codes and group
 * conversations. Each doctor's entry holds the overview; its other sections are copied from
 * "default" the first time.
 */
class MyRoutes {

    static void register(Router router, final Store store) {
        // MyInformation: scores, orders, recommend/assess info, fans, QR code, coupon.
        router.on("/clinic/v4/information/overall_info/", r -> store.perDoctor("my", r.docId()));

        // The three push/SMS flags; the toggles the doctor changed (change_settings p/f/m) win.
        router.on("/clinic/v4/base_setting/", r -> {
            JSONObject flags = new JSONObject(obj(store, r, "settings").toString());
            JSONArray changes = store.perDoctor("home", r.docId()).optJSONArray("settings");
            String[][] keys = {{"p", "is_push_paid_problem_msg"}, {"f", "is_push_free_problem_msg"}, {"m", "is_send_sms"}};
            for (int i = 0; changes != null && i < changes.length(); i++) {
                for (String[] k : keys) {
                    if (changes.getJSONObject(i).has(k[0])) flags.put(k[1], "1".equals(changes.getJSONObject(i).optString(k[0])));
                }
            }
            return flags;
        });

        // /api/clinic/doctor/change_settings/ is served by the Home area (HomeRoutes), one change per entry.

        router.on("/api/clinic/contact_us_text/", r -> new JSONObject().put("text", arr(store, r, "contact_us_text")));

        // Answer templates: GET the list; POST operate_type=add (content = [{id (local), template}]) or update
        // (template_id, content); DELETE ?template_id=.
        router.on("/api/doctor/template/operate_answer_template/", r -> {
            JSONArray templates = arr(store, r, "templates");
            String op = r.param("operate_type", "");
            JSONObject out = new JSONObject().put("success", true);
            if ("DELETE".equals(r.method)) {
                int i = indexOf(templates, "id", r.param("template_id", ""));
                if (i < 0) return new JSONObject().put("success", false).put("error_msg", "模板不存在");
                templates.remove(i);
            } else if ("add".equals(op)) {
                JSONArray added = new JSONArray(r.param("content", "[]")), ids = new JSONArray();
                for (int i = 0; i < added.length(); i++) {
                    String text = added.getJSONObject(i).optString("template").trim();
                    if (text.isEmpty()) return new JSONObject().put("success", false).put("error_msg", "模板内容不能为空");
                    int id = Integer.parseInt(store.nextId());
                    templates.put(new JSONObject().put("id", id).put("template", text));
                    ids.put(new JSONObject().put("id", added.getJSONObject(i).optInt("id")).put("remote_id", id));
                }
                out.put("template_id_list", ids);
            } else if ("update".equals(op)) {
                int i = indexOf(templates, "id", r.param("template_id", ""));
                String text = r.param("content", "").trim();
                if (i < 0 || text.isEmpty()) return new JSONObject().put("success", false).put("error_msg", "模板内容不能为空");
                templates.getJSONObject(i).put("template", text);
            } else {
                out.put("template", templates);
            }
            return out;
        });

        // The doctor's classic (collected) problems, ?start_num=&count=; unsubscribe drops one.
        router.on("/api/clinic/doctor/classic/", r ->
                ApiServer.page(arr(store, r, "classics"), r.intParam("start_num", 0), r.intParam("count", 20)));
        router.on("/api/clinic/problem/{id}/unsubscribe/", r -> {
            int i = indexOf(arr(store, r, "classics"), "problem_id", r.pathParams.get("id"));
            if (i < 0) return new JSONObject().put("success", false).put("error_msg", "该问题未收藏");
            arr(store, r, "classics").remove(i);
            return new JSONObject().put("success", true);
        });

        // Password: new_password becomes the account's login password.
        router.on("/api/accounts/password/", r -> {
            String psw = r.param("new_password", "");
            if (psw.length() < 6) return new JSONObject().put("success", false).put("error_msg", "密码至少6位");
            r.requireDoctor().put("password", psw);
            return new JSONObject().put("success", true);
        });

        // Feedback: content (required), contact.
        router.on("/feedback", r -> {
            String content = r.param("content", "").trim();
            if (content.isEmpty()) return Reply.error(400, "请填写反馈内容");
            arr(store, r, "feedbacks").put(new JSONObject().put("content", content).put("contact", r.param("contact", "")));
            return new JSONObject().put("success", true);
        });

        // DoctorProfile; a POST keeps the fields sent.
        router.on("/doctormgr/apply_clinic_service", r -> {
            JSONObject profile = obj(store, r, "profile");
            if ("POST".equals(r.method)) {
                for (String k : new String[]{"good_at", "education_background", "achievement", "welcome", "promotion"}) {
                    if (r.param(k) != null) profile.put(k, r.param(k));
                }
                return new JSONObject().put("success", true);
            }
            return profile;
        });

        // GET good_at/description/image; POST image sets the avatar, which waits for review.
        router.on("/api/doctor/personal_info/doc_operate/", r -> {
            JSONObject doc = r.requireDoctor();
            JSONObject profile = obj(store, r, "profile");
            if (!"POST".equals(r.method)) {
                return new JSONObject().put("success", true).put("good_at", profile.optString("good_at"))
                        .put("description", profile.optString("description")).put("image", doc.optString("image"));
            }
            if (r.param("good_at") != null) profile.put("good_at", r.param("good_at"));
            if (r.param("description") != null) profile.put("description", r.param("description"));
            String image = r.param("image", "");
            if (!image.isEmpty()) {
                doc.put("image", image);
                verify(doc).put("portrait_info", new JSONObject().put("image", image).put("status", "w").put("msg", "审核中"));
            }
            return new JSONObject().put("success", true).put("need_confirm", !image.isEmpty());
        });

        // image (required) becomes the new job certificate, waiting for review.
        router.on("/ask/clinic/update_job_image", r -> {
            String image = r.param("image", "");
            if (image.isEmpty()) return new JSONObject().put("status", false);
            verify(r.requireDoctor()).put("job_image", new JSONObject().put("image", image).put("status", "w").put("msg", "审核中"));
            return new JSONObject().put("status", true);
        });

        // The verification badge: what of avatar, job photo and bank card is done.
        router.on("/api/clinic_badge/detail/6/", r -> {
            JSONObject v = verify(r.requireDoctor());
            JSONObject badge = new JSONObject(obj(store, r, "verify_badge").toString());
            badge.put("completion", new JSONObject()
                    .put("has_image", "p".equals(status(v, "portrait_info")))
                    .put("has_job_image", "p".equals(status(v, "job_image")))
                    .put("has_bank_card", v.optBoolean("bank_info")));
            return badge;
        });

        // The points copy text, and one day's point details ?current_time=yyyy-MM-dd.
        router.on("/clinic/v4/copywriter/", r -> obj(store, r, "copywriter"));
        router.on("/api/clinic/doc_score_list/", r -> {
            String day = r.param("current_time", "");
            JSONArray all = arr(store, r, "scores"), list = new JSONArray();
            int total = 0;
            for (int i = 0; i < all.length(); i++) {
                JSONObject s = all.getJSONObject(i);
                if (!day.equals(date(store, s.optLong("day")))) continue;
                list.put(s);
                total += s.optInt("score");
            }
            return new JSONObject().put("success", true).put("score", total)
                    .put("score_list", ApiServer.page(list, r.intParam("start_num", 0), r.intParam("limit", 20)));
        });

        // Income by month, rules and ad, the entries of one type in a month (?month_selector=yyyy-MM).
        router.on("/clinic/v4/income/overview_list/", r -> new JSONObject().put("income_overview_list", arr(store, r, "income_months")));
        router.on("/clinic/v4/income/instruction/", r -> obj(store, r, "income_instruction"));
        router.on("/clinic/v4/income/{type}/list/", r -> {
            String type = r.pathParams.get("type");
            if ("personal_doctor".equals(type)) type = r.param("sub_type", "");
            JSONArray all = arr(store, r, "income_entries"), out = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject e = all.getJSONObject(i);
                if (e.optString("type").equals(type) && e.optString("month").equals(r.param("month_selector", ""))) out.put(e);
            }
            int count = r.intParam("count", 20);
            return new JSONObject().put("income_list", ApiServer.page(out, (r.intParam("page", 1) - 1) * count, count));
        });
        router.on("/api/clinic/doc_income_list/", r -> {
            JSONArray all = arr(store, r, "income_entries"), out = new JSONArray();
            double total = 0;
            for (int i = 0; i < all.length(); i++) {
                JSONObject e = all.getJSONObject(i);
                if (!e.optString("month").equals(r.param("month_selector", ""))) continue;
                out.put(e);
                total += e.getJSONObject("display").optDouble("income", 0);
            }
            return new JSONObject().put("success", true).put("total_income", total).put("income_after_tax", total)
                    .put("income_list", ApiServer.page(out, r.intParam("start_num", 0), r.intParam("limit", 20)));
        });

        // The doctor's topics (newest first, 20 a page), create/update, delete, comments, reply.
        router.on("/api/v5/doctor_topic/list", r -> {
            JSONArray out = new JSONArray();
            JSONArray all = arr(store, r, "topics");
            for (int i = 0; i < all.length(); i++) {
                JSONObject t = all.getJSONObject(i);
                out.put(new JSONObject(t, new String[]{"id", "title", "digest", "image", "reply_num", "support_num",
                        "new_reply_num", "created_time", "last_edit_time"}));
            }
            return ApiServer.page(out, (r.intParam("page", 1) - 1) * 20, 20);
        });
        router.on("/api/v5/doctor_topic/create", r -> saveTopic(store, r, null));
        router.on("/api/v5/doctor_topic/update", r -> {
            JSONObject t = topic(store, r, r.param("id", ""));
            return t == null ? Reply.error(404, "话题不存在") : saveTopic(store, r, t);
        });
        router.on("/api/v5/doctor_topic/{id}/delete", r -> {
            int i = indexOf(arr(store, r, "topics"), "id", r.pathParams.get("id"));
            if (i < 0) return new JSONObject().put("success", false).put("error_msg", "话题不存在");
            arr(store, r, "topics").remove(i);
            return new JSONObject().put("success", true);
        });
        router.on("/api/v5/doctor_topic/{id}/comments", r -> {
            JSONObject t = topic(store, r, r.pathParams.get("id"));
            if (t == null) return Reply.error(404, "话题不存在");
            JSONObject doc = r.requireDoctor();
            JSONObject detail = new JSONObject(t.toString());
            detail.remove("comments");
            detail.put("doctor", new JSONObject().put("id", doc.optString("doc_id")).put("name", doc.optString("doc_name")).put("image", doc.optString("image")));
            JSONArray comments = t.optJSONArray("comments");
            return new JSONObject().put("topic", detail)
                    .put("comment_list", ApiServer.page(comments == null ? new JSONArray() : comments, (r.intParam("page", 1) - 1) * 20, 20));
        });
        // The shared topic page (TopicShareClickListener), open to anyone: a doctor's topic with the number of replies.
        router.on("/inapp/topic_detail/{id}", r -> {
            JSONObject t = null;
            for (String k : store.data("my").keySet()) {
                JSONObject o = store.data("my").optJSONObject(k);
                JSONObject found = o == null ? null : HomeRoutes.find(o.optJSONArray("topics"), "id", r.pathParams.get("id"));
                if (found != null && (t == null || !k.equals("default"))) t = found;
            }
            if (t == null) return Reply.error(404, "话题不存在");
            String html = "<html><head><title>" + t.optString("title") + "</title></head><body><h1>" + t.optString("title") + "</h1><p>"
                    + t.optString("content") + "</p><p>" + t.optInt("reply_num") + "条回复</p></body></html>";
            return Reply.bytes(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        router.on("/api/v5/doctor_topic/{id}/add_doctor_comment", r -> {
            JSONObject t = topic(store, r, r.pathParams.get("id"));
            String content = r.param("content", "").trim();
            if (t == null) return Reply.error(404, "话题不存在");
            if (content.isEmpty()) return Reply.error(400, "回复内容不能为空");
            JSONObject doc = r.requireDoctor();
            JSONObject c = new JSONObject().put("id", Integer.parseInt(store.nextId())).put("topic_id", t.optInt("id"))
                    .put("nickname", doc.optString("doc_name")).put("content", content).put("created_time", now())
                    .put("doctor", new JSONObject().put("id", doc.optString("doc_id")).put("name", doc.optString("doc_name")).put("image", doc.optString("image")));
            JSONArray comments = t.optJSONArray("comments");
            for (int i = 0; comments != null && i < comments.length(); i++) {
                if (comments.getJSONObject(i).optString("id").equals(r.param("refer_id"))) {
                    c.put("refer", comments.getJSONObject(i).optString("content")).put("refer_nickname", comments.getJSONObject(i).optString("nickname"));
                }
            }
            append(t, "comments", c);
            t.put("reply_num", t.optInt("reply_num") + 1);
            return c;
        });

        // Star doctors, the Xinjieli page, the thanks wall (?start_num=&count=).
        router.on("/clinic/doctor_star", r -> new JSONObject().put("stars", store.data("my").getJSONObject("default").getJSONArray("stars")));
        router.on("/chat_group/xinjieli/detail/", r -> obj(store, r, "xinjieli"));
        router.on("/api/v5/reward_doctor/{doc}/received_reward_list", r -> {
            JSONObject rewards = obj(store, r, "rewards");
            JSONArray list = rewards.getJSONArray("rewards");
            int money = 0;
            for (int i = 0; i < list.length(); i++) money += list.getJSONObject(i).optInt("price");
            return new JSONObject().put("money", money).put("user_num", list.length())
                    .put("rewards", ApiServer.page(list, r.intParam("start_num", 0), r.intParam("count", 20)));
        });

        // Study videos (?page=, ?filter={"clinic_no","tag"}), play counts and finished studies.
        router.on("/chat_group/video_zone/video_list/", r -> {
            JSONObject zone = obj(store, r, "video_zone");
            JSONObject filter = new JSONObject(r.param("filter", "{}"));
            JSONArray all = zone.getJSONArray("videos"), out = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject v = all.getJSONObject(i);
                String tag = filter.optString("tag", ""), clinic = filter.optString("clinic_no", "");
                if (!tag.isEmpty() && !v.optString("tags").contains(tag)) continue;
                if (!clinic.isEmpty() && !clinic.equals(v.optString("clinic_no"))) continue;
                out.put(v);
            }
            JSONObject result = new JSONObject(zone, new String[]{"prompt_content", "is_score_qualified", "about_url"});
            return result.put("videos", ApiServer.page(out, (r.intParam("page", 1) - 1) * 20, 20));
        });
        router.on("/chat_group/video_zone/{id}/play_count/", r -> video(store, r, "count"));
        router.on("/chat_group/video_zone/{id}/study_finished/", r -> video(store, r, "finished"));

        // Sends the doctor's coupon code to the fans once.
        router.on("/clinic/v4/coupon/doctor_dispatch_coupon_code_to_fans/", r -> {
            JSONObject coupon = obj(store, r, "coupon_dispatch");
            if (coupon.optBoolean("sent")) return new JSONObject().put("success", false).put("error_msg", "今天已经发送过优惠码了");
            coupon.put("sent", true);
            return new JSONObject().put("success", true);
        });

        // The doctor's group conversations, as Home messages.
    }

    private static JSONObject saveTopic(Store store, Request r, JSONObject t) throws Exception {
        String title = r.param("title", "").trim();
        if (title.isEmpty()) return new JSONObject().put("success", false).put("error_msg", "请填写话题标题");
        if (t == null) {
            t = new JSONObject().put("id", Integer.parseInt(store.nextId())).put("reply_num", 0).put("support_num", 0)
                    .put("new_reply_num", 0).put("created_time", now()).put("comments", new JSONArray());
            JSONArray all = arr(store, r, "topics");
            JSONArray next = new JSONArray().put(t);
            for (int i = 0; i < all.length(); i++) next.put(all.get(i));
            obj(store, r, null).put("topics", next);
        }
        JSONArray images = new JSONArray(r.param("image_list", "[]"));
        t.put("title", title).put("content", r.param("content", "[]")).put("html_content", r.param("html_content", ""))
                .put("content_type", r.param("html_content", "").isEmpty() ? "json" : "html")
                .put("digest", r.param("digest", "")).put("image_list", images)
                .put("image", images.length() > 0 ? images.optString(0) : "").put("last_edit_time", now());
        return new JSONObject().put("success", true).put("id", t.getInt("id"));
    }

    private static JSONObject topic(Store store, Request r, String id) throws Exception {
        int i = indexOf(arr(store, r, "topics"), "id", id);
        return i < 0 ? null : arr(store, r, "topics").getJSONObject(i);
    }

    private static JSONObject video(Store store, Request r, String key) throws Exception {
        JSONArray videos = obj(store, r, "video_zone").getJSONArray("videos");
        int i = indexOf(videos, "video_id", r.pathParams.get("id"));
        if (i < 0) return new JSONObject().put("success", false).put("error_msg", "视频不存在");
        JSONObject v = videos.getJSONObject(i);
        if ("count".equals(key)) v.put("count", String.valueOf(Integer.parseInt(v.optString("count", "0")) + 1));
        else v.put("study_finished", true);
        return new JSONObject().put("success", true);
    }

    private static JSONObject verify(JSONObject doc) throws Exception {
        if (doc.optJSONObject("verify") == null) doc.put("verify", new JSONObject());
        return doc.getJSONObject("verify");
    }

    private static String status(JSONObject verify, String key) {
        JSONObject o = verify.optJSONObject(key);
        return o == null ? "n" : o.optString("status", "n");
    }

    /** The doctor's section key of my.json (the doctor's own entry for key null), copied from "default" the first time. */
    private static Object section(Store store, Request r, String key) throws Exception {
        JSONObject doc = store.perDoctor("my", r.docId());
        if (key == null) return doc;
        if (!doc.has(key)) {
            Object def = store.data("my").getJSONObject("default").get(key);
            doc.put(key, def instanceof JSONArray ? new JSONArray(def.toString()) : new JSONObject(def.toString()));
        }
        return doc.get(key);
    }

    private static JSONObject obj(Store store, Request r, String key) throws Exception {
        return (JSONObject) section(store, r, key);
    }

    private static JSONArray arr(Store store, Request r, String key) throws Exception {
        return (JSONArray) section(store, r, key);
    }

    /** Collects problem id with tags into the doctor's classics (My's classic list), under the problem's title. */
    static void collect(Store store, Request r, String id, String tags) throws Exception {
        int i = indexOf(arr(store, r, "classics"), "problem_id", id);
        if (i < 0) arr(store, r, "classics").put(new JSONObject().put("problem_id", id).put("ask", QaRoutes.problem(store, id).optString("title")));
        arr(store, r, "classics").getJSONObject(i < 0 ? arr(store, r, "classics").length() - 1 : i).put("tags", tags);
    }

    private static int indexOf(JSONArray list, String key, String value) {
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i).optString(key).equals(value)) return i;
        }
        return -1;
    }

    private static void append(JSONObject o, String key, Object item) throws Exception {
        if (o.optJSONArray(key) == null) o.put(key, new JSONArray());
        o.getJSONArray(key).put(item);
    }

    /** The server's day dayOffset days from now, as yyyy-MM-dd. */
    private static String date(Store store, long dayOffset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(store.seededTime(dayOffset * 86400)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }
}
