/*
 * Shows the doctor's services as icon cells with status badges and routes taps on them to the
 * matching screens. Every onResume sends a ServicesInfoRequest through a lazily created
 * OperationSender. mServices, read by setServicesStatus and the click handlers, is not assigned in
 * this class. It is package-visible, as are setServicesStatus and showContent, so code in the same
 * package can fill and show the status. Views and listeners are attached by
 * ServicesFragment$$Processor, and onDestroy tears the sender down.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.ArbitrationHomeActivity;
import me.garsavio.GarsavioDoctorClient.home.comment.CommentHomeActivity;
import me.garsavio.GarsavioDoctorClient.services.ServicesInfo;
import me.garsavio.GarsavioDoctorClient.services.ServicesInfoRequest;
import me.garsavio.GarsavioDoctorClient.services.ServicesRegularActivity;
import me.garsavio.GarsavioDoctorClient.services.addreg.AddRegListActivity;
import me.garsavio.GarsavioDoctorClient.services.consultation.GroupConsultationListActivity;
import me.garsavio.GarsavioDoctorClient.services.cycle.CycleDocPayListActivity;
import me.garsavio.GarsavioDoctorClient.services.hospital.HospitalListActivity;
import me.garsavio.GarsavioDoctorClient.services.personal.PatientListActivity;
import me.garsavio.GarsavioDoctorClient.services.phone.PhoneProblemListActivity;
import me.garsavio.GarsavioDoctorClient.services.points.ProblemListTabActivity;
import me.garsavio.GarsavioDoctorClient.services.text.TextProblemListActivity;
import me.garsavio.GarsavioDoctorClient.services.video.VideoProblemListActivity;
import me.garsavio.GarsavioDoctorClient.services.volunteer.PersonalVolunteerOpenActivity;
import me.garsavio.GarsavioDoctorClient.services.volunteer.PersonalVolunteerShowActivity;
import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.OperationSender;

@ContentView(id=R.layout.fragment_services)
public class ServicesFragment extends G7Fragment
{
    /**
     * Boolean flags kept through PreferenceUtils with a default of false. The cycle, hospital,
     * text, phone, video and addreg keys are each set to true when their service is entered while
     * open. After that, tapping the service while it is closed skips the description page.
     */
    public static final String ADDREG_PRE_KEY = "addreg_open_status";
    public static final String CYCLE_PRE_KEY = "cycle_open_status";
    public static final String HOSPITAL_PRE_KEY = "hospital_open_status";
    public static final String PERSONAL_PRE_KEY = "personal_open_status";
    public static final String PHONE_PRE_KEY = "phone_open_status";
    public static final String TEXT_PRE_KEY = "text_open_status";
    public static final String VIDEO_PRE_KEY = "video_open_status";

    @ViewBinding(id=R.id.services_layout_arbitration)
    View mArbitrationLayout;

    @ViewBinding(id=R.id.services_rl_consultation)
    RelativeLayout mConsultationLayout;

    @ViewBinding(id=R.id.services_status_iv_consultation)
    ImageView mConsultationStatus;

    @ViewBinding(id=R.id.services_iv_consultation)
    ImageView mConsultationView;

    @ViewBinding(id=R.id.services_ll_content)
    LinearLayout mContentLayout;

    @ViewBinding(id=R.id.services_status_iv_cycle_doc)
    ImageView mCycleDocStatus;

    @ViewBinding(id=R.id.services_iv_cycle_doc)
    ImageView mCycleView;

    @ViewBinding(id=R.id.services_status_hospital)
    ImageView mHospitalStatus;

    @ViewBinding(id=R.id.services_hospital)
    ImageView mHospitalView;

    @ViewBinding(id=R.id.services_status_iv_outpatient)
    ImageView mOutpatientStatus;

    @ViewBinding(id=R.id.services_iv_outpatient)
    ImageView mOutpatientView;

    @ViewBinding(id=R.id.payment_service_line2)
    View mPaymentLine2;

    @ViewBinding(id=R.id.services_status_iv_personal_doc)
    ImageView mPersonalDocStatus;

    @ViewBinding(id=R.id.services_iv_personal_doc)
    ImageView mPersonalDocView;

    @ViewBinding(id=R.id.services_status_iv_phone_ask)
    ImageView mPhoneAskStatus;

    @ViewBinding(id=R.id.services_iv_phone_ask)
    ImageView mPhoneAskView;

    @ViewBinding(id=R.id.services_pb_progress)
    ProgressBar mProgressBar;
    /**
     * Created on first use by getScheduler and released by closeScheduler; both methods guard it
     * with synchronized(this).
     */
    private OperationSender mScheduler;
    /**
     * Null until status is available. Every method here that reads a per-service item checks this
     * for null first and shows the refresh toast if it is missing.
     */
    ServicesInfo mServices;

    @ViewBinding(id=R.id.services_status_iv_text_ask)
    ImageView mTextAskStatus;

    @ViewBinding(id=R.id.services_iv_text_ask)
    ImageView mTextAskView;

    @ViewBinding(id=R.id.actionbar_tv_title)
    TextView mTitleView;

    @ViewBinding(id=R.id.services_status_iv_video_ask)
    ImageView mVideoAskStatus;

    @ViewBinding(id=R.id.services_iv_video_ask)
    ImageView mVideoAskView;

    @ViewBinding(id=R.id.services_status_iv_volunteer)
    ImageView mVolunteerStatus;

    @ViewBinding(id=R.id.services_iv_volunteer)
    ImageView mVolunteerView;
    /**
     * Set only by showContent and never cleared. After the first display, later reloads leave the
     * old content visible instead of covering it with the progress bar.
     */
    private boolean mContentShow = false;

    /**
     * The cycle, hospital, text, phone, video and outpatient handlers share this shape: log an
     * event, toast a refresh hint if status is missing, toast not-online if offline, open the list
     * if open, and if closed show either the description page or the list depending on the flag.
     * For example, a tap while closed with CYCLE_PRE_KEY false opens ServicesRegularActivity with
     * cycleDoc.descUrl. Once the service has been entered while open, later taps go straight to
     * CycleDocPayListActivity.
     */
    @ClickResponder(id=2131625514)
    void onClickCycleDoc(View view)
    {
        EventTracker.getInstance(getAppContext()).addEvent("\u9996\u9875\u670d\u52a1tab-\u54a8\u8be2\u5957\u9910");

        if ((this.mServices == null) || (this.mServices.cycleDoc == null))
        {
            showToast(R.string.network_error_please_refresh);
            return;
        }
        if (this.mServices.cycleDoc.isOnline)
        {
            if (this.mServices.cycleDoc.isOpen)
            {
                NV.o(this, CycleDocPayListActivity.class);
                // Recording the flag here is what later lets the closed service skip its
                // description page.
                PreferenceUtils.set(getAppContext(), CYCLE_PRE_KEY, true);
                return;
            }
            // The flag is read only when the service is online but closed, and it is never set
            // back to false here.
            if (!PreferenceUtils.get(getAppContext(), CYCLE_PRE_KEY, false).booleanValue())
            {
                NV.o(this, ServicesRegularActivity.class, "c3", getString(R.string.month_and_year_payment), "url", "", "b1", ServicesRegularActivity.SERVICE_WEB_CYCLE_DOC, "url", this.mServices.cycleDoc.descUrl);
                return;
            }
            NV.o(this, CycleDocPayListActivity.class);
            return;
        }
        showToast(R.string.services_is_not_online);
    }

    /**
     * Unlike the flag-based handlers, a closed personal-doctor service always goes to
     * PersonalDocSettingActivity, and no preference is read or written.
     */
    @ClickResponder(id=2131625517)
    void onClickPersonalDoc(View view)
    {
        EventTracker.getInstance(getAppContext()).addEvent("\u9996\u9875\u670d\u52a1tab-\u79c1\u4eba\u533b\u751f");

        if ((this.mServices == null) || (this.mServices.personalDoc == null))
        {
            showToast(R.string.network_error_please_refresh);
            return;
        }
        if (this.mServices.personalDoc.isOnline)
        {
            if (this.mServices.personalDoc.isOpen)
            {
                NV.o(this, PatientListActivity.class);
                return;
            }
            NV.o(this, PersonalDocSettingActivity.class);
            return;
        }
        showToast(R.string.services_is_not_online);
    }

    @ClickResponder(id=2131625523)
    void onClickHospital(View view)
    {
        EventTracker.getInstance(getAppContext()).addEvent("\u9996\u9875\u670d\u52a1tab-\u9662\u540e\u6307\u5bfc");

        if ((this.mServices == null) || (this.mServices.hospital == null))
        {
            showToast(R.string.network_error_please_refresh);
            return;
        }
        if (this.mServices.hospital.isOnline)
        {
            if (this.mServices.hospital.isOpen)
            {
                NV.o(this, HospitalListActivity.class);
                PreferenceUtils.set(getAppContext(), HOSPITAL_PRE_KEY, true);
                return;
            }
            if (!PreferenceUtils.get(getAppContext(), HOSPITAL_PRE_KEY, false).booleanValue())
            {
                NV.o(this, ServicesRegularActivity.class, "c3", getString(R.string.hospital_guidance), "b1", ServicesRegularActivity.SERVICE_WEB_HOSPITAL, "url", this.mServices.hospital.descUrl);
                return;
            }
            NV.o(this, HospitalListActivity.class);
            return;
        }
        showToast(R.string.services_is_not_online);
    }

    /**
     * Follows the personal-doctor shape: an open service shows PersonalVolunteerShowActivity, a
     * closed one shows PersonalVolunteerOpenActivity, and no preference flag is used.
     */
    @ClickResponder(id=2131625520)
    void onClickVolunteer(View view)
    {
        EventTracker.getInstance(getAppContext()).addEvent("\u9996\u9875\u670d\u52a1tab-\u56fe\u6587\u4e49\u8bca");

        if ((this.mServices == null) || (this.mServices.graphVolunteer == null))
        {
            showToast(R.string.network_error_please_refresh);
            return;
        }
        if (this.mServices.graphVolunteer.isOnline)
        {
            if (this.mServices.graphVolunteer.isOpen)
            {
                NV.o(this, PersonalVolunteerShowActivity.class);
                return;
            }
            NV.o(this, PersonalVolunteerOpenActivity.class);
            return;
        }
        showToast(R.string.services_is_not_online);
    }

    @ClickResponder(id=2131625527)
    void onClickTextAsk(View view)
    {
        EventTracker.getInstance(getAppContext()).addEvent("\u9996\u9875\u670d\u52a1tab-\u56fe\u6587\u54a8\u8be2");

        if ((this.mServices == null) || (this.mServices.graph == null))
        {
            showToast(R.string.network_error_please_refresh);
            return;
        }
        if (this.mServices.graph.isOnline)
        {
            if (this.mServices.graph.isOpen)
            {
                NV.o(this, TextProblemListActivity.class);
                PreferenceUtils.set(getAppContext(), TEXT_PRE_KEY, true);
                return;
            }
            if (!PreferenceUtils.get(getAppContext(), TEXT_PRE_KEY, false).booleanValue())
            {
                NV.o(this, ServicesRegularActivity.class, "c3", getString(R.string.payment_text), "b1", ServicesRegularActivity.SERVICE_WEB_TEXT_ASK, "url", this.mServices.graph.descUrl);
                return;
            }
            NV.o(this, TextProblemListActivity.class);
            return;
        }
        showToast(R.string.services_is_not_online);
    }

    @ClickResponder(id=2131625530)
    void onClickPhoneAsk(View view)
    {
        EventTracker.getInstance(getAppContext()).addEvent("\u9996\u9875\u670d\u52a1tab-\u7535\u8bdd\u54a8\u8be2");

        if ((this.mServices == null) || (this.mServices.inquiry == null))
        {
            showToast(R.string.network_error_please_refresh);
            return;
        }
        if (this.mServices.inquiry.isOnline)
        {
            if (this.mServices.inquiry.isOpen)
            {
                NV.o(this, PhoneProblemListActivity.class);
                PreferenceUtils.set(getAppContext(), PHONE_PRE_KEY, true);
                return;
            }
            if (!PreferenceUtils.get(getAppContext(), PHONE_PRE_KEY, false).booleanValue())
            {
                NV.o(this, ServicesRegularActivity.class, "c3", getString(R.string.payment_phone), "b1", ServicesRegularActivity.SERVICE_WEB_PHONE_ASK, "url", this.mServices.inquiry.descUrl);
                return;
            }
            NV.o(this, PhoneProblemListActivity.class);
            return;
        }
        showToast(R.string.services_is_not_online);
    }

    @ClickResponder(id=2131625533)
    void onClickVideoAsk(View view)
    {
        EventTracker.getInstance(getAppContext()).addEvent("\u9996\u9875\u670d\u52a1tab-\u89c6\u9891\u54a8\u8be2");

        if ((this.mServices == null) || (this.mServices.video == null))
        {
            showToast(R.string.network_error_please_refresh);
            return;
        }
        if (this.mServices.video.isOnline)
        {
            if (this.mServices.video.isOpen)
            {
                NV.o(this, VideoProblemListActivity.class);
                PreferenceUtils.set(getAppContext(), VIDEO_PRE_KEY, true);
                return;
            }
            if (!PreferenceUtils.get(getAppContext(), VIDEO_PRE_KEY, false).booleanValue())
            {
                NV.o(this, ServicesRegularActivity.class, "c3", getString(R.string.payment_video), "b1", ServicesRegularActivity.SERVICE_WEB_VIDEO_ASK, "url", this.mServices.video.descUrl);
                return;
            }
            NV.o(this, VideoProblemListActivity.class);
            return;
        }
        showToast(R.string.services_is_not_online);
    }

    @ClickResponder(id=2131625536)
    void onClickOutpatient(View view)
    {
        EventTracker.getInstance(getAppContext()).addEvent("\u9996\u9875\u670d\u52a1tab-\u95e8\u8bca\u9884\u7ea6");

        if ((this.mServices == null) || (this.mServices.registerApply == null))
        {
            showToast(R.string.network_error_please_refresh);
            return;
        }
        if (this.mServices.registerApply.isOnline)
        {
            if (this.mServices.registerApply.isOpen)
            {
                NV.o(this, AddRegListActivity.class);
                PreferenceUtils.set(getAppContext(), ADDREG_PRE_KEY, true);
                return;
            }
            if (!PreferenceUtils.get(getAppContext(), ADDREG_PRE_KEY, false).booleanValue())
            {
                NV.o(this, ServicesRegularActivity.class, "c3", getString(R.string.outpatient), "b1", ServicesRegularActivity.SERVICE_WEB_ADD_REG, "url", this.mServices.registerApply.descUrl);
                return;
            }
            NV.o(this, AddRegListActivity.class);
            return;
        }
        showToast(R.string.services_is_not_online);
    }

    /**
     * This handler and the arbitration, point and group consultation handlers after it never read
     * mServices. They only log and navigate, so they work before any status has arrived.
     */
    @ClickResponder(id=2131625545)
    void onClickCommentProblem(View view)
    {
        EventTracker.getInstance(getAppContext()).addEvent("\u9996\u9875\u670d\u52a1tab-\u70b9\u8bc4\u95ee\u9898");

        NV.o(this, CommentHomeActivity.class);
    }

    @ClickResponder(id=2131625547)
    void onClickArbitration(View view)
    {
        EventTracker.getInstance(getAppContext()).addEvent("\u9996\u9875\u670d\u52a1tab-\u4ef2\u88c1");

        NV.o(this, ArbitrationHomeActivity.class);
    }

    @ClickResponder(id=2131625543)
    void onClickPointProblem(View view)
    {
        EventTracker.getInstance(getAppContext()).addEvent("\u9996\u9875\u670d\u52a1tab-\u79ef\u5206\u95ee\u9898");

        NV.o(this, ProblemListTabActivity.class);
    }

    @ClickResponder(id=2131625540)
    void onClickGroupConsultation(View view)
    {
        EventTracker.getInstance(getAppContext()).addEvent("\u9996\u9875\u670d\u52a1tab-\u4f1a\u8bca\u54a8\u8be2");

        NV.o(this, GroupConsultationListActivity.class);
    }

    /**
     * Dereferences mTitleView, so view binding must already have assigned it by the time this
     * runs.
     */
    @Override
    protected void initView(View view)
    {
        super.initView(view);
        this.mTitleView.setText(R.string.services);
    }

    /**
     * Reloads on every resume, so status changed on another screen is fetched again when the user
     * comes back.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        loadServicesStatus();
    }

    private void loadServicesStatus()
    {
        // Only loads before the first showContent hide the content behind the progress bar.
        if (!this.mContentShow)
        {
            showProgress();
        }
        // The callback is given this fragment. Nothing in this method waits for the result or
        // updates the cells.
        ServicesInfoRequest request = new ServicesInfoRequest(new ServicesLoadCallback(this));
        getScheduler().sendOperation(request);
    }

    /**
     * Does nothing while mServices is null. The index passed to setCellStatus selects the row in
     * that method's icon table, so the order 0 to 7 here must match the table's row order.
     */
    final void setServicesStatus()
    {
        if (this.mServices != null)
        {
            setCellStatus(this.mCycleView, this.mCycleDocStatus, this.mServices.cycleDoc, 0);
            setCellStatus(this.mPersonalDocView, this.mPersonalDocStatus, this.mServices.personalDoc, 1);
            setCellStatus(this.mVolunteerView, this.mVolunteerStatus, this.mServices.graphVolunteer, 2);
            setCellStatus(this.mTextAskView, this.mTextAskStatus, this.mServices.graph, 3);
            setCellStatus(this.mPhoneAskView, this.mPhoneAskStatus, this.mServices.inquiry, 4);
            setCellStatus(this.mVideoAskView, this.mVideoAskStatus, this.mServices.video, 5);
            setCellStatus(this.mOutpatientView, this.mOutpatientStatus, this.mServices.registerApply, 6);
            setCellStatus(this.mHospitalView, this.mHospitalStatus, this.mServices.hospital, 7);
            setConsultationView(this.mServices.groupConsultation);
            setArbitration(this.mServices.arbitration);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the arbitration cell's space in the layout when the service
     * is not open. isOnline is not consulted here.
     */
    private void setArbitration(ServicesInfo.ServiceItem item)
    {
        this.mArbitrationLayout.setVisibility(item.isOpen ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Offline gives the inactive icon and no badge. Online and open gives the active icon with the
     * open badge. Online and closed gives the inactive icon with the close badge. index must be
     * between 0 and 7, or the table lookup throws ArrayIndexOutOfBoundsException.
     */
    private void setCellStatus(ImageView iconView, ImageView statusView, ServicesInfo.ServiceItem item, int index)
    {
        // each row: {icon when offline or closed, icon when open}
        int[][] icons = {
                { R.drawable.services_icon_cycle_doc_dead, R.drawable.services_icon_cycle_doc },
                { R.drawable.services_icon_personal_doc_dead, R.drawable.services_icon_personal_doc },
                { R.drawable.services_icon_volunteer_dead, R.drawable.services_icon_volunteer },
                { R.drawable.services_icon_text_ask_dead, R.drawable.services_icon_text_ask },
                { R.drawable.services_icon_phone_ask_dead, R.drawable.services_icon_phone_ask },
                { R.drawable.services_icon_video_ask_dead, R.drawable.services_icon_video_ask },
                { R.drawable.services_icon_outpatient_dead, R.drawable.services_icon_outpatient },
                { R.drawable.services_icon_hospital_dead, R.drawable.services_icon_hospital } };
        // The badge is made visible first because an earlier offline pass may have set it GONE.
        // Without this, a service coming back online would show no badge.
        statusView.setVisibility(View.VISIBLE);
        if (!item.isOnline)
        {
            iconView.setImageResource(icons[index][0]);
            statusView.setVisibility(View.GONE);
            return;
        }
        if (item.isOpen)
        {
            iconView.setImageResource(icons[index][1]);
            statusView.setImageResource(R.drawable.services_status_icon_open);
            // Only the volunteer cell, index 2, can replace the open badge with the sold-out
            // badge, and only when extraInfo is present and both isIn and isSoldOut are true.
            if ((item.extraInfo != null) && (index == 2) && (item.extraInfo.isIn) && (item.extraInfo.isSoldOut))
            {
                statusView.setImageResource(R.drawable.services_status_icon_sold_out);
            }
            return;
        }
        iconView.setImageResource(icons[index][0]);
        // Only the personal-doctor cell, index 1, shows the new badge, and only while online,
        // closed and marked isNew. Every other closed cell falls through to the close badge.
        if ((index == 1) && (item.isNew))
        {
            statusView.setImageResource(R.drawable.services_status_icon_new);
            return;
        }
        statusView.setImageResource(R.drawable.services_status_icon_close);
    }

    /**
     * Handled apart from setCellStatus because it also toggles mPaymentLine2 and has no new or
     * sold-out badge. When offline, only mPaymentLine2 is hidden; the icon and badge keep whatever
     * an earlier online pass set.
     */
    private void setConsultationView(ServicesInfo.ServiceItem item)
    {
        if (item.isOnline)
        {
            this.mPaymentLine2.setVisibility(View.VISIBLE);
            this.mConsultationStatus.setVisibility(View.VISIBLE);
            if (item.isOpen)
            {
                this.mConsultationView.setImageResource(R.drawable.services_icon_consultation);
                this.mConsultationStatus.setImageResource(R.drawable.services_status_icon_open);
                return;
            }
            this.mConsultationView.setImageResource(R.drawable.services_icon_consultation_dead);
            this.mConsultationStatus.setImageResource(R.drawable.services_status_icon_close);
            return;
        }
        this.mPaymentLine2.setVisibility(View.GONE);
    }

    /**
     * Swaps the content for the progress bar. showContent does the reverse and also sets
     * mContentShow.
     */
    private void showProgress()
    {
        this.mProgressBar.setVisibility(View.VISIBLE);
        this.mContentLayout.setVisibility(View.GONE);
    }

    /**
     * Package-visible and not called inside this class. Once it has run, later loads no longer
     * show the progress bar.
     */
    final void showContent()
    {
        this.mContentShow = true;
        this.mProgressBar.setVisibility(View.GONE);
        this.mContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Lazily creates one OperationSender bound to the hosting activity. Synchronizing on the
     * fragment stops two concurrent callers from each creating a sender.
     */
    protected OperationSender getScheduler()
    {
        synchronized (this)
        {
            if (this.mScheduler == null)
            {
                this.mScheduler = new OperationSender(getActivity());
            }
            return this.mScheduler;
        }
    }

    /**
     * Destroys and drops the sender so that a later getScheduler builds a fresh one. A second call
     * does nothing because of the null check.
     */
    public void closeScheduler()
    {
        synchronized (this)
        {
            if (this.mScheduler != null)
            {
                this.mScheduler.destroy();
                this.mScheduler = null;
            }
            return;
        }
    }

    /**
     * Releases the sender when the fragment is destroyed, after the superclass has run its own
     * onDestroy.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        closeScheduler();
    }
}
