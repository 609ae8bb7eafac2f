/*
 * Wraps one drawable in a state list whose pressed, enabled and fallback entries all point at that
 * same drawable. Changing state therefore never swaps the picture; onStateChange recolors it
 * instead: darker when pressed, the original color when enabled, grey otherwise. Plain
 * ColorDrawables are recolored directly, and any other drawable gets a color filter.
 */
package me.garsavio.foundation.stateful;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

class ColorStateDrawable extends StateListDrawable {
    /**
     * Color captured at construction. It stays 0 for non-ColorDrawable input, where it is never
     * read.
     */
    private int originalColor;

    public ColorStateDrawable(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            this.originalColor = ((ColorDrawable)drawable).getColor();
        }

        this.addState(StatefulViews.STATE_PRESSED, drawable);
        this.addState(StatefulViews.STATE_ENABLE, drawable);
        this.addState(StateSet.WILD_CARD, drawable);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // Pressed is tested first because STATE_PRESSED also holds STATE_ENABLE's id, so a pressed
        // set matches both.
        if(StateSet.stateSetMatches(StatefulViews.STATE_PRESSED, stateSet)) {
            if(this.getCurrent() instanceof ColorDrawable) {
                ((ColorDrawable)this.getCurrent()).setColor(StatefulViews.multiple(this.originalColor, 0.75F));
            } else {
                this.setColorFilter(-3355444, PorterDuff.Mode.MULTIPLY);
            }
        } else if(StateSet.stateSetMatches(StatefulViews.STATE_ENABLE, stateSet)) {
            if(this.getCurrent() instanceof ColorDrawable) {
                ((ColorDrawable)this.getCurrent()).setColor(this.originalColor);
            } else {
                this.setColorFilter(null);
            }
        } else if(this.getCurrent() instanceof ColorDrawable) {
            ((ColorDrawable)this.getCurrent()).setColor(Color.LTGRAY);
        } else {
            this.setColorFilter(-3355444, PorterDuff.Mode.SRC_IN);
        }

        return super.onStateChange(stateSet);
    }
}
