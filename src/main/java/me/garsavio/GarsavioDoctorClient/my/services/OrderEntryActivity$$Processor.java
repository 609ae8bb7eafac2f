/*
 * Prepares an OrderEntryActivity. It resolves the activity_common_web_view_40 layout by name in
 * the app's package and copies an OrderInfo from the launch extras into mOrderInformation.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.GarsavioDoctorClient.my.MyInformation.OrderInfo;

public class OrderEntryActivity$$Processor<T extends OrderEntryActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
    @Override
    protected int layoutResource(T object, Context context) {
        return object.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal( T object, Bundle extras) {
        if (extras != null) {
            // Without the arg_data key the field keeps its prior value; when the key is present,
            // the stored object is cast straight to OrderInfo.
            if (extras.containsKey("arg_data")) {
                object.mOrderInformation = (OrderInfo) extras.get("arg_data");
            }
        }
    }
}
