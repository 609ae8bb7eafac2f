/*
 * Keeps one random token per phone in a process-wide map and sends that token by SMS to a number
 * read from app resources. The outcome is reported through a single broadcast action. getRegToken
 * returns the same token whether it is called before or after sendFastRegSMS.
 */
package me.garsavio.cyauth.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import java.util.HashMap;
import java.util.UUID;

import me.garsavio.auth.AuthManager;

/**
 * Register by SMS: the phone sends a one-off token to the register number (string resource
 * "sms_register_receiver"); the server is then asked with the same token whether the account
 * exists. The send result comes back as the AuthManager.ACTION_SMS_SENT broadcast.
 */
public class RegisterSmsHelper {

    /**
     * Static and guarded by its own monitor, so all callers in the process share one token per
     * phone. Nothing here removes entries.
     */
    private static final HashMap<String, String> sTokens = new HashMap<String, String>();

    public static String getRegToken(String phone) {
        synchronized (sTokens) {
            String token = sTokens.get(phone);
            if (token == null) {
                // A UUID string has 36 characters including four dashes, so the token is 32 hex
                // characters.
                token = UUID.randomUUID().toString().replace("-", "");
                sTokens.put(phone, token);
            }
            return token;
        }
    }

    public static String getSMSRegisterReceiverNumber(Context context) {
        int id = context.getResources().getIdentifier("sms_register_receiver", "string", context.getPackageName());
        // getIdentifier returns 0 when no such string resource exists. The empty result then sends
        // sendFastRegSMS down its failure path.
        return id == 0 ? "" : context.getString(id);
    }

    public static void sendFastRegSMS(Context context, String mobile) {
        String receiver = getSMSRegisterReceiverNumber(context);
        if (receiver.length() == 0) {
            // No register number configured: report the send as failed.
            context.sendOrderedBroadcast(new Intent(AuthManager.ACTION_SMS_SENT), null, null, null,
                    Activity.RESULT_CANCELED, null, null);
            return;
        }
        PendingIntent sent = PendingIntent.getBroadcast(context, AuthManager.REQCODE_SMS_SENT,
                new Intent(AuthManager.ACTION_SMS_SENT), PendingIntent.FLAG_IMMUTABLE);
        SmsManager.getDefault().sendTextMessage(receiver, null,
                getRegToken(mobile), sent, null);
    }
}
