/*
 * Shows the list of featured doctors. On create the banner and intro views are hidden, and
 * loadData shows a loading dialog and sends a ListWebOperation to "/clinic/doctor_star". That
 * operation parses DoctorCard items and reports to StarDoctorLoadCallback, which is given this
 * activity. updateView rebuilds the detail container with one inflated cell per card and only then
 * reveals the banner and intro, so those stay hidden until a list has been applied.
 */
package me.garsavio.GarsavioDoctorClient.Module.StarDoctor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.Common.Network.ListWebOperation;
import me.garsavio.clinic.DoctorCard;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 明星医生
 */
@ContentView(id = R.layout.activity_star_doctor)
public class StarDoctorActivity extends CYDoctorNetworkActivity {

    @ViewBinding(id = R.id.star_doctor_banner)
    private ImageView mBannerView;

    @ViewBinding(id = R.id.star_doctor_intro)
    private View mStarDoctorIntroLayout;

    @ViewBinding(id = R.id.star_doctor_detail)
    private ViewGroup mRootLayout;

    /**
     * Builds one cell for a card: it picks the avatar background by doctor type, loads the avatar
     * from the media URL, fills the text fields and wires the intro click.
     */
    private View inflateView(DoctorCard item) {
        View view = this.getLayoutInflater().inflate(R.layout.cell_star_doctor_item, null);

        WebImageView avatarView = (WebImageView) view.findViewById(R.id.cell_star_doctor_avatar);
        TextView txtName = (TextView) view.findViewById(R.id.cell_star_doctor_name);
        TextView txtHospital = (TextView) view.findViewById(R.id.cell_star_doctor_title);
        TextView txtIntro = (TextView) view.findViewById(R.id.cell_star_doctor_detail);
        TextView txtIntroTip = (TextView) view.findViewById(R.id.cell_star_doctor_how);
        View introLayout = view.findViewById(R.id.cell_star_doctor_layout);
        View avatarBg = view.findViewById(R.id.cell_star_doctor_avatar_bg);

        // "popular" and "service" each get their own background; any other type value falls to the
        // operation background. A null mDoctorType would throw here.
        if (item.mDoctorType.equals("popular")) {
            avatarBg.setBackgroundResource(R.drawable.star_doctor_popular);
        } else if (item.mDoctorType.equals("service")) {
            avatarBg.setBackgroundResource(R.drawable.star_doctor_service);
        } else
        {
            avatarBg.setBackgroundResource(R.drawable.star_doctor_operation);
        }

        avatarView.setImageURL(ServerConfig.getMediaImageUrl(item.mDoctorImage), this);
        txtName.setText(item.mDoctorName);
        // With no clinic name, only the title is shown. With both set, the text is "clinic，title"
        // with a full-width comma, e.g. "A" and "B" give "A，B". With a clinic but no title, the
        // text is never set and keeps the layout's default. A null name or title throws on
        // length().
        if(item.mClinicName.length() == 0)
        {
            txtHospital.setText(item.mDoctorTitle);
        }
        else
        {
            if(item.mDoctorTitle.length() != 0)
            {
                txtHospital.setText(String.format("%s，%s", item.mClinicName, item.mDoctorTitle));
            }
        }
        txtIntro.setText(item.mDoctorIntro);
        txtIntroTip.setText(item.mDoctorGuide);

        // The listener is given this card, so a tap on the intro area acts on this particular
        // doctor.
        introLayout.setOnClickListener(new StarDoctorItemClickListener(this, item));

        return view;
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // The dialog is opened here under the tag "loading"; closing it is not done in this
        // method.
        showDialog(R.string.loading_hint, "loading");
        ListWebOperation getRequest = new ListWebOperation("/clinic/doctor_star", DoctorCard.class,
                new StarDoctorLoadCallback(this));
        getRequest.sendOperation(this.getScheduler());
    }

    /**
     * 更新UI
     *
     * @param starDoctorLists 要更新的数据
     */
    final void updateView(ArrayList<DoctorCard> starDoctorLists) {
        // Clearing first means a repeated update replaces the cells instead of appending
        // duplicates.
        mRootLayout.removeAllViews();
        for (DoctorCard star : starDoctorLists) {
            mRootLayout.addView(inflateView(star));
        }
        mBannerView.setVisibility(View.VISIBLE);
        mStarDoctorIntroLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        mBannerView.setVisibility(View.GONE);
        mStarDoctorIntroLayout.setVisibility(View.GONE);

        getNavigationBar().setTitle("明星医生");

        loadData();
    }

    @Override
    public void retryLoadingList() {
    }

}
