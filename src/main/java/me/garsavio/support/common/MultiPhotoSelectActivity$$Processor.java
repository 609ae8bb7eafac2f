/*
 * Applies MultiPhotoSelectActivity's annotations at runtime: it finds the layout, binds the view
 * fields, wires the preview click and copies intent extras into fields. Every lookup uses a
 * resource or key name string, so renaming a layout, view id or extra key means changing the
 * matching string here and in the annotation.
 */
package me.garsavio.support.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.common.PhotoPickerParams.PhotoSelectOptions;

public class MultiPhotoSelectActivity$$Processor<T extends MultiPhotoSelectActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T object, Context context) {
        // getIdentifier returns 0 when no layout has this name in the app package.
        return object.getResources().getIdentifier("act_multi_photo_select", "layout",
                context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T object) {
        View view;
        view = getView(object, "multi_photo_select_tv_preview", null);
        if (view != null) {
            // Automatically generated code
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read when the click happens, after the assignment below has
                    // run, so onPreview receives the bound TextView.
                    object.onPreview(object.mTVPreview);
                }

            });
        }


        object.mGVPhotoSelect = (GridView) getView(object, "multi_photo_select_gv", object.mGVPhotoSelect);
        object.mTVPreview = (TextView) getView(object, "multi_photo_select_tv_preview", object.mTVPreview);
        object.mTVSubmit = (TextView) getView(object, "multi_photo_select_tv_submit", object.mTVSubmit);
    }

    @Override
    protected void parseExtrasInternal(T object, Bundle extras) {
        // With a null bundle or absent keys the fields keep their values, and onCreate then falls
        // back to default PhotoSelectOptions.
        if(extras != null) {
            if(extras.containsKey("arg_data")) {
                // The casts throw ClassCastException if a caller puts a different type under these
                // keys.
                object.mPhotoSelectParams = (PhotoSelectOptions) extras.get("arg_data");
            }
            if(extras.containsKey("arg_image_local")) {
                object.mAleadySelectedUri = (ArrayList<String>) extras.get("arg_image_local");
            }
        }
    }

}
