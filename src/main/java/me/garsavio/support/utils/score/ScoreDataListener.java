/*
 * Sits between the score and income requests and the caller's callback. When a response arrives it
 * parses the JSON body as a score page or an income page, chosen by the code passed in. It hands
 * the parsed items to the ScoreManager cache for the request's date, then calls the wrapped
 * callback with the same code. The data passed on is a JSONObject holding "date" and, when parsing
 * produced one, "date_object". JSON parse failures are passed on as the error argument instead of
 * being thrown.
 */
package me.garsavio.support.utils.score;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.utils.score.ScoreListRequest.ScoreListResponse;
import me.garsavio.support.utils.score.ScoreManager.IncomeItem;
import me.garsavio.support.utils.score.ScoreManager.ScoreItem;

/**积分和收入数据的监听中介。
 */
class ScoreDataListener implements BaseRequestListener.ResponseCallback {
    /**
     * The caller's callback, which receives the reassembled result in place of the raw response.
     */
    final BaseRequestListener.ResponseCallback listener;
    final ScoreManager manager;

    /**给监听器传递一个基本listener，然后自己进行中介数据的解析，最后再传递回去给基本listener。*/
    ScoreDataListener(ScoreManager manager, BaseRequestListener.ResponseCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    // 解析出积分明细的信息。
    private Object parseScoreList(String currectTime, JSONObject dicScoreList)
            throws JSONException {
        // 积分的总积分。
        int totalScore = dicScoreList.getInt("score");
        // 本月的明细列表。
        JSONArray listArray = dicScoreList.getJSONArray("score_list");

        // Reaching this point means "score" and "score_list" were both present; if either is
        // missing, getInt or getJSONArray throws JSONException out of this method before anything
        // is cached.
        ArrayList<ScoreItem> listItems = new ArrayList<ScoreItem>();
        for (int index = 0; index < listArray.length(); index++) {
            // Entries are parsed one by one, so a malformed entry is only logged and skipped and
            // the rest of the page is still cached.
            try {
                JSONObject jsonItem = listArray.getJSONObject(index);
                ScoreItem item = ScoreItem.scoreItemFromJSON(jsonItem);
                listItems.add(item);
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        Object dicInfo = null;
        // The merge goes through the static ScoreManager.instance, which owns the per-date cache;
        // if no manager has been constructed, nothing is cached and the callback later gets only
        // the date.
        if (ScoreManager.instance != null) {
            dicInfo = ScoreManager.instance.appendScoreList(currectTime, listItems, totalScore);
        }
        // Either the per-date dictionary held by the cache (the same object the cache keeps) or
        // null.
        return dicInfo;
    }

    // 解析出收入明细的信息。
    private Object parseIncomeList(String currectTime, JSONObject dicIncomeList)
            throws JSONException {
        // 解析收入对象的结构。
        double incomeTotal = dicIncomeList.getDouble("total_income");
        // Both totals are required and throw JSONException when missing; the payment message,
        // payment status and badge flag are optional and default to empty strings and false.
        double incomeAftertax = dicIncomeList.getDouble("income_after_tax");
        String payMessage = "";
        if (dicIncomeList.has("pay_message")) {
            payMessage = dicIncomeList.getString("pay_message");
        }
        String payStatus = "";
        if (dicIncomeList.has("pay_status")) {
            payStatus = dicIncomeList.getString("pay_status");
        }

        boolean hasBadge = false;
        if (dicIncomeList.has("has_badge")) {
            hasBadge = dicIncomeList.getBoolean("has_badge");
        }

        // 取出具体的收入的列表。之后就要进行解析了。
        JSONArray incomeDetailJSONList = dicIncomeList
                .getJSONArray("income_list");
        // 解析具体的收入列表填充到 incomeDetailList中，之后再整理类型放入按key索引的字典中。
        ArrayList<IncomeItem> incomeDetailList = new ArrayList<IncomeItem>();

        // As with scores, a malformed income entry is logged and skipped rather than failing the
        // whole page.
        for (int index = 0; index < incomeDetailJSONList.length(); index++) {
            try {
                JSONObject jsonItem = incomeDetailJSONList.getJSONObject(index);
                IncomeItem item = IncomeItem.incomeItemFromJSON(jsonItem);
                incomeDetailList.add(item);
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        Object dicInfo = null;
        // The manager sorts the items into per-source lists and stores them under this date
        // together with the totals and payment fields.
        if (ScoreManager.instance != null) {
            dicInfo = ScoreManager.instance.appendIncomeList(currectTime, incomeDetailList,
                    incomeTotal, incomeAftertax, payMessage, payStatus, hasBadge);
        }
        return dicInfo;
    }

    @Override
    public void onGetRemoteDataFinish(int errorCode, Object returnData,
                                      Exception error) {
        // 根据请求id和数据，进行重新集成，加入必要的日期数据。
        ScoreListResponse response = (ScoreListResponse) returnData;
        // With no response there is nothing to parse, so the original code, a null payload and the
        // original error go straight through.
        if (response == null) {
            listener.onGetRemoteDataFinish(errorCode, null, error);
        } else {
            Object dicInfo = null;
            // 获得期望获得的日期信息。这个信息是最基本的。
            String currectTime = response.mDate;

            // 66 and 68 are the request ids ScoreListRequest sets for score and income loads; any
            // other code skips parsing, and a missing JSON body leaves dicInfo null.
            switch (errorCode) {
                case 66: {
                    // 积分列表。
                    if (response.mResult != null
                            && response.mResult.object != null) {
                        try {
                            dicInfo = parseScoreList(currectTime,
                                    response.mResult.object);
                        } catch (JSONException je) {
                            // A parse failure overwrites the incoming error but does not stop the
                            // callback below, which still receives the date.
                            error = je;
                        }
                    }
                }
                break;
                case 68: {
                    // 收入列表。
                    if (response.mResult != null
                            && response.mResult.object != null) {
                        try {
                            dicInfo = parseIncomeList(currectTime,
                                    response.mResult.object);
                        } catch (JSONException je) {
                            error = je;
                        }
                    }
                }
                break;
                default:
                    break;
            }

            // 把日期和解析后的数据封装起来。
            JSONObject args = new JSONObject();
            // The payload has the same shape ScoreManager hands out on a cache hit, so the
            // callback reads fetched and cached results alike: "date" is set first, "date_object"
            // only when a dictionary was produced.
            try {
                args.put("date", currectTime);
                if (dicInfo != null) {
                    args.put("date_object", dicInfo);
                }
            } catch (JSONException je) {
                error = je;
            }

            // 在这里使用原始的 listener，就是原始的传进来的那个监听器。
            listener.onGetRemoteDataFinish(errorCode, args, error);
        }
    }
}
