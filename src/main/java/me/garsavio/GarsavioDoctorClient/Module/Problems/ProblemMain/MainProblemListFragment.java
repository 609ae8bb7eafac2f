package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorFragment;
import me.garsavio.GarsavioDoctorClient.Global.BadgeManager;
import me.garsavio.GarsavioDoctorClient.Module.Advertisement.Data.AdInfo;
import me.garsavio.GarsavioDoctorClient.Module.Advertisement.Data.AdInfoManager;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.Utility.Image.WebImageViewFitX;
import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.G7Annotation.Annotation.BroadcastAction;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

/**
 * “主菜单—问题列表”Fragment， 包含“新提问”、“未回复”、“已回复”三类问题列表。 该Fragment为集合Fragment。
 */
@ContentView(id = R.layout.fragment_problem_list_main)
public class MainProblemListFragment extends CYDoctorFragment {
    protected int mSelectedIndex = 0;

    /**
     * Always holds the three child lists in segment order: index 0 new, 1 unreplied, 2 answered.
     * mSelectedIndex indexes into it.
     */
    protected ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>(3);
    //SharePerference 文件名
    final public static String SP_NAME = "ad_info";
    //hide time
    final public static String UNTIL_TIME = "until_time";

    @ViewBinding(id = R.id.banner_ad_layout)
    RelativeLayout mBannerLayout;
    @ViewBinding(id = R.id.banner_ad_imageview_main)
    private WebImageViewFitX mBannerImage;
    @ViewBinding(id = R.id.banner_ad_imageview_close)
    private ImageView mBannerClose;

    @Override
    public void onResume() {
        super.onResume();
        updateBadges();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String[] texts = { getString(R.string.all_questions), getString(R.string.unreplied_questions),
                getString(R.string.replied_questions) };
        getNavigationBar().setCenterSegmentButton(texts, getSegmentButtonListener());
        getNavigationBar().setCenterSegementIndex(mSelectedIndex);
        getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        getNavigationBar().setRightButton("快捷电话", new RightButtonListener(this));


        ViewBinder.bindView(view, this);
        AdInfo problemPageAdInfo = AdInfoManager.getLocalAdInfos(getActivity()).problemPageAdInfo;

        // The banner shows only when the ad has an image and its hide-until time has passed.
        // Otherwise the layout is GONE, so it takes no space.
        if (TextUtils.isEmpty(problemPageAdInfo.image) == false && canShowAd()) {
            mBannerImage.setImageURL(problemPageAdInfo.image, getActivity());
            mBannerLayout.setVisibility(View.VISIBLE);
            mBannerClose.setOnClickListener(new BannerCloseListener(this, problemPageAdInfo));
            mBannerLayout.setOnClickListener(new BannerClickListener(this, problemPageAdInfo));
        } else {
            mBannerLayout.setVisibility(View.GONE);
        }

        // Filled before showSelectedFragment, which reads mFragmentList.get(mSelectedIndex) and
        // would throw on an empty list.
        for (int index = 0; index < 3; ++index) {
            mFragmentList.add(createFragment(index));
        }

        showSelectedFragment();
    }

    /**
     * Badges refresh both on resume and whenever the ACTION_BADGE_LOADED broadcast arrives.
     */
    @BroadcastAction(action = "ACTION_BADGE_LOADED")
    protected void badgeRefreshed(Context context, Intent intent) {
        updateBadges();
    }

    /**
     * 判断是否可以显示广告
     */
    private boolean canShowAd() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        // untilTime is an epoch-millisecond timestamp. It is 0 when never stored, so by default
        // the ad can show.
        long untilTime = sharedPreferences.getLong(UNTIL_TIME, 0);
        // 获取后台的x时间，单位分钟
        long xTime = sharedPreferences.getInt("problem_page_xtime", 0);
        long currentTime = System.currentTimeMillis();
        // 后台把x值改小后，将超出新间隔的untilTime截断为当前时间加x分钟
        if (xTime > 0 && untilTime > currentTime + xTime * 60 * 1000) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(UNTIL_TIME, currentTime + xTime * 60 * 1000);
            editor.commit();
        }

        // The comparison is strict, so the ad stays hidden at the exact until moment.
        if (currentTime > untilTime) {
            return true;
        }
        return false;
    }

    private View.OnClickListener getSegmentButtonListener() {
        return new SegmentButtonListener(this);
    }

    /**
     * @param last
     *            下次展示时间距当前时间间隔，单位毫秒
     */
    final void updateUntilTime(long last) {
        // 更新广告时间
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // last is in milliseconds; for example, 3,600,000 hides the banner for one hour. commit
        // writes synchronously, so the next canShowAd sees the new value.
        long nextTime = System.currentTimeMillis() + last;
        editor.putLong(UNTIL_TIME, nextTime);
        editor.commit();
    }

    protected Fragment createFragment(int index) {
        RemoteDataList2Fragment fragment = null;
        // Index 1, or any index other than 0 and 2, yields the unreplied list. It is the only
        // child given a load listener.
        if (index == 0) {
            fragment = new MainProblemListNewFragment();
        } else if (index == 2) {
            fragment = new MainProblemListAnsweredFragment();
        } else {
            MainProblemListUnrepliedFragment unrepliedFragment = new MainProblemListUnrepliedFragment();
            fragment = unrepliedFragment;

            unrepliedFragment.setLoadRemoteDataListener(new UnrepliedLoadListener(this));
        }

        return fragment;
    }

    protected String getSectionName() {
        String temp = null;
        switch (mSelectedIndex) {
            case 0://新提问
                temp = "New Problems";
                break;
            case 1://未回复
                temp = "Unreplied Problems";
                break;
            // Any index other than 0 and 1 reports as replied.
            default: //已回复
                temp = "Replied Problems";
                break;
        }
        return temp;
    }

    protected void showSelectedFragment() {
        // Every child is added under the same tag, so findFragmentByTag returns whichever child is
        // showing and it can be swapped out.
        String tag = this.getClass().getSimpleName();

        FragmentManager fm = getChildFragmentManager();
        Fragment lastFragment = fm.findFragmentByTag(tag);
        Fragment curFragment = mFragmentList.get(mSelectedIndex);

        // Reselecting the segment already shown does nothing. Otherwise the old child is removed
        // and the new one added in one transaction.
        if (lastFragment != curFragment) {
            FragmentTransaction ft = fm.beginTransaction();
            if (lastFragment != null) {
                ft.remove(lastFragment);
            }

            ft.add(R.id.refreshablelist_layout_fragment_container, curFragment, tag);
            ft.commit();
        }
    }

    protected void updateBadges() {
        BadgeManager bm = UserManager.getUser(getActivity()).getBadgeManager();
        getNavigationBar().setCenterSegmentCount(0, 0);
        getNavigationBar().setCenterSegmentCount(0, 1);
        getNavigationBar().setCenterSegmentCount(0, 2);

        // Only the unreplied segment (index 1) gets a number, taken from the badge manager.
        getNavigationBar().setTabsNumNotification(bm.getUnrepliedProBadge(), 1);
    }
}
