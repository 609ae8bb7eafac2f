/*
 * Collects the basic-info edits made since the last save: dialog and picker listeners write into
 * the public fields, and a save callback calls reset once the server accepts them.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.text.TextUtils;

public class BasicInfoModifyItem {
    public String mHeadImage = "";
    public String mIdentityCard = "";
    public int mHeight = 0;
    public int mWeight = 0;
    public String mMarriage = "";
    public String mGivenBirth = "";
    public String mPregnant = "";
    public String mDueDate = "";
    public String mBirthDay = "";
    public String mSex;

    /**
     * Sets mSex to an empty string instead of back to null; hasItemChanged treats both as unset.
     */
    public void reset() {
        mHeadImage = "";
        mHeight = 0;
        mWeight = 0;
        mMarriage = "";
        mGivenBirth = "";
        mPregnant = "";
        mDueDate = "";
        mBirthDay = "";
        mSex = "";
    }

    /**
     * Empty strings and zero mean "not edited". TextUtils.isEmpty also counts the initially null
     * mSex as unset, so a fresh instance reports false.
     */
    public boolean hasItemChanged() {
        return mHeight != 0 || mWeight != 0 || !TextUtils.isEmpty(mMarriage)
                || !TextUtils.isEmpty(mGivenBirth)
                || !TextUtils.isEmpty(mPregnant)
                || !TextUtils.isEmpty(mDueDate)
                || !TextUtils.isEmpty(mHeadImage)
                || !TextUtils.isEmpty(mBirthDay)
                || !TextUtils.isEmpty(mSex);
    }
}
