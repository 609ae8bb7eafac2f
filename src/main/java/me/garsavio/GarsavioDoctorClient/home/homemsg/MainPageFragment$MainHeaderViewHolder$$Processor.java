/*
 * Binds a MainPageFragment.MainHeaderViewHolder to an inflated header view. The three entry
 * layouts (problem, consultation, point task) get click listeners only when present. The banner
 * pager, banner container, dot indicator, badges and private-doctor entry go into the holder's
 * public fields. Where a view is not found, getView is handed the field's current value as the
 * fallback.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.CYAutoScrollViewPager;
import me.garsavio.support.widget.GuideDotView;

public class MainPageFragment$MainHeaderViewHolder$$Processor<T extends MainPageFragment.MainHeaderViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T t, View view) {
        View v;

        //noinspection ConstantConditions
        v = getView(view, R.id.home_layout_problem, null);
        if (v != null) {
            v.setOnClickListener(new ProblemClickListener(this, t));
        }

        //noinspection ConstantConditions
        v = getView(view, R.id.home_layout_consultation, null);
        if (v != null) {
            v.setOnClickListener(new ConsultationClickListener(this, t));
        }

        //noinspection ConstantConditions
        v = getView(view, R.id.home_layout_point_task, null);
        if (v != null) {
            // The point-task layout is wired to the holder's onInviteClick handler, so the
            // handler's name does not match the view it serves.
            v.setOnClickListener(new InviteClickListener(this, t));
        }

        t.bannerPager = (CYAutoScrollViewPager) getView(view, R.id.banner_viewpager, t.bannerPager);
        t.bannerLayout = getView(view, R.id.banner_layout, t.bannerLayout);
        t.bannerDotView = (GuideDotView) getView(view, R.id.banner_dot, t.bannerDotView);
        t.problemBadge = getView(view, R.id.home_iv_problem_badge, t.problemBadge);
        t.privateDoctorBadge = getView(view, R.id.home_iv_private_doctor_badge, t.privateDoctorBadge);
        // privateDoctorEntry is only bound here; its click listener is set by
        // MainPageFragment.onViewCreated.
        t.privateDoctorEntry = getView(view, R.id.home_layout_private_doctor, t.privateDoctorEntry);
    }

}
