/*
 * Holds the check view and saved host that MockHostClickListener reads through package access.
 */
package me.garsavio.support.debug;

import android.app.Activity;
import android.widget.CheckedTextView;

public class MockHostToggle {

    private static final String RAP_HOST = "http://mock.example/mockjsdata/17";
    CheckedTextView mRapView;
    static String sSavedHost = null;

    public void init(Activity root) {
    }
}
