/*
 * Array adapter that picks a view holder class for each item by the item's exact class, creates
 * holders as rows are inflated, and reuses them on recycled rows. Holder classes and optional
 * parameters are registered per item class before the list is shown. View types follow
 * registration order.
 */
package me.garsavio.support.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ViewHolderAdapter<T> extends ArrayAdapter<T> {

    /**
     * Insertion order matters, because a class's position here gives its view type in
     * getItemViewType.
     */
    protected Map<Class, Class<? extends ParamViewHolder>> mViewHolders = new LinkedHashMap<>();

    private Map<Class, Object> mViewHolderParams = new HashMap<>();

    private List<T> mData;

    protected ViewHolderAdapter(Context context, List<T> data) {
        // Resource id 0 is passed because getView is overridden and builds every row itself.
        super(context, 0, data);
        mData = data;
    }

    public ViewHolderAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public void reset() {
        mViewHolderParams.clear();
        mViewHolders.clear();
    }

    public List<T> getData() {
        return mData;
    }

    public void addViewHolder(Class clsObject, Class clsViewHolder) {
        mViewHolders.put(clsObject, clsViewHolder);
    }

    public void addViewHolder(Class clsObject, Class clsViewHolder, Object param) {
        // The three-argument form also stores a parameter. The two-argument form leaves any
        // parameter stored earlier for the same class in place.
        mViewHolders.put(clsObject, clsViewHolder);
        mViewHolderParams.put(clsObject, param);
    }


    @Override
    public int getViewTypeCount() {
        // One extra type covers items with no registered class, which getItemViewType reports as
        // 0.
        return mViewHolders.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        Class cls = getItem(position).getClass();
        Class[] clsArray = mViewHolders.keySet().toArray(new Class[]{});

        // Lookup uses equals on the runtime class, so subclasses do not match. For example, with A
        // then B registered, A is type 1, B is 2 and anything else is 0, out of 3 types.
        for (int i = 0; i < clsArray.length; i++) {
            if (cls.equals(clsArray[i])) {
                return i + 1;
            }
        }

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final T item = getItem(position);

        Class<? extends ParamViewHolder> cls = getHolderClass(item.getClass());
        Object holderParam = getHolderClassParams(item.getClass());
        ParamViewHolder holder = null;

        // A holder is created and given its parameter only for a new row. Recycled rows reuse the
        // holder stored in the view tag, so they keep the parameter set at creation.
        if (convertView == null) {
            try {

                holder = cls.newInstance();
                if (holderParam != null) {
                    holder.initParam(holderParam);
                }

                convertView = holder.inflateView(getContext(), item, parent);
                convertView.setTag(holder);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            holder = (ParamViewHolder) convertView.getTag();
        }

        try {
            holder.showData(getContext(), item);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public Object getHolderClassParams(Class cls) {
        return mViewHolderParams.get(cls);
    }

    public Class getHolderClass(Class cls) {
        return mViewHolders.get(cls);
    }
}
