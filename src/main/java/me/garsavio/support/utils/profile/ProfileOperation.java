/*
 * Builds form requests for the doctor's profile and financial info, and folds each successful
 * response back into the session's ProfileManager. Each static entry point makes a fresh
 * operation, sets its request id, weakly held callback, URL and optional key-value params, then
 * starts it, and getWebOperation turns those fields into a FormRequest. operationExecutedSuccess
 * switches on the request id. Reads (106, 130) copy JSON fields into the manager, while writes
 * (108, 131) replay the submitted params into it. The base success path runs only after that.
 */
package me.garsavio.support.utils.profile;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileOperation extends BaseRequestListener {
    /**
     * These are set by the static factories before loadRequest; mParams stays null for the two
     * read requests.
     */
    protected String mUrl;
    protected String[] mParams = null;
    protected Context mContext;

    public static void getProfiles(Context context, ResponseCallback wrapperListener) {
        ProfileOperation operation = new ProfileOperation();
        operation.mRequestId = 106;
        // The callback is held weakly, so one with no other strong reference can be collected
        // before the response arrives and then receives no result.
        operation.mListener = new WeakReference<ResponseCallback>(wrapperListener);
        operation.mUrl = "/api/doctor/personal_info/doc_operate/";
        operation.mContext = context;
        operation.loadRequest(context);
    }

    public static void setProfiles(Context context, String speciality, String info, String avatar, ResponseCallback wrapperListener) {
        // Params form a flat key, value, key, value array, and empty or null fields are left out.
        // Passing only an avatar sends just the image pair, and on success the handler updates
        // only the avatar.
        ArrayList<String> paramsList = new ArrayList<String>();
        if (!TextUtils.isEmpty(speciality)) {
            paramsList.add("good_at");
            paramsList.add(speciality);
        }
        if (!TextUtils.isEmpty(info)) {
            paramsList.add("description");
            paramsList.add(info);
        }
        if (!TextUtils.isEmpty(avatar)) {
            paramsList.add("image");
            paramsList.add(avatar);
        }
        ProfileOperation operation = new ProfileOperation();
        operation.mRequestId = 108;
        operation.mListener = new WeakReference<ResponseCallback>(wrapperListener);
        operation.mUrl = "/api/doctor/personal_info/doc_operate/";
        operation.mParams = paramsList.toArray(new String[0]);
        operation.mContext = context;
        operation.loadRequest(context);
    }

    // 获取财务信息
    public static void getAccountInfo(Context context, ResponseCallback wrapperListener) {
        ProfileOperation operation = new ProfileOperation();
        operation.mRequestId = 130;
        operation.mListener = new WeakReference<ResponseCallback>(wrapperListener);
        operation.mUrl = "/api/v4/doctor/financial_info";
        operation.mContext = context;
        operation.loadRequest(context);
    }

    // 提交财务信息
    public static void setAccountInfo(Context context, String idNumber, String bankAccount, String bankName, String choosedBankName, ResponseCallback wrapperListener) {
        // Unlike setProfiles, all four pairs are always sent, even when a value is null or empty.
        ProfileOperation operation = new ProfileOperation();
        operation.mRequestId = 131;
        operation.mListener = new WeakReference<ResponseCallback>(wrapperListener);
        operation.mUrl = "/api/v4/doctor/financial_info";
        operation.mParams = new String[] { "id_card", idNumber, "bank_account", bankAccount, "bank_name", bankName, "bank_choose_name", choosedBankName };
        operation.mContext = context;
        operation.loadRequest(context);
    }

    @Override
    protected NetworkOperation getWebOperation() {
        // Uses the URL and params set by the factory, with this operation as the listener, so the
        // response comes back to operationExecutedSuccess.
        return new FormRequest(mUrl, mParams, this);
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result){
        FormRequest.ParsedResult _result = (FormRequest.ParsedResult) result.getResponseContent();
        // A missing parsed result or JSON body goes straight to the failure path with a fixed
        // message, before any request id is checked.
        if (_result != null && _result.object != null) {
            UserSession user = UserSession.getUser(mContext);
            ProfileManager manager = user.getProfileManager();
            switch (mRequestId) {
                case 106: {// 查询
                    JSONObject json = _result.object;
                    try {
                        // The flag is set before any field is read, so even if parsing throws
                        // below, later retrieveProfiles calls answer from the cache.
                        manager.infoGot();
                        // Only keys present in the response overwrite the cache; absent keys keep
                        // whatever was stored before.
                        if (json.has("image")) {
                            manager.setAvatar(json.getString("image"));
                        }
                        if (json.has("good_at")) {
                            manager.setSpeciality(json.getString("good_at"));
                        }
                        if (json.has("description")) {
                            manager.setInfo(json.getString("description"));
                        }
                        // The base class is told of success only after the manager is updated, so
                        // anything it triggers already finds the new values.
                        super.operationExecutedSuccess(op, result);
                    } catch (JSONException e) {
                        operationExecutedFailed(op,e);
                    }
                    break;
                }
                case 108: {// 更新后重新设置
                    // A write response can carry a body yet a failed flag. Its message then goes
                    // to the failure path, and the cache is left unchanged.
                    if (!_result.succ) {
                        operationExecutedFailed(op, _result.msg);
                    } else {
                        // Walks the sent params in pairs. With {good_at, X, image, Y}, i takes 0
                        // and 2, setting speciality X and then avatar Y. The length - 1 bound
                        // keeps an odd trailing key from reading past the end.
                        for (int i = 0; i < mParams.length - 1; i += 2) {
                            String key = mParams[i];
                            String value = mParams[i + 1];
                            if (key.equalsIgnoreCase("image")) {
                                manager.setAvatar(value);
                            } else if (key.equalsIgnoreCase("description")) {
                                manager.setInfo(value);
                            } else if (key.equalsIgnoreCase("good_at")) {
                                manager.setSpeciality(value);
                            }
                        }
                        super.operationExecutedSuccess(op, result);
                    }
                    break;
                }
                case 130: {// 设置财务信息
                    JSONObject json = _result.object;
                    try {
                        if (json.has("id_card")) {
                            manager.setIdNumber(json.getString("id_card"));
                        }
                        if (json.has("bank_account")) {
                            manager.setBankAccount(json.getString("bank_account"));
                        }
                        if (json.has("bank_name")) {
                            manager.setBankName(json.getString("bank_name"));
                        }
                        if (json.has("bank_choose_name")) {
                            manager.setBankChooseName(json.getString("bank_choose_name"));
                        }
                        // Each bank_list entry must have param_name, display_name and
                        // is_recommend. A missing key throws JSONException before any of the three
                        // arrays is stored, so the manager keeps its previous lists.
                        if (json.has("bank_list")) {// 银行列表
                            JSONArray bankListArray = json.getJSONArray("bank_list");
                            String[] bankList = new String[bankListArray.length()];
                            String[] bankShowList = new String[bankListArray.length()];
                            Integer[] isRecommendList = new Integer[bankListArray.length()];
                            // For an entry {param_name: A, display_name: B, is_recommend: 1} at
                            // index 2, the loop sets bankList[2] = A, bankShowList[2] = B and
                            // isRecommendList[2] = 1.
                            for (int i = 0; i < bankListArray.length(); i++) {
                                bankList[i] = bankListArray.getJSONObject(i).getString("param_name");
                                bankShowList[i] = bankListArray.getJSONObject(i).getString("display_name");
                                isRecommendList[i] = bankListArray.getJSONObject(i).getInt("is_recommend");
                            }
                            manager.setBankList(bankList);
                            manager.setBankShowList(bankShowList);
                            manager.setIsRecommendList(isRecommendList);
                        }
                        super.operationExecutedSuccess(op, result);
                    } catch (JSONException e) {
                        operationExecutedFailed(op,e);
                    }
                    break;
                }
                case 131: {// 财务信息的提交
                    if (!_result.succ) {
                        operationExecutedFailed(op, _result.msg);
                    } else {
                        // Uses the same pairwise replay as the profile update, applied to the four
                        // financial keys. The cached values come from what was sent, not from the
                        // response body.
                        for (int i = 0; i < mParams.length - 1; i += 2) {
                            String key = mParams[i];
                            String value = mParams[i + 1];
                            if (key.equalsIgnoreCase("id_card")) {
                                manager.setIdNumber(value);
                            } else if (key.equalsIgnoreCase("bank_account")) {
                                manager.setBankAccount(value);
                            } else if (key.equalsIgnoreCase("bank_name")) {
                                manager.setBankName(value);
                            } else if ("bank_choose_name".equalsIgnoreCase(key)) {
                                manager.setBankChooseName(value);
                            }
                        }
                        super.operationExecutedSuccess(op, result);
                    }
                    break;
                }
            }
        } else {
            operationExecutedFailed(op, "出错了");
        }
    }
}
