/*
 * Holds one value of type T with a numeric load status and reports each status change to a single
 * listener. loadData sets STATUS_LOADING and then hands the parameters to doLoadData, which
 * subclasses must override; they later store the result with setData and report a new status. When
 * getFileCacheName returns a non-empty name, setData also queues an asynchronous write of the
 * value, and loadFromFile queues a read whose result arrives through FileReadCallback.
 */
package me.garsavio.support.model;

import android.text.TextUtils;

public abstract class BaseModel<T> {

    public static final int STATUS_INIT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_LOADED = 3;
    public static final int STATUS_EMPTY = 4;
    
    public static final int STATUS_ERROR = 5;
    
    public static final int STATUS_LOCAL = 6;


    public interface OnModelStatusChangedListener {
        void onModelStatusChanged(BaseModel model, int status, Exception e);
    }

    /**
     * Package-visible; FileReadCallback assigns it directly, which skips the file write that
     * setData would queue.
     */
    T mData;
    OnModelStatusChangedListener mOnModelStatusChangedListener;

    private int mStatus = STATUS_INIT;

    public void setOnModelStatusChangedListener(OnModelStatusChangedListener listener) {
        mOnModelStatusChangedListener = listener;
    }

    public void setStatus(int status) {
        this.setStatus(status, null);
    }

    public void setStatus(int status, Exception e) {
        mStatus = status;
        if (mOnModelStatusChangedListener != null) {
            try {
                mOnModelStatusChangedListener.onModelStatusChanged(this, status, e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public int getStatus() {
        return mStatus;
    }

    public T getData() {
        return mData;
    }

    public void setData(T value) {
        if (!TextUtils.isEmpty(this.getFileCacheName())) {
            this.writeToFile(value);
        }
        mData = value;
    }

    public void loadData(Object... params) {
        this.setStatus(STATUS_LOADING);
        this.doLoadData(params);
    }
    
    public void loadData() {
        this.setStatus(STATUS_LOADING);
        this.doLoadData(null);
    }

    public void reset() {
    	// doReset runs first, so a listener reacting to STATUS_INIT already sees the reset state.
    	this.doReset();
    	this.setStatus(STATUS_INIT);
    }
    
    protected void doLoadData(Object[] params) {
        throw new IllegalStateException("doLoadData method is not overrided!");
    }

    protected void doReset() {
        this.setData(null);
    }

    protected String getFileCacheName() {
        return "";
    }
    
    protected void loadFromFile() {
        ObjectFileCache.readObjectAsync(getFileCacheName(), new FileReadCallback(this));
    }
    
    protected void writeToFile(Object data) {
        ObjectFileCache.writeObjectAsync(getFileCacheName(), data, null);
    }

}
