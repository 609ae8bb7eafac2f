/*
 * Attaches RecheckupTimeDialogFragment to its layout, which is looked up by name at runtime. It
 * hooks the OK and cancel views to click listeners built from this processor and the fragment. It
 * also stores the number picker view in the fragment's mNumberPicker field.
 */
package me.garsavio.qa.fragment;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.support.widget.nmberpicker.NumberPicker;

public class RecheckupTimeDialogFragment$$Processor<T extends RecheckupTimeDialogFragment> extends V4FragmentProcessor<T>
{
  @Override
  protected int layoutResource(T target, Context context)
  {
    // getIdentifier resolves the layout by name in the app package and returns 0 when no such
    // layout exists, so renaming it fails at runtime, not at compile time.
    return target.getResources().getIdentifier("dialog_recheckup_time", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(final T target, View source)
  {
    View localView = getView(source, "recheckup_time_tv_ok", null);
    // A listener is attached only when the view is found, so a layout without that id leaves the
    // button with no handler instead of throwing.
    if (localView != null)
      localView.setOnClickListener(new RecheckupTimeOkClickListener(this, target));
    View localView2 = getView(source, "recheckup_time_tv_cancel", null);
    if (localView2 != null)
      localView2.setOnClickListener(new RecheckupTimeCancelClickListener(this, target));
    // The result is cast to NumberPicker, so the view with this id must be a NumberPicker or the
    // cast throws.
    target.mNumberPicker = ((NumberPicker)getView(source, "recheckup_time_number_picker", target.mNumberPicker));
  }
}
