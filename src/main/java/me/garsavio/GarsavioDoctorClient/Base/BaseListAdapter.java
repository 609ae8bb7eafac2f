/*
 * Base adapter that keeps its context only through a WeakReference and fetches a LayoutInflater
 * once, at construction, for subclasses to inflate rows with.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;

/**
 * Base adapter holding a weak reference to its context and a layout inflater.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    public WeakReference<Context> mContext;

    public BaseListAdapter(Context context) {
        // Because the reference is weak, mContext.get() may return null once the context is
        // collected, and callers must handle that.
        mContext = new WeakReference<Context>(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
