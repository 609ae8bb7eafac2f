/*
 * Base for the per-item view holders used by G7BaseAdapter. A subclass picks a layout per object
 * and gets its child views bound by the processor found for its class. It then fills those views
 * in setData each time the row is shown.
 */
package me.garsavio.G7Annotation.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.processor.GeneralProcessor;

public abstract class G7ViewHolder<T> {
   protected View.OnClickListener mChildViewOnClickListener;

   public void setChildViewOnClickListener(View.OnClickListener listener) {
      this.mChildViewOnClickListener = listener;
   }

   public abstract int getViewLayout(T object);

   /**
    * Tags the root view with this holder under tag_first; the adapter reads that tag both to reuse
    * the view and to call showData.
    */
   public View inflateView(Context context, T object, ViewGroup parent) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View view = inflater.inflate(this.getViewLayout(object), parent, false);
      GeneralProcessor processor = (GeneralProcessor) ProcessorLocator.adaptProcessor(this.getClass());
      processor.bindViews(this, view);
      view.setTag(R.id.tag_first, this);
      return view;
   }

   protected abstract void setData(Context context, T object);

   public void showData(Context context, T object) {
      this.setData(context, object);
   }

   /**
    * Returning true lets any recycled view of this holder class be reused; an override can reject
    * views inflated for a different layout.
    */
   public boolean fitObject(T object, View view) {
      return true;
   }
}
