/*
 * Base holder for list rows of type T. On construction it asks ProcessorLocator for a processor
 * matching the runtime subclass and, if it finds one, passes the holder and itemView to its
 * bindViews. Subclasses fill each row in setData.
 */
package me.garsavio.cyrecycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.processor.GeneralProcessor;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        GeneralProcessor processor = (GeneralProcessor) ProcessorLocator.adaptProcessor(getClass());
        if (processor != null) {
            processor.bindViews(this, itemView);
        }
    }

    protected void initParam(Object ...args) {
    }

    protected abstract void setData(Context context, T data);
}
