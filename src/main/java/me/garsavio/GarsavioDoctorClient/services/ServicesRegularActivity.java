/*
 * Introduction screen for one service, chosen by mType from the intent. Tapping start opens the
 * matching settings screen for that type and closes this one.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.services.addreg.AddRegSettingActivity;
import me.garsavio.GarsavioDoctorClient.services.cycle.CycleDocSettingActivity;
import me.garsavio.GarsavioDoctorClient.services.hospital.HospitalSettingActivity;
import me.garsavio.GarsavioDoctorClient.services.phone.PhoneProblemSettingActivity;
import me.garsavio.GarsavioDoctorClient.services.text.TextProblemSettingActivity;
import me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CommonWebViewActivity40;

@ContentView(id = R.layout.activity_services_prepare)
public class ServicesRegularActivity extends CommonWebViewActivity40
{
    /**
     * Values 0 to 5 name the six service types; callers pass one as the "b1" extra.
     */
    public static final int SERVICE_WEB_ADD_REG = 4;
    public static final int SERVICE_WEB_CYCLE_DOC = 1;
    public static final int SERVICE_WEB_HOSPITAL = 5;
    public static final int SERVICE_WEB_PHONE_ASK = 2;
    public static final int SERVICE_WEB_TEXT_ASK = 0;
    public static final int SERVICE_WEB_VIDEO_ASK = 3;
    @IntentArgs(key = "b1")
    int mType;

    public ServicesRegularActivity() {
        super();
        // Stays -1 unless the intent carries "b1"; -1 or any other value outside 0 to 5 matches no
        // case, so tapping start does nothing.
        this.mType = -1;
    }

    @ClickResponder(id = R.id.services_prepare_btn_start)
    void onClickServiceStart(final View view) {
        // Each case opens its settings screen and finishes this one, so going back does not return
        // here.
        switch (this.mType) {
            case SERVICE_WEB_TEXT_ASK: {
                // Each settings screen is opened with the same boolean extra, "ba" set to true.
                NV.o(this, TextProblemSettingActivity.class, "ba", true);
                this.finish();
                break;
            }
            case SERVICE_WEB_CYCLE_DOC: {
                NV.o(this, CycleDocSettingActivity.class, "ba", true);
                this.finish();
                break;
            }
            case SERVICE_WEB_PHONE_ASK: {
                NV.o(this, PhoneProblemSettingActivity.class, "ba", true);
                this.finish();
                break;
            }
            case SERVICE_WEB_VIDEO_ASK: {
                NV.o(this, VideoProblemSettingActivity.class, "ba", true);
                this.finish();
                break;
            }
            case SERVICE_WEB_ADD_REG: {
                NV.o(this, AddRegSettingActivity.class, "ba", true);
                this.finish();
                break;
            }
            case SERVICE_WEB_HOSPITAL: {
                NV.o(this, HospitalSettingActivity.class, "ba", true);
                this.finish();
                break;
            }
        }
    }
}
