/*
 * Turns a tap on an item in TongdaoGonghuaInquiryDetailActivity's adapter into a call to NV.o. The
 * call gets NewViewPhotoActivity and the media URL built from the tapped item's path.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.imageViewTouch.NewViewPhotoActivity;

class ImagePreviewClickListener implements OnItemClickListener {
    final TongdaoGonghuaInquiryDetailActivity activity;
    ImagePreviewClickListener(TongdaoGonghuaInquiryDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        try {
            // The adapter item at the tapped position must be a String path. A wrong type or
            // position throws, the catch below swallows it, and the tap then has no effect.
            String imagePath = (String) activity.mAdapter.getItem(position);
            // ServerConfig.getMediaImageUrl turns the stored path into the URL passed under the
            // key "c2".
            NV.o(activity, NewViewPhotoActivity.class, "c2", ServerConfig.getMediaImageUrl(imagePath));
        } catch (Exception e) {
            
        }
    }
}
