/*
 * Wires PatientFragment to its layout and views by resource name at runtime. layoutResource
 * resolves the "patient_page" layout ID through the fragment's resources. bindViewsInternal
 * attaches click handlers and fills the fragment's view fields from the inflated container. The
 * names it looks up are the same as the @ViewBinding names declared on the fragment, so renaming
 * either side means changing both.
 */
package me.garsavio.patient;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.foundation.ExpandableListView.PinnedHeaderExpandableListView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class PatientFragment$$Processor<T extends PatientFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the app package, so the
        // layout's file name is part of this contract.
        return fragment.getResources().getIdentifier("patient_page", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View containerView) {
        // A handler is attached only when the lookup returns a view; if the ID is absent, that
        // view gets no listener and binding goes on.
        View view = this.getView(containerView, "actionbar_iv_right_image", (View) null);
        if(view != null) {
            view.setOnClickListener(new DropdownClickHandler(this, fragment));
        }

        View view5 = this.getView(containerView, "add_button", (View) null);
        if(view5 != null) {
            view5.setOnClickListener(new AddPatientButtonClickListener(this, fragment));
        }

        // Each field lookup passes the field's current value as the third argument and stores the
        // result back. A cast throws ClassCastException if the layout element's type differs from
        // the field type.
        fragment.mTitleView = (TextView) this.getView(containerView, "actionbar_tv_title", fragment.mTitleView);
        fragment.mBack = this.getView(containerView, "actionbar_iv_back_image", fragment.mBack);
        fragment.mOverFlowImageView = (ImageView) this.getView(containerView, "actionbar_iv_right_image", fragment.mOverFlowImageView);
        fragment.mSearchPatientET = (EditText) this.getView(containerView, "search_patient_et", fragment.mSearchPatientET);
        fragment.mPinnedHeadListView = (PinnedHeaderExpandableListView) this.getView(containerView, "patient_group_list", fragment.mPinnedHeadListView);
        fragment.mAddButton = (Button) this.getView(containerView, "add_button", fragment.mAddButton);
        fragment.mStatusLayout = (LinearLayout) this.getView(containerView, "refreshable_listview_layout_loading", fragment.mStatusLayout);
        fragment.mLoadingProgressBar = (ProgressBar) this.getView(containerView, "cy_list_progress_loading", fragment.mLoadingProgressBar);
        fragment.mLoadErrorLayout = (LinearLayout) this.getView(containerView, "cy_load_error_layout", fragment.mLoadErrorLayout);
        fragment.mFilterErrorLayout = (ViewGroup) this.getView(containerView, "cy_filter_error_layout", fragment.mFilterErrorLayout);
    }
}
