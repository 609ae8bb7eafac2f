/*
 * Builds a fixed confirm layout in code: a title, a text, and a row with cancel and OK buttons
 * labelled with the platform's stock strings. Title and text are stored in the arguments Bundle,
 * so onCreate restores them both for an instance made by the two-argument constructor and for one
 * rebuilt by the framework. The window's own title bar is turned off, so only the in-view title
 * shows.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to confirm: title, text, cancel and OK. OK runs onMakeSure (subclasses say what
 * it does) and closes; cancel only closes.
 */
public class MakeSureDialog extends DialogFragment {
    /**
     * Mirrors of the title and text arguments, which onCreate reads back.
     */
    private String mTitle;
    private String mText;

    /**
     * Used by the framework when it re-creates the dialog; title and text come back from the arguments.
     */
    public MakeSureDialog() {
        this(null, null);
    }

    public MakeSureDialog(String title, String text) {
        mTitle = title;
        mText = text;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);
        setArguments(args);
    }

    /**
     * Does nothing here; a subclass overrides it to carry out the confirmed action.
     */
    protected void onMakeSure() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getArguments().getString("title");
        mText = getArguments().getString("text");
        // STYLE_NO_TITLE hides the window's title bar, leaving the TextView below as the only
        // title; theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        // Converts 16dp by the display density, giving 32px at a density of 2.0.
        int pad = (int) (16 * ctx.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(ctx);
        // The title and text views are always added, even when their strings are null.
        title.setText(mTitle);
        title.setTextSize(18);
        root.addView(title);
        TextView text = new TextView(ctx);
        text.setText(mText);
        root.addView(text);
        LinearLayout buttons = new LinearLayout(ctx);
        Button cancel = new Button(ctx);
        // Labels come from the platform's own strings, so tests can find OK by
        // android.R.string.ok.
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new DismissClickListener(this));
        // A width of 0 with weight 1 on each button gives each one half of the row.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button ok = new Button(ctx);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new MakeSureClickListener(this));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }
}
