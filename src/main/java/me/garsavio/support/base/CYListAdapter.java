/*
 * Items sit in one flat list, and a map links item classes to G7ViewHolder classes. For each row
 * the holder class is found by exact class first, then by the first registered class the item is
 * an instance of. The view type is that holder's position in the map. getView reuses the holder
 * tagged on convertView when it is the same class and fitObject accepts the item. Otherwise it
 * builds a new holder with its no-argument constructor and inflates a fresh view. addAll and clear
 * do not notify, so callers must call notifyDataSetChanged themselves.
 */
package me.garsavio.support.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;

/**
 * List adapter that draws each item with the G7ViewHolder registered for the item's class. The
 * view is tagged with its holder (getTag()), so subclasses can read it back.
 */
public class CYListAdapter extends android.widget.BaseAdapter {

    private final Context mContext;
    private final List<Object> mData = new ArrayList<Object>();
    /**
     * Insertion order sets both the view type index and the order of the instanceof fallback.
     * Putting an existing data class again replaces its holder but keeps its original position.
     */
    private final Map<Class, Class<? extends G7ViewHolder>> mHolders = new LinkedHashMap<Class, Class<? extends G7ViewHolder>>();
    private Bundle mHolderMoreData;

    public CYListAdapter(Context context) {
        mContext = context;
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * The item class is the holder's generic argument, e.g. Foo for a holder extending
     * TypedViewHolder&lt;Foo&gt;.
     */
    public void addViewHolder(Class<? extends G7ViewHolder> holderClass) {
        addViewHolder(dataClassOf(holderClass), holderClass);
    }

    public void addViewHolder(Class dataClass, Class<? extends G7ViewHolder> holderClass) {
        mHolders.put(dataClass, holderClass);
    }

    /**
     * Extra data handed to TypedViewHolder.showData as its param.
     */
    public void setHolderMoreData(Bundle data) {
        mHolderMoreData = data;
        notifyDataSetChanged();
    }

    /**
     * Walks up the superclasses to the first one whose generic superclass is parameterized, and
     * takes its first type argument. A holder extending TypedViewHolder<Foo> gives Foo, and
     * TypedViewHolder<List<Foo>> gives List. A type variable, or no parameterization up to Object,
     * yields Object.class, which then matches every item in the fallback lookup.
     */
    private static Class dataClassOf(Class<?> holderClass) {
        for (Class<?> c = holderClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class)
                    return (Class) arg;
                if (arg instanceof ParameterizedType)
                    return (Class) ((ParameterizedType) arg).getRawType();
            }
        }
        return Object.class;
    }

    public List getData() {
        return mData;
    }

    /**
     * A null collection is ignored. There is no notifyDataSetChanged here.
     */
    public void addAll(Collection<?> items) {
        if (items != null)
            mData.addAll(items);
    }

    public void clear() {
        mData.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, even before any holder is registered.
        return Math.max(1, mHolders.size());
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> holder = holderClassFor(getItem(position));
        int i = 0;
        for (Class<?> h : mHolders.values()) {
            if (h == holder)
                return i;
            i++;
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    private Class<? extends G7ViewHolder> holderClassFor(Object item) {
        // An exact-class hit skips the scan. Otherwise a subclass item takes the first registered
        // superclass or interface entry.
        Class<? extends G7ViewHolder> h = mHolders.get(item.getClass());
        if (h != null)
            return h;
        for (Map.Entry<Class, Class<? extends G7ViewHolder>> e : mHolders.entrySet()) {
            if (e.getKey().isInstance(item))
                return e.getValue();
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        Class<? extends G7ViewHolder> holderClass = holderClassFor(item);
        G7ViewHolder holder = convertView != null ? (G7ViewHolder) convertView.getTag() : null;
        // If no holder is registered, holderClass is null. newInstance then throws, and that is
        // rethrown as the IllegalStateException naming the item's class.
        if (holder == null || holder.getClass() != holderClass || !holder.fitObject(item, convertView)) {
            try {
                holder = holderClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("no view holder for " + item.getClass(), e);
            }
            convertView = holder.inflateView(mContext, item, parent);
            convertView.setTag(holder);
        }
        // Only a TypedViewHolder receives the bundle set through setHolderMoreData.
        if (holder instanceof TypedViewHolder)
            ((TypedViewHolder) holder).showData(mContext, item, mHolderMoreData);
        else
            holder.showData(mContext, item);
        return convertView;
    }
}
