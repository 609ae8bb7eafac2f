/*
 * Per-user cache of profile and financial details, filled by ProfileOperation's response handling
 * and read by the bank account screen and its listeners. The profile text fields and the infoGot
 * flag decide whether retrieveProfiles goes to the network or answers from memory. The financial
 * fields and the three bank arrays are set from account-info responses. Every field starts null
 * and no setter validates its value, so readers must cope with null.
 */
package me.garsavio.support.utils.profile;

import android.content.Context;

import me.garsavio.support.base.BaseRequestListener;

public class ProfileManager {
    private String mSpeciality = null;
    private String mInfo = null;
    private String mAvatar = null;
    // 财务信息
    protected String mBankName = null;
    protected String mBankChooseName = null;
    protected String mBankAccount = null;
    protected String mIdNumber = null;
    /**
     * mBankList, mBankShowList and mIsRecommendBankList are parallel: index i in each describes
     * the same bank, because all three are built together from one bank_list response. Replacing
     * one without the others breaks the picker lookup by wheel index.
     */
    protected String[] mBankList = null;
    protected String[] mBankShowList = null;
    protected Integer[] mIsRecommendBankList= null;

    /**
     * Set by infoGot and never cleared in this class, so the cached profile text is reused for the
     * life of this object.
     */
    private boolean mInfoGot = false;

    public void setSpeciality(String data) {
        mSpeciality = data;
    }

    public String getSpeciality() {
        return mSpeciality;
    }

    public void setInfo(String data) {
        mInfo = data;
    }

    public String getInfo() {
        return mInfo;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void infoGot() {
        mInfoGot = true;
    }

    /**
     * After any parsed 106 response, the callback gets an immediate 106 with null data instead of
     * a new request.
     */
    public void retrieveProfiles(Context paramContext, BaseRequestListener.ResponseCallback wrapperListener) {
        if (mInfoGot) {
            wrapperListener.onGetRemoteDataFinish(106, null, null);
        } else {
            ProfileOperation.getProfiles(paramContext, wrapperListener);
        }
    }

    public void setBankAccount(String tmpBankAccount) {
        mBankAccount = tmpBankAccount;
    }

    public String getBankAccount() {
        return mBankAccount;
    }

    public void setIdNumber(String tmpIdNumber) {
        mIdNumber = tmpIdNumber;
    }

    public String getIdNumber() {
        return mIdNumber;
    }

    public void setBankName(String tmpBankName) {
        mBankName = tmpBankName;
    }
    public String getBankName() {
        return mBankName;
    }

    public void setBankChooseName(String data) {
        mBankChooseName = data;
    }

    public String getBankChooseName() {
        return mBankChooseName;
    }

    public void setBankList(String[] data) {
        mBankList = data;
    }

    public String[] getBankList() {
        return mBankList;
    }

    public void setBankShowList(String[] data) {
        mBankShowList = data;
    }

    public String[] getBankShowList() {
        return mBankShowList;
    }

    public void setIsRecommendList(Integer[] data) {
        mIsRecommendBankList = data;
    }

    public Integer[] getIsRecommendList() {
        return mIsRecommendBankList;
    }
}
