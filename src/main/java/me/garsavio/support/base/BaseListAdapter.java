/*
 * Narrows CYListAdapter's item and list types to T through unchecked casts. A wrong element type
 * therefore shows up only where the value is used as a T, not at these calls.
 */
package me.garsavio.support.base;

import android.content.Context;

import java.util.List;

/**
 * Typed CYListAdapter: items are all of type T.
 */
public abstract class BaseListAdapter<T> extends CYListAdapter {

    public BaseListAdapter(Context context) {
        super(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        return (T) super.getItem(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<T> getData() {
        return (List<T>) super.getData();
    }

    public void add(T item) {
        // Neither add nor remove calls notifyDataSetChanged, so the caller refreshes the list
        // view.
        getData().add(item);
    }

    public void remove(T item) {
        getData().remove(item);
    }
}
