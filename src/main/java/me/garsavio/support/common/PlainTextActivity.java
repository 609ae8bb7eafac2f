/*
 * Shows a screen with a title and a block of plain text. Both arrive as intent extras under keys
 * c3 and c0 and, like the content view, are bound to fields through annotations.
 */
package me.garsavio.support.common;

import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(idStr = "activity_plain_text")
public class PlainTextActivity extends CYBaseCompatActivity {

    @IntentArgs(key="c3")
    protected String mTITLE;

    @IntentArgs(key="c0")
    protected String mText;

    @ViewBinding(idStr = "plain_text_tv_content")
    protected TextView mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If an extra was missing, its field keeps its default of null, which is then passed
        // straight to setTitle or setText.
        setTitle(mTITLE);
        mContentView.setText(mText);
    }
}
