/*
 * Static helpers that make a view react visually to pressed and disabled states. Backgrounds and
 * compound drawables are wrapped in ColorStateDrawable, and text colors become a ColorStateList
 * built from the same state sets and the same 75% darkening from multiple.
 */
package me.garsavio.foundation.stateful;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.StateSet;
import android.view.View;
import android.widget.TextView;

public class StatefulViews {
    static final int[] STATE_ENABLE = new int[]{16842910};
    /**
     * Holds STATE_ENABLE's id plus one more, so any check against this set must come before the
     * STATE_ENABLE check.
     */
    static final int[] STATE_PRESSED = new int[]{16842919, 16842910};

    public StatefulViews() {
    }

    public static void makeViewStateful(View view) {
        view.setBackgroundDrawable(genStatefulDrawable(view.getBackground()));
        if(view instanceof TextView) {
            TextView tv = (TextView)view;
            makeTextColorStateful(tv);
            makeCompoundStateful(tv);
        }

    }

    public static void makeCompoundStateful(TextView tv) {
        // -1 falls outside every index, so all four drawables are wrapped.
        makeCompoundStateful(tv, -1);
    }

    public static void makeCompoundStateful(TextView tv, int index) {
        Drawable[] drawables = tv.getCompoundDrawables();
        if(index >= 0 && index < drawables.length) {
            drawables[index] = genStatefulDrawable(drawables[index]);
        } else {
            for(int sd = 0; sd < drawables.length; ++sd) {
                drawables[sd] = genStatefulDrawable(drawables[sd]);
            }
        }

        // Null slots stay null, since genStatefulDrawable returns null unchanged.
        tv.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static void makeTextColorStateful(TextView tv) {
        int normalColor = tv.getCurrentTextColor();
        // A ColorStateList uses the first row that matches, so pressed comes first and the
        // wildcard row catches disabled states.
        int[][] states = new int[][]{STATE_PRESSED, STATE_ENABLE, StateSet.WILD_CARD};
        int[] colors = new int[]{multiple(normalColor, 0.75F), normalColor, -3355444};
        ColorStateList csl = new ColorStateList(states, colors);
        tv.setTextColor(csl);
    }

    public static void makeTextColorStateful(TextView tv, int normalColor) {
        int[][] states = new int[][]{STATE_PRESSED, STATE_ENABLE, StateSet.WILD_CARD};
        int[] colors = new int[]{multiple(normalColor, 0.75F), normalColor, -3355444};
        ColorStateList csl = new ColorStateList(states, colors);
        tv.setTextColor(csl);
    }

    public static Drawable genStatefulDrawable(Drawable drawable) {
        // Drawables that are already wrapped are returned as is, so repeated calls don't nest
        // wrappers.
        if(drawable != null && !(drawable instanceof ColorStateDrawable)) {
            return new ColorStateDrawable(drawable);
        } else {
            return drawable;
        }
    }

    /**
     * Scales each channel and drops alpha: rgb(200, 100, 40) at 0.75 gives rgb(150, 75, 30), fully
     * opaque.
     */
    static int multiple(int color, float delta) {
        int r = (int)((float) Color.red(color) * delta);
        int g = (int)((float)Color.green(color) * delta);
        int b = (int)((float)Color.blue(color) * delta);
        return Color.rgb(r, g, b);
    }
}
