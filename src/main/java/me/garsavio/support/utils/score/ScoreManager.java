/*
 * Keeps an in-memory cache of score and income details per date key and decides, for each request
 * from the UI, whether to answer from that cache or fetch a page from the server. The constructor
 * publishes the newest instance in the static instance field, which ScoreDataListener uses to
 * merge each fetched page. Score pages are appended to one list per date; income pages are sorted
 * by source into nine lists per date. Each cached entry carries a "more" flag set when the latest
 * page was full. Cache hits and network replies both reach the caller as a JSONObject with "date"
 * and "date_object".
 */
package me.garsavio.support.utils.score;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.support.base.BaseRequestListener.ResponseCallback;

/**
 * 积分和收入数据的管理单元。
 * 积分和收入都分月管理，每月都有多个明细。
 */
public class ScoreManager {
    // 单例，使用时，用instance引用。
    static ScoreManager instance = null;

    // 获取积分或收入明细的大小。
    private static final int ListSize = 20;

    // 本月的积分，今天的积分，上个月的积分。
    private int mScoreThisMonth = -1;
    /**
     * All three start at -1, meaning not yet set; nothing in this class computes them, they only
     * pass through the accessors.
     */
    private int mScoreToday = -1;
    private int mScoreLastMonth = -1;

    // 每个月的积分明细，通过日期来索引。
    private JSONObject mScoreDetailDictionary = null;

    // 每个月的收入明细，通过日期来索引。
    private JSONObject mIncomeDetailDictionary = null;

    /**
     * 将返回的金额，保留两位小数。
     */
    public static String Remain2Double(String doubleStr)
    {
        // Null or empty input becomes an empty string. Only amounts ending in 元 are rewritten: the
        // sign is stripped, the number is formatted with two decimals and the sign is added back,
        // so "12.5元" becomes "12.50元" and "8元" becomes "8.00元"; any other text is returned
        // unchanged.
        if (doubleStr != null && doubleStr.length() > 0)
        {
            // 只处理以“元”结尾的金额。
            if (doubleStr.endsWith("元"))
            {
                // 以这种方式结尾的，先删除后边的标志，再获取字符串。
                doubleStr = doubleStr.replace("元", "");
                // replace removes every 元 in the string, not only the trailing one; if what is
                // left is not a number, parseDouble throws NumberFormatException to the caller.
                double dop = Double.parseDouble(doubleStr);
                // 重新拼凑成一个新的。
                doubleStr = String.format("%.2f", dop);
                doubleStr = doubleStr + "元";
            }
        }
        else
        {
            doubleStr = "";
        }
        return doubleStr;
    }

    // 内部类，声明所有的积分来源，加上所有的收入来源。
    public class ScoreDetailItemType {
        /**
         * Codes shared by score and income items: score parsing can produce 0 to 3, income parsing
         * 4 to 7 and 9 to 14, and 8 is the default when a type is missing or not recognised.
         */
        public final static int ScoreDetailItemTypeReplyProblem = 0;// 回复问题。
        public final static int ScoreDetailItemTypeAddEvaluate = 1;// 获得追加评价。
        public final static int ScoreDetailItemTypeChangeClinic = 2;// 变更诊所。
        public final static int ScoreDetailItemTypeInviteDoctor = 3;// 邀请同事。
        public final static int ScoreDetailItemTypeTelephone = 4;// 电话。
        public final static int ScoreDetailItemTypeRankAward = 5;// 排名奖励。
        public final static int ScoreDetailItemTypeBadgeAward = 6;// 勋章奖励。
        public final static int ScoreDetailItemTypeProblem = 7;// 图文问诊。
        public final static int ScoreDetailItemTypeUnknown = 8;// 未知。
        public final static int ScoreDetailItemTypeFamilyDoctor = 9;// 家庭医生。
        public final static int ScoreDetailItemTypeEmergencyCall = 10;// 紧急呼叫。
        public final static int ScoreDetailItemTypeRegisterApply = 11;// 预约挂号。
        public final static int ScoreDetailItemTypeProblemReview = 12;// 问题点评。
        public final static int ScoreDetailItemTypeVideo = 13;// 视频。
        public final static int ScoreDetailItemTypeOther = 14;// 其他明细。
    }

    // 单个条项目的详情信息。
    static public class DetailItem {
        /**
         * Fields common to both kinds of detail; mObjectId is only filled by income parsing.
         */
        public String mProblemId = null;// 问题id
        public String mObjectId = null;// 关联对象id。
        public int mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeUnknown;// 明细类型。
    }

    // 单个项目的积分明细。
    static public class ScoreItem extends DetailItem {
        // 积分数量。
        public int mScore = -1;// 积分。
        // 显示的内容，名字，原因。
        public String mScoreName;// 显示名字。
        public String mScoreReason;// 显示原因。

        // 传入一个JSONObject对象，构建成一个积分明细项目。
        public static ScoreItem scoreItemFromJSON(JSONObject jsonItem)
                throws JSONException {
            // Every key is optional here: a missing key leaves the field at its default, so the
            // score stays -1 and the name and reason stay null.
            ScoreItem item = new ScoreItem();
            if (jsonItem.has("problem_id")) {
                item.mProblemId = jsonItem.getString("problem_id");
            }
            if (jsonItem.has("score")) {
                item.mScore = jsonItem.getInt("score");
            }
            if (jsonItem.has("type_str")) {
                item.mScoreName = jsonItem.getString("type_str");
            }
            if (jsonItem.has("reason_str")) {
                item.mScoreReason = jsonItem.getString("reason_str");
            }
            // Only r, a, c and i are recognised, in either case; any other letter keeps the
            // Unknown type.
            if (jsonItem.has("type")) {
                String itemType = jsonItem.getString("type");
                if (itemType.equalsIgnoreCase("r")) {
                    // 回复。
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeReplyProblem;
                } else if (itemType.equalsIgnoreCase("a")) {
                    // 评价。
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeAddEvaluate;
                } else if (itemType.equalsIgnoreCase("c")) {
                    // 变更诊所。
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeChangeClinic;
                } else if (itemType.equalsIgnoreCase("i")) {
                    // 邀请。
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeInviteDoctor;
                }
            }
            return item;
        }
    }

    // 单个条项目的收入数据。
    static public class IncomeItem extends DetailItem {
        // 价格的明细。
        public String mIncomeName = null;// 显示的表项名字。
        public String mIncomeInfo = null;// 显示的备注名字。
        public String mIncomePrice = null;// 显示价格。
        public String mIncomeIncome = null;// 显示收入。
        public String mOrderId = null;// 订单id。
        public Boolean mIsDirect = false;// 对应is_direct字段。
        public String mDuration = null;// 时长。
        public String mInquiryTime = null;// 问诊时间。

        public static IncomeItem incomeItemFromJSON(JSONObject jsonItem)
                throws JSONException {
            // The type string decides which list appendIncomeList puts the item in; a missing or
            // unrecognised type stays Unknown and ends up in the problem list together with
            // graph_word items.
            IncomeItem item = new IncomeItem();
            if (jsonItem.has("type")) {
                String itemType = jsonItem.getString("type");
                if (itemType.equalsIgnoreCase("telephone")) {
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeTelephone;
                } else if (itemType.equalsIgnoreCase("rank_price")) {
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeRankAward;
                } else if (itemType.equalsIgnoreCase("badge_price")) {
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeBadgeAward;
                } else if (itemType.equalsIgnoreCase("graph_word")) {
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeProblem;
                } else if (itemType.equalsIgnoreCase("family_doctor")) {
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeFamilyDoctor;
                } else if (itemType.equalsIgnoreCase("emergency_call")) {
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeEmergencyCall;
                } else if (itemType.equalsIgnoreCase("register_apply")) {
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeRegisterApply;
                } else if (itemType.equalsIgnoreCase("problem_review")) {
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeProblemReview;
                } else if (itemType.equalsIgnoreCase("video")) {
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeVideo;
                } else if (itemType.equalsIgnoreCase("other")) {
                    item.mScoreIncomeType = ScoreDetailItemType.ScoreDetailItemTypeOther;
                }
            }

            // 取得dic和display。分别对应。
            JSONObject jsonDic = jsonItem.getJSONObject("dic");
            // Unlike the type, "dic" and "display" are both required: getJSONObject throws
            // JSONException when either is missing, and parseIncomeList then drops just this item.
            JSONObject jsonDisplay = jsonItem.getJSONObject("display");

            // 问题id和对象id。
            item.mProblemId = jsonDic.optString("problem_id");
            // optString yields "" for a missing key and optBoolean yields false, so after parsing
            // these fields are empty strings rather than null.
            item.mObjectId = jsonDic.optString("object_id");

            // 订单id。
            item.mOrderId = jsonDic.optString("order_id");

            item.mIsDirect = jsonDic.optBoolean("is_direct");
            // 时长。
            item.mDuration = jsonDic.optString("duration");
            // 问诊时间。
            item.mInquiryTime = jsonDic.optString("inquiry_time");

            // 显示的名字和备注。
            item.mIncomeName = jsonDisplay.optString("name");
            item.mIncomeInfo = jsonDisplay.optString("info");

            // 价格和收入，保留两位小数。
            item.mIncomePrice = ScoreManager.Remain2Double(jsonDisplay
                    .optString("price"));
            // Amounts arrive as display text; one such as "8元" is normalised to "8.00元", and an
            // empty value stays empty.
            item.mIncomeIncome = ScoreManager.Remain2Double(jsonDisplay
                    .optString("income"));
            return item;
        }
    }

    // 管理器的初始化。
    public ScoreManager() {
        // Each construction replaces the static instance, so pages fetched afterwards are merged
        // into the most recently built manager.
        mScoreDetailDictionary = new JSONObject();
        mIncomeDetailDictionary = new JSONObject();
        instance = this;
    }

    // 积分和收入的属性方法。
    public int getScoreThisMonth() {
        return mScoreThisMonth;
    }

    public void setScoreThisMonth(int scoreThisMonth) {
        this.mScoreThisMonth = scoreThisMonth;
    }

    public int getScoreToday() {
        return mScoreToday;
    }

    public void setScoreToday(int mScoreToday) {
        this.mScoreToday = mScoreToday;
    }

    public int getScoreLastMonth() {
        return mScoreLastMonth;
    }

    public void setScoreLastMonth(int scoreLastMonth) {
        this.mScoreLastMonth = scoreLastMonth;
    }

    // 追加积分的明细列表。
    final Object appendScoreList(String currectTime,
                                 ArrayList<ScoreItem> scoreList, int scoreTotal) {
        // Merges one fetched score page into the cache entry for currectTime and returns that
        // entry. An entry that is missing, or lacks a usable "list", is replaced by a fresh one,
        // because getJSONObject and get throw and the catch starts over.
        JSONObject newDateDictionary = null;
        ArrayList<ScoreItem> listItem = null;
        try {
            newDateDictionary = mScoreDetailDictionary
                    .getJSONObject(currectTime);
            listItem = (ArrayList<ScoreItem>) newDateDictionary.get("list");
        } catch (Exception e) {
            // 如果失败，就直接新建一个就行了。
            newDateDictionary = new JSONObject();
            listItem = new ArrayList<ScoreItem>();
        }

        // 在现有的列表后面，添加上刚取到的列表。
        listItem.addAll(scoreList);

        try {
            // 更新这个日期的参数。
            newDateDictionary.put("more", scoreList.size() >= ListSize);
            newDateDictionary.put("score_total", scoreTotal);
            newDateDictionary.put("list", listItem);

            // 按日期保存。
            mScoreDetailDictionary.put(currectTime, newDateDictionary);

        } catch (JSONException e) {
            e.printStackTrace();
            // On a put failure the caller gets null, so no "date_object" is sent, although the
            // items were already appended to the cached list.
            newDateDictionary = null;
        }

        return newDateDictionary;
    }

    // 追加收入的明细列表。
    final Object appendIncomeList(String currectTime,
                                  ArrayList<IncomeItem> incomeList, double incomeTotal,
                                  double incomeAftertax, String payMessage, String payStatus, boolean hasBadge) {
        // Same merge for an income page, except that items are sorted into nine lists by source
        // and the totals, payment fields and badge flag are overwritten with the newest page's
        // values.
        JSONObject newDateDictionary = null;
        ArrayList<IncomeItem> listTele = null;
        ArrayList<IncomeItem> listAward = null;
        ArrayList<IncomeItem> listProblem = null;
        ArrayList<IncomeItem> listFamilyDoctor = null;
        ArrayList<IncomeItem> listEmergencyCall = null;
        ArrayList<IncomeItem> listRegisterApply = null;
        ArrayList<IncomeItem> listProblemReview = null;
        ArrayList<IncomeItem> listVideo = null;
        ArrayList<IncomeItem> listOther = null;

        // All nine lists must already exist for the cached entry to be reused; if any key is
        // missing, get throws and the catch replaces the entry with a fresh one whose lists are
        // all empty.
        try {
            newDateDictionary = mIncomeDetailDictionary
                    .getJSONObject(currectTime);
            // 分别获取这些列表。
            listTele = (ArrayList<IncomeItem>) newDateDictionary
                    .get("telephone");
            listAward = (ArrayList<IncomeItem>) newDateDictionary.get("award");
            listProblem = (ArrayList<IncomeItem>) newDateDictionary
                    .get("problem");
            listFamilyDoctor = (ArrayList<IncomeItem>) newDateDictionary
                    .get("family_doctor");
            listEmergencyCall = (ArrayList<IncomeItem>) newDateDictionary
                    .get("emergency_call");
            listRegisterApply = (ArrayList<IncomeItem>) newDateDictionary
                    .get("register_apply");
            listProblemReview = (ArrayList<IncomeItem>) newDateDictionary
                    .get("problem_review");
            listVideo = (ArrayList<IncomeItem>) newDateDictionary.get("video");
            listOther = (ArrayList<IncomeItem>) newDateDictionary.get("other");
        } catch (Exception e) {
            // 取不到就是新建新的。
            newDateDictionary = new JSONObject();
            listTele = new ArrayList<IncomeItem>();
            listAward = new ArrayList<IncomeItem>();
            listProblem = new ArrayList<IncomeItem>();
            listFamilyDoctor = new ArrayList<IncomeItem>();
            listEmergencyCall = new ArrayList<IncomeItem>();
            listRegisterApply = new ArrayList<IncomeItem>();
            listProblemReview = new ArrayList<IncomeItem>();
            listVideo = new ArrayList<IncomeItem>();
            listOther = new ArrayList<IncomeItem>();
        }

        // 根据收入的出处分别进行添加列表。
        for (IncomeItem item : incomeList) {
            // Rank and badge prizes share the award list; graph_word items, Unknown items and
            // anything else not matched here fall through to the problem list.
            if (item.mScoreIncomeType == ScoreDetailItemType.ScoreDetailItemTypeTelephone) {
                // 电话的明细。
                listTele.add(item);
            } else if (item.mScoreIncomeType == ScoreDetailItemType.ScoreDetailItemTypeRankAward
                    || item.mScoreIncomeType == ScoreDetailItemType.ScoreDetailItemTypeBadgeAward) {
                // 排名和勋章的明细。
                listAward.add(item);
            } else if (item.mScoreIncomeType == ScoreDetailItemType.ScoreDetailItemTypeFamilyDoctor) {
                // 家医明细
                listFamilyDoctor.add(item);
            } else if (item.mScoreIncomeType == ScoreDetailItemType.ScoreDetailItemTypeEmergencyCall) {
                // 紧急呼叫。
                listEmergencyCall.add(item);
            } else if (item.mScoreIncomeType == ScoreDetailItemType.ScoreDetailItemTypeRegisterApply) {
                // 预约挂号。
                listRegisterApply.add(item);
            } else if (item.mScoreIncomeType == ScoreDetailItemType.ScoreDetailItemTypeProblemReview) {
                // 问题点评。
                listProblemReview.add(item);
            } else if (item.mScoreIncomeType == ScoreDetailItemType.ScoreDetailItemTypeVideo) {
                // 视频。
                listVideo.add(item);
            } else if (item.mScoreIncomeType == ScoreDetailItemType.ScoreDetailItemTypeOther) {
                // 其他明细。
                listOther.add(item);
            } else {
                // 其余的都归入问题列表。
                listProblem.add(item);
            }
        }

        try {
            // 更新这个日期的参数。
            newDateDictionary.put("more", incomeList.size() >= ListSize);
            newDateDictionary.put("telephone", listTele);
            newDateDictionary.put("award", listAward);
            newDateDictionary.put("family_doctor", listFamilyDoctor);
            newDateDictionary.put("emergency_call", listEmergencyCall);
            newDateDictionary.put("register_apply", listRegisterApply);
            newDateDictionary.put("problem_review", listProblemReview);
            newDateDictionary.put("video", listVideo);
            newDateDictionary.put("problem", listProblem);
            newDateDictionary.put("other", listOther);
            newDateDictionary.put("income_total", incomeTotal);
            newDateDictionary.put("income_after_tax", incomeAftertax);
            newDateDictionary.put("pay_message", payMessage);
            newDateDictionary.put("pay_status", payStatus);
            // 是否有勋章。
            newDateDictionary.put("has_badge", hasBadge);

            // 按日期保存。
            mIncomeDetailDictionary.put(currectTime, newDateDictionary);

        } catch (JSONException e) {
            e.printStackTrace();
            newDateDictionary = null;
        }

        return newDateDictionary;
    }

    /**
     * 获取一个月的积分列表。读取更多或刷新时从网络获取，否则使用本地的数据；
     * 本地没有这个日期的数据时，也从网络获取。
     *
     * @param currectTime 获取积分列表的时间，所在月的时间。
     * @param bLoadMore   是否是读取更多。
     * @param bReload     是否是刷新列表，刷新时先清空旧列表。
     * @param listener    请求监听器。
     */
    public void getScoreList(String currectTime, boolean bLoadMore,
                             boolean bReload, Context context,
                             ResponseCallback listener) {
        // Three outcomes, checked in order: load-more asks the server for the page after the
        // cached items; a reload empties the cached list and falls through to fetch the first
        // page; otherwise the cached entry is delivered. Any failure to read the cache, including
        // a date never loaded, falls through to fetching the first page.
        String key = currectTime;
        try {
            // 先去本地的数据查看数据。
            JSONObject newDateDictionary = mScoreDetailDictionary
                    .getJSONObject(key);

            if (bLoadMore) {
                // 从已有的条数开始，获得更多。
                ArrayList<ScoreItem> listItem = (ArrayList<ScoreItem>) newDateDictionary
                        .get("list");
                // The offset is the number of cached items, so 40 cached items request
                // start_num=40 with limit 20.
                int pageIndex = listItem.size();
                ScoreListRequest.loadScoreList(currectTime, pageIndex, context,
                        getGetRemoteDataListener(listener));
                return;
            } else {
                if (bReload) {
                    // 如果是刷新列表的话。直接把原来的那个list给清空就行了。
                    ArrayList<ScoreItem> listItem = (ArrayList<ScoreItem>) newDateDictionary
                            .get("list");
                    // The list is emptied in place rather than the entry removed, so the first
                    // page fetched next is appended to this same list; "more" and the total are
                    // overwritten when it arrives.
                    listItem.clear();

                    // 清空之后走下面的网络请求。
                }
                else {
                    // 本地加载。把日期信息包含进去，监听者可以据此判断是哪个月份的数据。
                    JSONObject args = new JSONObject();
                    args.put("date", currectTime);
                    args.put("date_object", newDateDictionary);
                    // A cache hit answers synchronously, before this method returns, with code 66
                    // so the callback treats it like a score reply.
                    listener.onGetRemoteDataFinish(66, args, null);
                    return;
                }
            }
        } catch (Exception e) {
            // 报错了就直接重新刷新一遍吧。
            e.printStackTrace();
        }
        // Reached on reload or when the date has no usable cached entry, including a load-more for
        // an uncached date, which therefore starts from offset 0.
        ScoreListRequest.loadScoreList(currectTime, 0, context,
                getGetRemoteDataListener(listener));
    }

    /**
     * 获取一个月的收入明细，与 getScoreList 相同：读取更多或刷新时从网络获取，否则使用本地的数据。
     */
    public void getIncomeList(String currectTime, boolean bLoadMore,
                              boolean bReload, Context context,
                              ResponseCallback listener) {
        try {
            // Same three outcomes as getScoreList, but a reload drops the whole entry instead of
            // clearing one list.
            JSONObject newDateDictionary = mIncomeDetailDictionary.getJSONObject(currectTime);
            if (bLoadMore) {
                int count = 0;
                for (String key : new String[]{"telephone", "award", "family_doctor", "emergency_call",
                        "register_apply", "problem_review", "video", "problem", "other"}) {
                    // The load-more offset is the total over all nine lists, e.g. 12 telephone
                    // plus 8 problem items request start_num=20; a missing list throws and the
                    // request falls back to offset 0.
                    count += ((ArrayList<?>) newDateDictionary.get(key)).size();
                }
                ScoreListRequest.loadIncomeList(currectTime, count, context, getGetRemoteDataListener(listener));
                return;
            } else if (bReload) {
                // Removing the entry makes appendIncomeList build a new one, so the reloaded first
                // page is not added to old items.
                mIncomeDetailDictionary.remove(currectTime);
            } else {
                JSONObject args = new JSONObject();
                args.put("date", currectTime);
                args.put("date_object", newDateDictionary);
                // Cached data goes back synchronously under code 68, the income request id.
                listener.onGetRemoteDataFinish(68, args, null);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ScoreListRequest.loadIncomeList(currectTime, 0, context, getGetRemoteDataListener(listener));
    }

    /**
     * 给webapi的监听器。这个其实只是个中介监听器。
     * 根据不同的积分或者收入，进行不同的数据分析。
     */
    protected ResponseCallback getGetRemoteDataListener(
            ResponseCallback listener) {
        // A new wrapper per request, so each reply goes back to the callback that asked for it.
        return new ScoreDataListener(this, listener);
    }

}
