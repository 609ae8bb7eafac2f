/*
 * Holds the serializable data a photo picker works with. PhotoItem pairs a local path URI with a
 * checked flag that starts false. PhotoSelectOptions is a fluent builder: each setter returns the
 * same object, so calls can be chained. Its getters report the stored values, except that the pick
 * limit depends on the select mode.
 */
package me.garsavio.support.common;

import java.io.Serializable;

public class PhotoPickerParams implements Serializable {

    public static class PhotoItem implements Serializable{
        public String mLocalPathUri;
        public boolean mIsChecked;

        public PhotoItem(String localPathUri) {
            mLocalPathUri = localPathUri;
            mIsChecked = false;
        }

    }

    public enum SelectMode{
        MODE_MULTIP_SELECT,
        MODE_SINGLE_SELECT
    }

    public static class PhotoSelectOptions implements Serializable {
        private boolean mShowCamera = false;
        /**
         * Defaults when nothing is set: 3 columns, up to 9 photos, multi-select, camera cell
         * hidden.
         */
        private int mNumColumns = 3;
        private int mMaxPickSize = 9;
        private SelectMode mSelectMode = SelectMode.MODE_MULTIP_SELECT;

        public PhotoSelectOptions() {
        }

        /**
         * This constructor leaves the column count at 3 and the pick size at 9.
         */
        public PhotoSelectOptions(boolean showCamera, SelectMode selectMode) {
            mShowCamera = showCamera;
            this.mSelectMode = selectMode;
        }

        public PhotoSelectOptions setShowCamera(boolean showCamera) {
            mShowCamera = showCamera;
            return this;
        }

        public PhotoSelectOptions setNumColumns(int numColumns) {
            mNumColumns = numColumns;
            return this;
        }

        public PhotoSelectOptions setMaxPickSize(int maxPickSize) {
            mMaxPickSize = maxPickSize;
            return this;
        }

        public PhotoSelectOptions setSelectMode(SelectMode selectMode){
            this.mSelectMode = selectMode;
            return this;
        }

        public boolean isShowCamera() {
            return mShowCamera;
        }

        public int getNumColumns() {
            return mNumColumns;
        }

        public int getMaxPickSize() {
            // Single-select mode always reports a limit of 1, whatever mMaxPickSize holds. For
            // example, setMaxPickSize(5) with MODE_SINGLE_SELECT still returns 1, while in
            // multi-select mode it returns 5.
            return SelectMode.MODE_SINGLE_SELECT.equals(mSelectMode) ? 1 : mMaxPickSize;
        }

        public SelectMode getSelectMode(){
            return mSelectMode;
        }


    }


}
