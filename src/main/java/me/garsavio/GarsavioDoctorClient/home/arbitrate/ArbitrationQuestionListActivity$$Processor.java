/*
 * Copies the "type" extra into ArbitrationQuestionListActivity.mType when extras are present.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ArbitrationQuestionListActivity$$Processor<T extends ArbitrationQuestionListActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // The current mType, "" by default, is the fallback when the key is absent.
            target.mType = extras.getString("type", target.mType);
        }
    }
}
