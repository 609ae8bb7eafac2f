/*
 * Registers Router handlers that answer the doctor app's problem-chat, peer-review and arbitration
 * calls by reading and changing the JSON documents held in Store, chiefly the "qa" data with its
 * problems, review and arbitrate sections. Every chat route finds its problem through problem(),
 * which looks in qa's problems map first; otherwise listed() finds a matching entry in the home
 * bank or the services lists, fills in chat fields and stores that same entry object under the id,
 * so later chat changes show in the list it came from. Ownership goes through docOf, which returns
 * the logged-in doctor when the problem has no doc_id and his services lists hold it, and
 * otherwise returns doc_id. When that differs from the caller, answer replies back_to_new and mine
 * throws a 403 failure. Review and arbitration keep queues of problem ids in the store: review
 * next moves the head to the back, while commit, cannot_judge and change_clinic drop the id and
 * report the new head.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Q&A area of the API server stand-in (qa.json): problem chat (detail, answers, take, give back),
 * chat tools (re-check, coupon, assistant, summary, hospital guide), peer review and arbitration.
 */
class QaRoutes {

    static void register(Router router, final Store store) {
        registerReview(router, store);
        registerArbitrate(router, store);
        // ProblemDetailRequest: the problem with its content groups ("content" is a JSON string).
        router.on("/api/problem/{id}/detail/", r -> detail(store, r, false));
        router.on("/clinic/v4/hospital_guide/{id}/detail/", r -> detail(store, r, true));

        // ContentCreateRequest: doctor=1, content=[{type,text|file,...}], insist; answers the problem.
        Router.Handler answer = r -> {
            JSONObject p = problem(store, r.pathParams.get("id"));
            if (!docOf(store, r, p).equals(r.docId())) {
                // The problem went back to the pool (or to another doctor): SubmitProblemCallback's "back_to_new".
                return new JSONObject().put("type", "back_to_new").put("title", "问题已退回")
                        .put("content", "该问题已不由您回答，回复未发送");
            }
            // RejectActivity (ConsultDenyRequest) sends one {"type":"deny","text"} object: the problem closes.
            String content = r.param("content", "[]").trim();
            boolean deny = content.startsWith("{");
            JSONArray items = deny ? new JSONArray().put(new JSONObject(content)) : new JSONArray(content);
            if (deny && items.getJSONObject(0).optString("text").isEmpty()) return Reply.error(400, "请输入拒绝理由");
            if (items.length() == 0) return Reply.error(400, "回复内容不能为空");
            JSONObject group = new JSONObject();
            group.put("id", "c" + store.nextId());
            group.put("type", "d");
            group.put("created_time_ms", System.currentTimeMillis());
            group.put("items", items);
            p.getJSONArray("content").put(group);
            if (deny) p.put("status", "c");
            else if (!p.optBoolean("hospital_guide") && !"c".equals(p.optString("status")) && !p.has("video_id")) p.put("status", "s");
            p.remove("new_assigned"); // a text order answered is no longer 未回复 in its list
            JSONObject out = new JSONObject();
            out.put("content_id", group.getString("id"));
            out.put("text", "");
            return out;
        };
        router.on("/api/problem/{id}/content/creation/", answer);
        router.on("/clinic/v4/hospital_guide/{id}/content/doctor_create/", answer);

        // Take a problem of the clinic pool: it becomes the doctor's, status assigned.
        router.on("/api/clinic/problem/{id}/assign/", r -> {
            JSONObject p = problem(store, r.pathParams.get("id"));
            if (!p.optString("doc_id").isEmpty() && !p.optString("doc_id").equals(r.docId())) {
                return ok(false, "该问题已被其他医生领取");
            }
            p.put("doc_id", r.docId());
            p.put("status", "a");
            return ok(true, "");
        });

        // Give a problem back to the pool.
        router.on("/api/problem/{id}/retreat/", r -> {
            JSONObject p = mine(store, r);
            p.put("doc_id", "");
            p.put("status", "n");
            return ok(true, "");
        });

        // RecheckupTimeDialogFragment: problem_id, interval (days).
        router.on("/clinic/v4/recheckup/send_suggestion", r -> {
            JSONObject p = problem(store, r.param("problem_id", ""));
            int days = r.intParam("interval", 0);
            if (days <= 0) return ok(false, "请输入复诊天数");
            p.put("recheckup_interval", days);
            return ok(true, "");
        });

        // InputBarFragment coupon: coupon_detail_id, problem_id -> ActionResult; a coupon post in the chat.
        router.on("/clinic/v4/coupon/doctor_dispatch_coupon/", r -> {
            JSONObject p = problem(store, r.param("problem_id", ""));
            JSONArray coupons = p.optJSONArray("coupons");
            for (int i = 0; coupons != null && i < coupons.length(); i++) {
                JSONObject c = coupons.getJSONObject(i);
                if (!c.optString("id").equals(r.param("coupon_detail_id"))) continue;
                coupons.remove(i);
                JSONObject group = new JSONObject();
                group.put("id", "c" + store.nextId());
                group.put("type", "d");
                group.put("created_time_ms", System.currentTimeMillis());
                group.put("items", new JSONArray().put(new JSONObject().put("type", "coupon").put("text", c.optString("name"))));
                p.getJSONArray("content").put(group);
                return ok(true, "");
            }
            return ok(false, "优惠券不存在或已发放");
        });

        // Special service / prescription proposal pages (web).
        // Each links its problem's chat (/webapp/problem_detail/, which the app opens natively).
        router.on("/api/v8/click_special_service/", r -> page("发送特色服务", link(store, r.param("problem_id", ""))));
        router.on("/api/v8/click_prescription_proposal/", r -> page("方案建议", link(store, r.param("problem_id", ""))));
        router.on("/clinic/interrogation/{id}/summary/", r -> page("问题总结", link(store, r.pathParams.get("id"))));
        router.on("/n_sub_site/doctor/doctor_summary", r -> page("总结帮助", "总结说明"));

        // AssistantSendRequest: source_problem_id, assistant_doctor_id -> {error_code, error_msg}.
        router.on("/clinic/v4/doctor_send/assistant/", r -> {
            JSONObject p = problem(store, r.param("source_problem_id", ""));
            JSONObject out = new JSONObject();
            if (!p.optString("assistant_doctor_id").equals(r.param("assistant_doctor_id"))) {
                out.put("error_code", "1");
                out.put("error_msg", "助手医生不存在");
                return out;
            }
            store.data("qa").getJSONArray("assistant_sends").put(new JSONObject()
                    .put("problem_id", r.param("source_problem_id")).put("assistant_doctor_id", r.param("assistant_doctor_id")));
            out.put("error_code", "0");
            out.put("error_msg", "");
            return out;
        });

        // SubmitProblemSummaryRequest: ehr_id, diagnosis, description, suggestion, present_drugs.
        router.on("/api/clinic/problem/{id}/online_referral_problem_summary/", r -> {
            JSONObject p = problem(store, r.pathParams.get("id"));
            if (r.param("diagnosis", "").isEmpty()) return ok(false, "请填写诊断");
            JSONObject s = new JSONObject();
            for (String k : new String[]{"ehr_id", "diagnosis", "description", "suggestion", "present_drugs"}) s.put(k, r.param(k, ""));
            p.put("summary", s);
            p.put("has_summary", true);
            return ok(true, "");
        });

        // Hospital guide (accompany) order: confirm -> answered with a refund deadline; deny -> closed.
        router.on("/clinic/v4/hospital_guide/{id}/doctor_confirm/", r -> {
            JSONObject p = mine(store, r);
            p.put("status", "s");
            p.put("refund_deadline", "7天后");
            return new JSONObject().put("success", true).put("refund_deadline", "7天后");
        });
        router.on("/clinic/v4/hospital_guide/{id}/doctor_deny/", r -> {
            JSONObject p = mine(store, r);
            p.put("status", "c");
            p.put("can_refund", false);
            return ok(true, "");
        });
    }

    /** Peer review of other doctors' answers (qa.json "review"). */
    static void registerReview(Router router, final Store store) {
        router.on("/api/clinic/doctor_review_text/", r -> new JSONObject().put("text", review(store).getJSONArray("rules")));

        router.on("/api/doctor/{doc}/problem_review/badges", r -> {
            JSONObject rv = review(store);
            int doubt = 0, support = 0, reviewed = 0;
            JSONArray reviews = rv.getJSONArray("reviews");
            for (int i = 0; i < reviews.length(); i++) {
                JSONObject x = reviews.getJSONObject(i);
                if (!x.optBoolean("new_feedback")) continue;
                if ("d".equals(x.optString("attitude"))) doubt++; else support++;
            }
            JSONArray mine = rv.getJSONArray("my_problems");
            for (int i = 0; i < mine.length(); i++) reviewed += mine.getJSONObject(i).optInt("s_new") + mine.getJSONObject(i).optInt("d_new");
            return new JSONObject().put("doubt", doubt).put("support", support).put("reviewed", reviewed);
        });

        // The next problem to review: the head of the queue, which moves to the back (a skip shows the next one).
        router.on("/api/doctor/{doc}/problem_review/next", r -> {
            JSONObject rv = review(store);
            JSONArray queue = rv.getJSONArray("queue");
            if (queue.length() == 0 || daily(rv).optInt("operate") >= rv.optInt("daily_limit", 20)) return new JSONObject();
            String id = queue.getString(0);
            queue.remove(0);
            queue.put(id);
            return new JSONObject().put("problem_id", id);
        });

        // attitude s (agree) or d (doubt, with a reason of 20 characters or more), problem_id -> {"score"}.
        router.on("/api/doctor/{doc}/problem_review/commit", r -> {
            JSONObject rv = review(store);
            String attitude = r.param("attitude", ""), content = r.param("content", "");
            JSONObject p = problem(store, r.param("problem_id", ""));
            if (!attitude.equals("s") && !attitude.equals("d")) return Reply.error(400, "请选择赞同或质疑");
            if (attitude.equals("d") && content.length() < 20) return Reply.error(400, "补充意见需要20个字以上");
            JSONArray queue = rv.getJSONArray("queue");
            for (int i = queue.length() - 1; i >= 0; i--) if (queue.getString(i).equals(r.param("problem_id"))) queue.remove(i);
            int score = attitude.equals("s") ? 1 : 2;
            rv.getJSONArray("reviews").put(new JSONObject().put("problem_id", r.param("problem_id")).put("attitude", attitude)
                    .put("content", content).put("ask", p.optString("title")).put("last_modified", System.currentTimeMillis())
                    .put("user_feedback", "").put("new_feedback", false));
            JSONObject d = daily(rv);
            d.put("operate", d.optInt("operate") + 1);
            d.put(attitude.equals("s") ? "support" : "doubt", d.optInt(attitude.equals("s") ? "support" : "doubt") + 1);
            d.put("score", d.optInt("score") + score);
            return new JSONObject().put("success", true).put("score", score);
        });

        router.on("/api/doctor/{doc}/problem_review/daily_stats", r -> daily(review(store)));

        // ?attitude=s|d&start_num=&count=: my reviews (ProblemReviewInfo), newest first.
        router.on("/api/doctor/{doc}/problem_review/my_reviews", r -> {
            JSONArray reviews = review(store).getJSONArray("reviews");
            JSONArray out = new JSONArray();
            for (int i = reviews.length() - 1; i >= 0; i--) {
                JSONObject x = reviews.getJSONObject(i);
                if (!x.optString("attitude").equals(r.param("attitude", "s"))) continue;
                out.put(new JSONObject().put("problem_id", x.optString("problem_id")).put("ask", x.optString("ask"))
                        .put("my_review", x.optString("content")).put("last_modified", time(store, x.optLong("last_modified")))
                        .put("user_feedback", x.optString("user_feedback")).put("new_feedback", x.optBoolean("new_feedback")));
            }
            return ApiServer.page(out, r.intParam("start_num", 0), r.intParam("count", 20));
        });

        // My answered problems that other doctors reviewed (ProblemItem).
        router.on("/api/doctor/{doc}/problem_review/my_problems", r -> {
            JSONArray mine = review(store).getJSONArray("my_problems");
            JSONArray out = new JSONArray();
            for (int i = 0; i < mine.length(); i++) {
                JSONObject x = new JSONObject(mine.getJSONObject(i).toString());
                x.put("last_modified", time(store, x.optLong("last_modified")));
                out.put(x);
            }
            return ApiServer.page(out, r.intParam("start_num", 0), r.intParam("count", 20));
        });

        // One problem with its reviews: review_contents, support_num, problem_contents (the detail as a string).
        router.on("/api/doctor/{doc}/problem_review/details", r -> {
            String id = r.param("problem_id", "");
            r.pathParams.put("id", id);
            JSONObject rv = review(store);
            JSONArray contents = rv.getJSONObject("peer_reviews").optJSONArray(id);
            if (contents == null) {
                contents = new JSONArray();
                JSONArray reviews = rv.getJSONArray("reviews");
                for (int i = 0; i < reviews.length(); i++) {
                    JSONObject x = reviews.getJSONObject(i);
                    if (!x.optString("problem_id").equals(id)) continue;
                    JSONObject doc = r.requireDoctor();
                    contents.put(new JSONObject().put("attitude", x.optString("attitude")).put("content", x.optString("content"))
                            .put("image", doc.optString("doc_image")).put("user_feedback", x.optString("user_feedback"))
                            .put("doctor", new JSONObject().put("is_arbiter", "0")));
                    x.put("new_feedback", false);
                }
            }
            int support = 0;
            for (int i = 0; i < contents.length(); i++) if ("s".equals(contents.getJSONObject(i).optString("attitude"))) support++;
            JSONObject out = new JSONObject();
            out.put("support_num", support);
            out.put("review_contents", contents);
            out.put("problem_contents", detail(store, r, false).toString());
            return out;
        });

        // Points for what was committed (赞同 1, 质疑 2) by month, newest first.
        router.on("/api/doctor/{doc}/problem_review/scores", r -> {
            JSONArray reviews = review(store).getJSONArray("reviews");
            java.util.TreeMap<java.time.YearMonth, int[]> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            int total = 0;
            for (int i = 0; i < reviews.length(); i++) {
                boolean doubt = "d".equals(reviews.getJSONObject(i).optString("attitude"));
                months.computeIfAbsent(month(store, reviews.getJSONObject(i)), k -> new int[2])[doubt ? 1 : 0]++;
                total += doubt ? 2 : 1;
            }
            JSONArray out = new JSONArray();
            for (java.util.Map.Entry<java.time.YearMonth, int[]> e : months.entrySet()) {
                JSONArray details = new JSONArray();
                int[] n = e.getValue();
                if (n[0] > 0) details.put(new JSONObject().put("score_str", "赞同").put("score_count", n[0]).put("score_sum", n[0]));
                if (n[1] > 0) details.put(new JSONObject().put("score_str", "质疑").put("score_count", n[1]).put("score_sum", 2 * n[1]));
                out.put(new JSONObject().put("month", String.valueOf(e.getKey().getMonthValue())).put("details", details));
            }
            return new JSONObject().put("total", total).put("month_details", out);
        });
    }

    /** Arbitration of disputed answers (qa.json "arbitrate"). */
    static void registerArbitrate(Router router, final Store store) {
        router.on("/api/problem_arbitrate/get_arbitrate_condition/", r -> {
            r.requireDoctor();
            return new JSONObject().put("condition_list", arb(store).getJSONArray("conditions"));
        });
        // The next problem of the queue ("" when none is left).
        router.on("/api/problem_arbitrate/get_next_problem/", r -> {
            r.requireDoctor();
            JSONArray queue = arb(store).getJSONArray("queue");
            return new JSONObject().put("success", true).put("problem_id", queue.length() == 0 ? "" : queue.getString(0));
        });
        router.on("/api/problem_arbitrate/{id}/detail/", r -> detail(store, r, false));
        // condition_list=[{"id","choice"}] (every condition judged), content -> next_problem_id.
        router.on("/api/problem_arbitrate/{id}/commit/", r -> {
            JSONObject a = arb(store);
            String id = r.pathParams.get("id");
            JSONObject p = problem(store, id);
            JSONArray choices = new JSONArray(r.param("condition_list", "[]"));
            if (choices.length() < a.getJSONArray("conditions").length()) return ok(false, "请对每一项作出判断");
            for (int i = 0; i < choices.length(); i++) {
                if (choices.getJSONObject(i).optInt("choice", -1) < 0) return ok(false, "请对每一项作出判断");
            }
            a.getJSONArray("done").put(new JSONObject().put("problem_id", id).put("ask", p.optString("title"))
                    .put("answer", lastAnswer(p)).put("candidate", 1).put("tag", "new").put("my_arbitrate", r.param("content", ""))
                    .put("last_modified", System.currentTimeMillis()).put("condition_list", choices).put("content", r.param("content", "")));
            return next(a, id, "next_problem_id");
        });
        router.on("/api/problem_arbitrate/{id}/cannot_judge/", r -> {
            r.requireDoctor();
            return next(arb(store), r.pathParams.get("id"), "problem_id");
        });
        // clinic_no: the problem goes to another clinic and leaves the queue.
        router.on("/api/problem_arbitrate/{id}/change_clinic/", r -> {
            JSONObject p = problem(store, r.pathParams.get("id"));
            if (r.param("clinic_no", "").isEmpty()) return ok(false, "请选择科室");
            p.put("clinic_no", r.param("clinic_no"));
            return next(arb(store), r.pathParams.get("id"), "next_problem_id");
        });
        // {"problems": [ProblemItem]}: problems I arbitrated / my problems that were arbitrated (20 a page).
        router.on("/api/problem_arbitrate/my_arbitrates/", r -> list(store, r, "done"));
        router.on("/api/problem_arbitrate/my_problems/", r -> list(store, r, "my_problems"));
        // The result of one arbitration: with ?candidate= the judged conditions and comment.
        router.on("/api/problem_arbitrate/{id}/arbitrate_result/", r -> {
            r.requireDoctor();
            String id = r.pathParams.get("id");
            JSONObject a = arb(store), found = null;
            for (String key : new String[]{"done", "my_problems"}) {
                JSONArray l = a.getJSONArray(key);
                for (int i = 0; i < l.length(); i++) {
                    JSONObject x = l.getJSONObject(i);
                    if (x.optString("problem_id").equals(id)) found = x.has("result") ? x.getJSONObject("result") : x;
                }
            }
            if (found == null) return ok(false, "没有仲裁结果");
            JSONArray conditions = new JSONArray();
            JSONArray judged = found.getJSONArray("condition_list");
            for (int i = 0; i < judged.length(); i++) {
                JSONObject c = judged.getJSONObject(i);
                conditions.put(new JSONObject().put("id", c.getInt("id")).put("choice", c.getInt("choice"))
                        .put("description", description(a, c.getInt("id"))));
            }
            return new JSONObject().put("success", true).put("condition_list", conditions).put("content", found.optString("content"));
        });
        // The arbitrations committed ("points" each) by month, newest first.
        router.on("/api/problem_arbitrate/scores/", r -> {
            r.requireDoctor();
            JSONArray done = arb(store).getJSONArray("done"), out = new JSONArray();
            int points = arb(store).optInt("points");
            java.util.TreeMap<java.time.YearMonth, Integer> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            for (int i = 0; i < done.length(); i++) months.merge(month(store, done.getJSONObject(i)), 1, Integer::sum);
            for (java.util.Map.Entry<java.time.YearMonth, Integer> e : months.entrySet()) {
                out.put(new JSONObject().put("month", String.valueOf(e.getKey().getMonthValue())).put("count", e.getValue()).put("sum", e.getValue() * points));
            }
            return new JSONObject().put("total", done.length() * points).put("month_details", out);
        });
    }

    private static JSONObject arb(Store store) throws Exception {
        return store.data("qa").getJSONObject("arbitrate");
    }

    /** Drops id from the queue and answers {success, key: the next problem or ""}. */
    private static JSONObject next(JSONObject a, String id, String key) throws Exception {
        JSONArray queue = a.getJSONArray("queue");
        for (int i = queue.length() - 1; i >= 0; i--) if (queue.getString(i).equals(id)) queue.remove(i);
        return new JSONObject().put("success", true).put("error_msg", "").put(key, queue.length() == 0 ? "" : queue.getString(0));
    }

    private static JSONObject list(Store store, Request r, String key) throws Exception {
        r.requireDoctor();
        JSONArray all = arb(store).getJSONArray(key), out = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject x = new JSONObject(all.getJSONObject(i).toString());
            x.remove("result");
            x.put("last_modified", time(store, x.optLong("last_modified")));
            out.put(x);
        }
        int page = r.intParam("page", 1);
        return new JSONObject().put("problems", ApiServer.page(out, (page - 1) * 20, 20));
    }

    private static String description(JSONObject a, int id) throws Exception {
        JSONArray c = a.getJSONArray("conditions");
        for (int i = 0; i < c.length(); i++) if (c.getJSONObject(i).getInt("id") == id) return c.getJSONObject(i).optString("description");
        return "";
    }

    private static String lastAnswer(JSONObject p) throws Exception {
        JSONArray groups = p.getJSONArray("content");
        for (int i = groups.length() - 1; i >= 0; i--) {
            JSONObject g = groups.getJSONObject(i);
            if ("d".equals(g.optString("type"))) return g.getJSONArray("items").getJSONObject(0).optString("text");
        }
        return "";
    }

    private static JSONObject review(Store store) throws Exception {
        return store.data("qa").getJSONObject("review");
    }

    private static JSONObject daily(JSONObject rv) throws Exception {
        if (rv.optJSONObject("daily") == null) {
            rv.put("daily", new JSONObject().put("operate", 0).put("support", 0).put("doubt", 0).put("score", 0));
        }
        return rv.getJSONObject("daily");
    }

    /** The month of a record's last_modified. */
    private static java.time.YearMonth month(Store store, JSONObject x) {
        return java.time.YearMonth.from(java.time.Instant.ofEpochMilli(time(store, x.optLong("last_modified"))).atZone(java.time.ZoneId.systemDefault()));
    }

    /** A seeded time (seconds relative to the server start when not above zero) as epoch millis. */
    static long time(Store store, long t) {
        return t > 0 ? t : store.seededTime(t);
    }

    static JSONObject ok(boolean success, String msg) throws Exception {
        JSONObject out = new JSONObject();
        out.put("success", success);
        out.put("error_msg", msg);
        return out;
    }

    static JSONObject problem(Store store, String id) throws Exception {
        JSONObject p = store.data("qa").getJSONObject("problems").optJSONObject(id == null ? "" : id);
        if (p == null) p = listed(store, id);
        if (p == null) throw new Reply.Failure(404, "问题不存在");
        return p;
    }

    /**
     * A problem that a doctor's list in home.json (the bank: the pool) or services.json offers: that entry itself
     * joins qa.json's problems with what the chat reads, so what the chat changes shows in its list. Opening sets
     * no doctor on it (docOf reads who it is with; taking sets doc_id).
     */
    private static JSONObject listed(Store store, String id) throws Exception {
        String[] lists = {"home", "bank", "services", "text_orders", "services", "video_orders", "services", "problems", "services", "hospital_records"};
        for (int i = 0; i < lists.length; i += 2) {
            for (String doc : store.data(lists[i]).keySet()) {
                JSONObject o = store.data(lists[i]).optJSONObject(doc);
                JSONObject e = doc.equals("default") || o == null ? null : HomeRoutes.find(o.optJSONArray(lists[i + 1]), lists[i + 1].equals("bank") || lists[i + 1].equals("hospital_records") ? "id" : "problem_id", id);
                if (e == null) continue;
                JSONObject user = e.optJSONObject("user") == null ? e : e.getJSONObject("user");
                e.put("hospital_guide", lists[i + 1].equals("hospital_records"))
                        .put("user_name", user.optString("username")).put("user_id", user.optString("user_id")).put("status", e.optString("status", "n"))
                        .put("content", new JSONArray().put(new JSONObject().put("id", "c" + id).put("type", "p").put("items",
                                new JSONArray().put(new JSONObject().put("type", "text").put("text", e.optString("title", e.optString("display")))))));
                store.data("qa").getJSONObject("problems").put(id, e);
                return e;
            }
        }
        return null;
    }

    /** The problem of the path, which must be the logged-in doctor's. */
    static JSONObject mine(Store store, Request r) throws Exception {
        JSONObject p = problem(store, r.pathParams.get("id"));
        if (!docOf(store, r, p).equals(r.docId())) throw new Reply.Failure(403, "不是您的问题");
        return p;
    }

    /** Who the problem of the path is with: the doctor who took it, else the logged-in doctor when his services list offers it. */
    private static String docOf(Store store, Request r, JSONObject p) throws Exception {
        JSONObject mine = store.data("services").optJSONObject(r.docId());
        for (String l : new String[]{"text_orders", "video_orders", "problems", "hospital_records"}) {
            if (!p.has("doc_id") && mine != null && HomeRoutes.find(mine.optJSONArray(l), l.equals("hospital_records") ? "id" : "problem_id", r.pathParams.get("id")) != null) return r.docId();
        }
        return p.optString("doc_id");
    }

    private static String link(Store store, String id) throws Exception {
        return "<a href=\"" + store.baseUrl + "/webapp/problem_detail/?problem_id=" + id + "\">" + problem(store, id).optString("title") + "</a>";
    }

    private static Reply page(String title, String text) {
        String html = "<html><head><title>" + title + "</title></head><body><p>" + text + "</p></body></html>";
        return Reply.bytes(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static JSONObject detail(Store store, Request r, boolean guide) throws Exception {
        JSONObject doctor = r.requireDoctor();
        String id = r.pathParams.get("id");
        JSONObject p = problem(store, id);
        JSONObject out = new JSONObject();
        String doc = docOf(store, r, p);
        out.put("doc_id", doc);
        out.put("to_doc", p.optBoolean("to_doc", !p.has("doc_id") && !doc.isEmpty())); // a listed order is to its doctor; the bank's are not
        out.put("assistant_doctor_id", p.optString("assistant_doctor_id"));
        out.put("recheckup_interval", p.optInt("recheckup_interval"));
        out.put("is_my_old_patient", p.optBoolean("is_my_old_patient"));
        out.put("show_change_clinic", p.optBoolean("show_change_clinic"));
        out.put("coupon_detail_list", p.optJSONArray("coupons") == null ? new JSONArray() : p.getJSONArray("coupons"));
        out.put("doctor", new JSONObject().put("show_special_service", p.optBoolean("show_special_service"))
                .put("can_send_proposal", p.optBoolean("can_send_proposal"))
                .put("show_appoint", doctor.optBoolean("is_apply_garsavio"))); // 门诊预约: a doctor of the offline (Garsavio) clinics
        out.put("ehr", new JSONObject().put("id", p.optString("ehr_id")).put("is_primary", false));
        out.put("user", new JSONObject().put("user_id", p.optString("user_id")).put("is_my_patient", false)
                .put("is_personal_doc_patient", false));
        JSONObject problem = new JSONObject();
        problem.put("id", id);
        problem.put("status", p.optString("status"));
        problem.put("title", p.optString("title"));
        problem.put("user_name", p.optString("user_name"));
        problem.put("user_id", p.optString("user_id"));
        problem.put("price", p.optInt("price"));
        problem.put("clinic_no", p.optString("clinic_no"));
        problem.put("need_summary", p.optBoolean("need_summary"));
        problem.put("has_summary", p.optBoolean("has_summary"));
        problem.put("is_online_referral", p.optBoolean("online_referral"));
        out.put("problem", problem);
        JSONArray content = new JSONArray();
        JSONArray groups = p.getJSONArray("content");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject g = groups.getJSONObject(i);
            long time = g.has("created_time_ms") ? g.getLong("created_time_ms") : store.seededTime(g.optLong("created_ago"));
            content.put(new JSONObject().put("id", g.optString("id")).put("type", g.optString("type"))
                    .put("created_time_ms", time).put("content", g.getJSONArray("items").toString()));
        }
        out.put("content", content);
        if (guide) {
            // An accepted guide (s) is the doctor's to write in: to_doc false keeps the start-answer step hidden, so the input bar shows.
            out.put("to_doc", !"s".equals(p.optString("status")));
            out.put("status", p.optString("status"));
            out.put("can_refund", p.optBoolean("can_refund"));
            out.put("refund_deadline", p.optString("refund_deadline"));
        }
        return out;
    }
}
