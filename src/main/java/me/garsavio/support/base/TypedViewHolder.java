/*
 * View holder whose data comes as a typed item plus an extra parameter: showData routes to the
 * three-argument setData, while the inherited two-argument setData does nothing.
 */
package me.garsavio.support.base;

import android.content.Context;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;

public abstract class TypedViewHolder<T> extends G7ViewHolder {

    protected abstract void setData(Context context, final T t, Object param) ;

    @Override
    protected void setData(Context context, Object data) {
    }

    @Override
    public abstract int getViewLayout(Object object);

    public void showData(Context context, T data, Object param) {
        setData(context, data, param);
    }

}
