/*
 * Shows a list whose first row is the badge summary and whose other rows are service items; the
 * adapter picks each row's view holder by item class. Automatic loading is turned off, and
 * onResume calls onRefresh, so the list reloads each time the screen comes back. getListFromData
 * flattens the response, copies price info onto the badge row and marks every item with whether a
 * price is set.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class ServiceListFragment extends CYListFragment<ServiceItem> {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getAdapter().addViewHolder(ServiceItem.class, ServiceListViewHolder.class);
        getAdapter().addViewHolder(BadgeInfo.class, ServiceBadgeViewHolder.class);
        setAutoLoadingFlag(false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getListView().setDivider(getResources().getDrawable(android.R.color.transparent));
        // The divider height is in pixels, not dp.
        getListView().setDividerHeight(60);
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        return new ObjectRequest("/personal_doctor/primary_doctor/doctor/vertical_service_info_list/", ServiceListData.class, getWebOperationCallback(start));
    }

    /**
     * Copies the price fields into a new DocPriceInfo on the badge info so the badge row can show
     * the price summary. When the response has no price info, the badge keeps whatever mPriceInfo
     * it was parsed with.
     */
    @Override
    public Object getListFromData(Object data) {
        List arrayList = new ArrayList();
        ServiceListData serviceListData = (ServiceListData)data;
        if(serviceListData.mPriceInfo!=null){

            serviceListData.mBadgeInfo.mPriceInfo = new DocPriceInfo();
            serviceListData.mBadgeInfo.mPriceInfo.mMonth = serviceListData.mPriceInfo.mMonth;
            serviceListData.mBadgeInfo.mPriceInfo.mMonth3 = serviceListData.mPriceInfo.mMonth3;
            serviceListData.mBadgeInfo.mPriceInfo.mMonth6 = serviceListData.mPriceInfo.mMonth6;
            serviceListData.mBadgeInfo.mPriceInfo.mWeek = serviceListData.mPriceInfo.mWeek;
            serviceListData.mBadgeInfo.mPriceInfo.mYear = serviceListData.mPriceInfo.mYear;
        }
        // The badge info is added first, so the summary row sits above every service row.
        arrayList.add(serviceListData.mBadgeInfo);
        if(!(serviceListData == null || serviceListData.infoList == null)){
            for(ServiceItem serviceItem : serviceListData.infoList){
                serviceItem.hasSetPrice = serviceListData.hasPriceSet();
                arrayList.add(serviceItem);
            }
        }

        return arrayList;
    }
}
