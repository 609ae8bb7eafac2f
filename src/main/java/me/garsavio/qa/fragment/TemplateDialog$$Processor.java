/*
 * Binds TemplateDialog's views. The layout is found at runtime by its resource name. The cancel,
 * edit and delete views each get a listener that forwards to the matching dialog method.
 */
package me.garsavio.qa.fragment;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class TemplateDialog$$Processor<T extends TemplateDialog> extends V4FragmentProcessor<T> {
	@Override  
	protected int layoutResource(T instance, Context context) {
		// getIdentifier returns 0 when no layout of that name exists in the app's package.
		return instance.getResources().getIdentifier("template_dialog_layout", "layout", context.getPackageName());
	}


	@Override  
    protected void bindViewsInternal(T instance, View root) {
      View v = null;

	  // A null from getView skips that binding, so a layout without one of these ids leaves that
	  // action with no listener.
	  v = getView(root, "cancel_tv", null);
      if (v != null) {
		v.setOnClickListener(new TemplateCancelClickListener(this, instance));
	  }

	  v = getView(root, "edit_tv", null);
      if (v != null) {
		v.setOnClickListener(new TemplateEditClickListener(this, instance));
	  }

	  v = getView(root, "delete_tv", null);
      if (v != null) {
		v.setOnClickListener(new TemplateDeleteClickListener(this, instance));
	  }

    }
}
