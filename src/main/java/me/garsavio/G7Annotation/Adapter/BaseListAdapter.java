/*
 * Keeps the Context passed at construction and a LayoutInflater fetched from it once, so
 * subclasses reuse one inflater through getInflater instead of fetching it for every row.
 */
package me.garsavio.G7Annotation.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * Base of GroupedAdapter: keeps the context and its layout inflater.
 */
abstract class BaseListAdapter extends BaseAdapter {

   private final Context mContext;
   private final LayoutInflater mInflater;

   BaseListAdapter(Context context) {
      this.mContext = context;
      this.mInflater = LayoutInflater.from(context);
   }

   protected Context getContext() {
      return this.mContext;
   }

   protected LayoutInflater getInflater() {
      return this.mInflater;
   }
}
