/*
 * Each helper builds one intent and passes it either to start or to startForResult. start adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. startForResult dispatches on the
 * type of from, so the result reaches that caller's onActivityResult. When no app handles an
 * intent, the ActivityNotFoundException is printed and nothing else happens, so callers get no
 * sign of failure.
 */
package me.garsavio.support.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

/**
 * Hands work to other apps by intents: install a downloaded apk, camera / gallery, dialer,
 * contacts, SMS, viewers. {@code from} is an Activity, a support Fragment or a framework Fragment;
 * results come back to it.
 */
public class ApkInstaller {

    public static void installApp(Context context, Uri apkUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the context may be an application context. The read grant
        // lets the installer open a content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    public static void takePhoto(Object from, int requestCode) {
        takePhoto(from, requestCode, null);
    }

    /**
     * @param output where the camera writes the full-size picture (null: a thumbnail in the result)
     */
    public static void takePhoto(Object from, int requestCode, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without EXTRA_OUTPUT, the camera returns only a small thumbnail in the result data.
        if (output != null)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        startForResult(from, intent, requestCode);
    }

    public static void choosePhoto(Object from, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startForResult(from, intent, requestCode);
    }

    public static void makeCall(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void savePhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        start(context, intent);
    }

    public static void sendSms(Context context, String phone, String text) {
        // A null phone becomes "smsto:", which leaves the recipient for the user to choose.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        intent.putExtra("sms_body", text);
        start(context, intent);
    }

    public static void viewUri(Context context, String uri) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public static void openVideo(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void startForResult(Object from, Intent intent, int requestCode) {
        try {
            // The result goes to the caller that started the intent. An unsupported from throws
            // IllegalArgumentException, which the catch below does not catch.
            if (from instanceof android.support.v4.app.Fragment)
                ((android.support.v4.app.Fragment) from).startActivityForResult(intent, requestCode);
            else if (from instanceof android.app.Fragment)
                ((android.app.Fragment) from).startActivityForResult(intent, requestCode);
            else if (from instanceof Activity)
                ((Activity) from).startActivityForResult(intent, requestCode);
            else
                throw new IllegalArgumentException("cannot start for result from " + from);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
