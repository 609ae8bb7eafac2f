/*
 * Shows star doctors as a list of cards. onCreate hides the banner and intro, shows a loading
 * dialog and starts a DoctorStarLoader whose status listener is given this activity. updateView
 * then rebuilds the detail container with one card per DoctorCard and reveals the banner and
 * intro. Each card shows the avatar, name, clinic and title, intro and guide text, uses a
 * background chosen by doctor type, and gets a StarsItemClickListener for that card.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.clinic.DoctorCard;
import me.garsavio.clinic.DoctorStarLoader;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(id = R.layout.activity_star_doctor)
public class StarsEntryActivity extends CYBaseCompatActivity {
    @ViewBinding(id = R.id.star_doctor_banner)
    protected ImageView mBannerView;
    @ViewBinding(id = R.id.star_doctor_detail)
    protected ViewGroup mRootLayout;
    @ViewBinding(id = R.id.star_doctor_intro)
    protected View mStarDoctorIntroLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.star_doctor);
        // Hidden so they appear only together with the loaded cards in updateView.
        this.mBannerView.setVisibility(View.GONE);
        this.mStarDoctorIntroLayout.setVisibility(View.GONE);
        loadData();
    }

    /**
     * Package-private, so classes in this package such as the status listener can call it; the
     * loader gets the application context rather than the activity.
     */
    final void loadData() {
        showDialog(R.string.loading_hint, "loading");
        DoctorStarLoader loader = new DoctorStarLoader(getApplicationContext());
        loader.setOnModelStatusChangedListener(new StarsModelStatusListener(this));
        loader.loadData();
    }

    private View inflateView(DoctorCard doctorCard) {
        View cellView = getLayoutInflater().inflate(R.layout.cell_star_doctor_item, null);
        WebImageView localWebImageView = (WebImageView) cellView.findViewById(R.id.cell_star_doctor_avatar);
        TextView nameView = (TextView) cellView.findViewById(R.id.cell_star_doctor_name);
        TextView titleView = (TextView) cellView.findViewById(R.id.cell_star_doctor_title);
        TextView introView = (TextView) cellView.findViewById(R.id.cell_star_doctor_detail);
        TextView guideView = (TextView) cellView.findViewById(R.id.cell_star_doctor_how);
        View cardLayout = cellView.findViewById(R.id.cell_star_doctor_layout);
        View avatarBackground = cellView.findViewById(R.id.cell_star_doctor_avatar_bg);
        // Types "popular" and "service" get their own backgrounds; any other type gets the
        // operation background.
        if (doctorCard.mDoctorType.equals("popular")) {
            avatarBackground.setBackgroundResource(R.drawable.star_doctor_popular);
        } else if (doctorCard.mDoctorType.equals("service")) {
            avatarBackground.setBackgroundResource(R.drawable.star_doctor_service);
        } else {
            avatarBackground.setBackgroundResource(R.drawable.star_doctor_operation);

        }
        localWebImageView.setImageURL(ServerConfig.getMediaImageUrl(doctorCard.mDoctorImage), this);
        nameView.setText(doctorCard.mDoctorName);
        // Empty clinic shows the title alone. Clinic "A" with title "B" shows "A，B" with a
        // full-width comma. A clinic with an empty title leaves the title view unset, so it keeps
        // its layout text.
        if (doctorCard.mClinicName.length() == 0) {
            titleView.setText(doctorCard.mDoctorTitle);
        } else if (doctorCard.mDoctorTitle.length() != 0) {
            titleView.setText(String.format("%s，%s", doctorCard.mClinicName, doctorCard.mDoctorTitle));
        }
        introView.setText(doctorCard.mDoctorIntro);
        guideView.setText(doctorCard.mDoctorGuide);
        cardLayout.setOnClickListener(new StarsItemClickListener(this, doctorCard));
        return cellView;
    }

    /**
     * Clears the container first, so a repeat call replaces the cards instead of appending. Cards
     * are added in list order, and an empty list still reveals the banner and intro.
     */
    final void updateView(ArrayList<DoctorCard> paramArrayList) {
        this.mRootLayout.removeAllViews();
        Iterator<DoctorCard> localIterator = paramArrayList.iterator();
        while (localIterator.hasNext()) {
            DoctorCard localDoctorCard = localIterator.next();
            this.mRootLayout.addView(inflateView(localDoctorCard));
        }
        this.mBannerView.setVisibility(View.VISIBLE);
        this.mStarDoctorIntroLayout.setVisibility(View.VISIBLE);
    }
}
