/*
 * Shows the doctor's clinic dashboard: a review-status header, fan and order counts, a topic
 * badge, four service tiles and an optional wearable report entry. Each onResume sends a block
 * operation through the scheduler, built from AirClinicLoadTask and AirClinicInfoOperation around
 * this fragment. renderView then fills every view from an AirClinicInfo. The header and services
 * stay INVISIBLE from initView until the first renderView, so empty views are never shown. Fixed
 * clicks go through @ClickResponder methods to NV.o. Tile clicks are rebound on every render,
 * either to an open-service listener or to ServiceClosedListener, and the badge counts are also
 * copied into the AppBadgeCounts singleton.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorNetworkFragment;
import me.garsavio.GarsavioDoctorClient.Global.AppBadgeCounts;
import me.garsavio.GarsavioDoctorClient.Module.Achievement.MyFansActivity;
import me.garsavio.GarsavioDoctorClient.Module.Achievement.MyOrderActivity;
import me.garsavio.GarsavioDoctorClient.services.addreg.AddRegListActivity;
import me.garsavio.GarsavioDoctorClient.Module.ClinicServices.FamilyDoctor.FamilyDoctorListActivity;
import me.garsavio.GarsavioDoctorClient.services.phone.PhoneProblemListActivity;
import me.garsavio.GarsavioDoctorClient.services.text.TextProblemListActivity;
import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.ScoreIncomeNavigator;
import me.garsavio.GarsavioDoctorClient.Module.Topic.TopicListActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

@ContentView(id = R.layout.fragment_air_clinic)
public class AirClinicFragment extends CYDoctorNetworkFragment {
    @ViewBinding(id = R.id.air_clinic_layout_header)
    private ViewGroup mHeaderLayout;
    @ViewBinding(id = R.id.air_clinic_iv_header_home)
    private ImageView mHeaderHomeView;
    @ViewBinding(id = R.id.air_clinic_tv_header_title)
    private TextView mHeaderTitleView;
    @ViewBinding(id = R.id.air_clinic_tv_header_msg)
    private TextView mHeaderMsgView;
    @ViewBinding(id = R.id.air_clinic_tv_arrow)
    private TextView mArrowView;

    @ViewBinding(id = R.id.air_clinic_tv_fans)
    private TextView mFansView;
    @ViewBinding(id = R.id.air_clinic_tv_order)
    private TextView mOrderView;

    @ViewBinding(id = R.id.air_clinic_layout_status)
    private ViewGroup mStatusLayout;
    @ViewBinding(id = R.id.air_clinic_view_topic_badge)
    private View mTopicBadgeView;

    @ViewBinding(id = R.id.air_clinic_layout_services)
    private ViewGroup mServicesLayout;
    @ViewBinding(id = R.id.air_clinic_iv_text_ask)
    private ImageView mTextAskImage;
    @ViewBinding(id = R.id.air_clinic_tv_text_ask_badge)
    private TextView mTextAskBadge;
    @ViewBinding(id = R.id.air_clinic_layout_text_ask)
    private ViewGroup mTextAskLayout;
    @ViewBinding(id = R.id.air_clinic_iv_phone_ask)
    private ImageView mPhoneAskImage;
    @ViewBinding(id = R.id.air_clinic_tv_phone_ask_badge)
    private TextView mPhoneAskBadge;
    @ViewBinding(id = R.id.air_clinic_layout_phone_ask)
    private ViewGroup mPhoneAskLayout;
    @ViewBinding(id = R.id.air_clinic_iv_family_doctor)
    private ImageView mFamilyDoctorImage;
    @ViewBinding(id = R.id.air_clinic_tv_family_doctor_badge)
    private TextView mFamilyDoctorBadge;
    @ViewBinding(id = R.id.air_clinic_layout_family_doctor)
    private ViewGroup mFamilyDoctorLayout;
    @ViewBinding(id = R.id.air_clinic_iv_add_reg)
    private ImageView mAddRegImage;
    @ViewBinding(id = R.id.air_clinic_tv_add_reg_badge)
    private TextView mAddRegBadeg;
    @ViewBinding(id = R.id.air_clinic_layout_add_reg)
    private ViewGroup mAddRegLayout;
    /**
     * Shown only when the loaded info sets showWearableDataReport; otherwise INVISIBLE.
     */
    @ViewBinding(id = R.id.air_clinic_layout_wear)
    private RelativeLayout mWearLayout;

    /**
     * Opens the family doctor list from the host activity. renderServiceView attaches it to the
     * tile only while that service's status is true, and the three listeners below follow the same
     * rule for their own tiles.
     */
    private final class FamilyDoctorListener implements View.OnClickListener {
        private FamilyDoctorListener() {
        }

        @Override
        public final void onClick(View v) {
            NV.o(AirClinicFragment.this.getActivity(), FamilyDoctorListActivity.class);
        }
    }

    private final class RegisterApplyListener implements View.OnClickListener {
        private RegisterApplyListener() {
        }

        @Override
        public final void onClick(View v) {
            NV.o(AirClinicFragment.this.getActivity(), AddRegListActivity.class);
        }
    }

    private final class TextAskListener implements View.OnClickListener {
        private TextAskListener() {
        }

        @Override
        public final void onClick(View v) {
            NV.o(AirClinicFragment.this.getActivity(), TextProblemListActivity.class);
        }
    }

    private final class PhoneAskListener implements View.OnClickListener {
        private PhoneAskListener() {
        }

        @Override
        public final void onClick(View v) {
            NV.o(AirClinicFragment.this.getActivity(), PhoneProblemListActivity.class);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // INVISIBLE rather than GONE keeps the layout's space reserved, so the page does not jump
        // when renderView later makes these visible.
        this.mHeaderLayout.setVisibility(View.INVISIBLE);
        this.mServicesLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getNavigationBar().setTitle(getString(R.string.air_clinic_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is reloaded on every resume, not just once, so changes made on screens opened
        // from here show when the user comes back.
        loadDataAndRender();
    }

    private void loadDataAndRender() {
        // The loading hint string is passed as the message for this block operation.
        getScheduler().sendBlockOperation(getActivity(), new AirClinicLoadTask(new AirClinicInfoOperation(this, getActivity())), getString(R.string.loading_hint));
    }

    /**
     * These responders pass the fragment itself to NV.o, while the tile listeners above pass
     * getActivity().
     */
    @ClickResponder(id = R.id.air_clinic_tv_order)
    private void onOrderClick(View v) {
        NV.o(this, MyOrderActivity.class);
    }

    @ClickResponder(id = R.id.air_clinic_tv_fans)
    private void onFansClick(View v) {
        NV.o(this, MyFansActivity.class);
    }

    @ClickResponder(id = R.id.air_clinic_iv_header_home)
    private void onHomePageClick(View v) {
        NV.o(this, DoctorHomepageActivity.class);
    }

    @ClickResponder(id = R.id.air_clinic_tv_arrow)
    private void onClick(View v) {
        NV.o(this, ModifyClinicInfoActivity.class);
    }

    @ClickResponder(id = R.id.air_clinic_tv_txt_how_to_operate)
    private void onHowToOperateClick(View v) {
        NV.o(this, ClinicHelpActivity.class);
    }

    @ClickResponder(id = R.id.air_clinic_layout_topic)
    private void onTopicClick(View v) {
        NV.o(this, TopicListActivity.class);
    }

    @ClickResponder(id = R.id.air_clinic_iv_qr_code)
    private void onQRCodeClick(View v) {
        NV.o(this, DoctorQRCodeActivity.class);
    }

    @ClickResponder(id = R.id.air_clinic_tv_income)
    private void onIncomeClick(View v) {
        ScoreIncomeNavigator.viewDetailList(getActivity(), getScheduler());
    }

    @ClickResponder(id = R.id.air_clinic_iv_service_setting)
    final void onServiceSettingClick(View v) {
        // Opens the service settings with the extra state set to read.
        NV.o(this, SetClinicServicesActivity.class, "state", "read");
    }

    final void renderView(AirClinicInfo info) {
        this.mHeaderLayout.setVisibility(View.VISIBLE);
        // The arrow's text and background are reset first because only the w branch sets them, so
        // a w render would otherwise leave them in place after the status changes.
        this.mArrowView.setText("");
        this.mArrowView.setBackgroundResource(0);
        // n and r use the red header with the home icon hidden; r also shows reviewMsg through a
        // format string. Any status other than n, r, p or w keeps whatever header colors and texts
        // the previous render set.
        if ("n".equals(info.status)) {
            this.mHeaderLayout.setBackgroundColor(getResources().getColor(R.color.air_clinic_header_bg_red));
            this.mHeaderHomeView.setVisibility(View.GONE);
            this.mHeaderTitleView.setText(R.string.air_clinic_unset);
            this.mHeaderTitleView.setTextColor(getResources().getColor(R.color.air_clinic_header_text_red));
            this.mHeaderMsgView.setText(R.string.air_clinic_unset_msg);
            this.mHeaderMsgView.setTextColor(getResources().getColor(R.color.air_clinic_header_text_red));
            // setCompoundDrawablesWithIntrinsicBounds with (0, 0, id, 0) places the arrow drawable
            // only at the text's right end.
            this.mArrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow_red, 0);
        } else if ("r".equals(info.status)) {
            this.mHeaderLayout.setBackgroundColor(getResources().getColor(R.color.air_clinic_header_bg_red));
            this.mHeaderHomeView.setVisibility(View.GONE);
            this.mHeaderTitleView.setText(R.string.air_clinic_reject);
            this.mHeaderTitleView.setTextColor(getResources().getColor(R.color.air_clinic_header_text_red));
            this.mHeaderMsgView.setText(getString(R.string.air_clinic_reject_reason, info.reviewMsg));
            this.mHeaderMsgView.setTextColor(getResources().getColor(R.color.air_clinic_header_text_red));
            this.mArrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow_red, 0);
        } else if ("p".equals(info.status)) {
            this.mHeaderLayout.setBackgroundResource(R.drawable.air_clinic_header_bg);
            this.mHeaderHomeView.setVisibility(View.VISIBLE);
            this.mHeaderTitleView.setText(R.string.air_clinic_my_clinic);
            this.mHeaderTitleView.setTextColor(Color.WHITE);
            this.mHeaderMsgView.setText(info.reviewMsg);
            this.mHeaderMsgView.setTextColor(Color.WHITE);
            this.mArrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow, 0);
        } else if ("w".equals(info.status)) {
            this.mHeaderLayout.setBackgroundResource(R.drawable.air_clinic_header_bg);
            this.mHeaderHomeView.setVisibility(View.VISIBLE);
            this.mHeaderTitleView.setText(R.string.air_clinic_my_clinic);
            this.mHeaderTitleView.setTextColor(Color.WHITE);
            this.mHeaderMsgView.setText(info.reviewMsg);
            this.mHeaderMsgView.setTextColor(Color.WHITE);
            this.mArrowView.setText(R.string.air_clinic_status_waitting);
            this.mArrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow, 0);
            this.mArrowView.setBackgroundResource(R.drawable.shape_round_rect_trans_black);
        }
        this.mFansView.setText(getString(R.string.air_clinic_fans_num, info.fansNum));
        this.mOrderView.setText(getString(R.string.air_clinic_order_num, info.orderNum));
        // INVISIBLE, so the badge keeps its place in the layout.
        this.mTopicBadgeView.setVisibility(info.hasNewTopicComment ? View.VISIBLE : View.INVISIBLE);
        this.mServicesLayout.setVisibility(View.VISIBLE);
        // The four services are looked up by these fixed keys. Each result's fields are read
        // directly below and in renderServiceView, so a non-null status is expected for every key.
        AirClinicInfo.ServiceStatus graphService = info.getService("graph");
        renderServiceView(graphService, this.mTextAskLayout, this.mTextAskImage, this.mTextAskBadge, new TextAskListener());
        AirClinicInfo.ServiceStatus inquiryService = info.getService("inquiry");
        renderServiceView(inquiryService, this.mPhoneAskLayout, this.mPhoneAskImage, this.mPhoneAskBadge, new PhoneAskListener());
        AirClinicInfo.ServiceStatus familyDoctorService = info.getService("family_doctor");
        renderServiceView(familyDoctorService, this.mFamilyDoctorLayout, this.mFamilyDoctorImage, this.mFamilyDoctorBadge, new FamilyDoctorListener());
        AirClinicInfo.ServiceStatus registerApplyService = info.getService("register_apply");
        renderServiceView(registerApplyService, this.mAddRegLayout, this.mAddRegImage, this.mAddRegBadeg, new RegisterApplyListener());
        // The badge counts are stored app-wide. The host, MainActivity, shows no service-tab badge
        // (its tab bar badges only the home tab), so nothing is pushed to it.
        AppBadgeCounts.getInstance().mGraphCount = graphService.badgeNum;
        AppBadgeCounts.getInstance().mInquiryCount = inquiryService.badgeNum;
        AppBadgeCounts.getInstance().mFamilyDoctorCount = familyDoctorService.badgeNum;
        AppBadgeCounts.getInstance().mRegisterApplyCount = registerApplyService.badgeNum;
        // When shown, the wearable entry gets a new click listener and the method returns early.
        // Otherwise it is made INVISIBLE, so it keeps its place in the layout.
        if (info.showWearableDataReport) {
            this.mWearLayout.setVisibility(View.VISIBLE);
            this.mWearLayout.setOnClickListener(new WearableReportClickListener(this));
            return;
        }
        this.mWearLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void retryLoadingList() {
    }

    /**
     * Styles one service tile. Worked example: status true with badgeNum 3 enables the icon and
     * shows "3"; status true with badgeNum 0 hides the badge but keeps the tile clickable through
     * activeListener; status false disables the icon and badge, writes the closed text into the
     * badge, and routes taps to ServiceClosedListener.
     */
    private void renderServiceView(AirClinicInfo.ServiceStatus s, ViewGroup l, ImageView iv, TextView tv, View.OnClickListener activeListener) {
        // Visibility is reset on every call because an earlier render with a zero badge may have
        // left it INVISIBLE.
        tv.setVisibility(View.VISIBLE);
        if (s.status) {
            iv.setEnabled(true);
            if (s.badgeNum > 0) {
                tv.setEnabled(true);
                tv.setText(s.badgeNum + "");
            } else {
                tv.setVisibility(View.INVISIBLE);
            }
            // The click listener is replaced on every render, so a service opened or closed since
            // the last resume gets the matching behavior.
            l.setOnClickListener(activeListener);
            return;
        }
        iv.setEnabled(false);
        tv.setEnabled(false);
        tv.setText(R.string.air_clinic_closed);
        l.setOnClickListener(new ServiceClosedListener(this));
    }
}
