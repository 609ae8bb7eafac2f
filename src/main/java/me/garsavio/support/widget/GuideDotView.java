/*
 * Draws a row of dotNum filled circles whose radius is half the view height, the first touching
 * the left edge and the last touching the right, with the dot at position painted in one color and
 * the rest in another; both setters trigger a redraw.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import me.garsavio.support.R;

public class GuideDotView extends View {
    public GuideDotView(Context context) {
        super(context);
    }

    public GuideDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideDotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int dotNum = 3; // dot number
    private int position = 0; // selected dot position
    private Paint paint = new Paint(); // initiate a painter

    // draw the dots, evenly spaced across the width
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        int radius = getHeight() / 2;
        int offset = getWidth() - radius * 2;

        // calc dot offset
        if (dotNum > 1) {
            // Gap between dot centers; e.g. width 100, height 10 and 3 dots give radius 5 and
            // offset 45, so centers fall at 5, 50 and 95. With one dot only i = 0 is drawn, so
            // offset goes unused.
            offset = (getWidth() - radius * 2) / (dotNum - 1);
        }

        paint.setAntiAlias(true);

        for (int i = 0; i < dotNum; i++) {
            // selected dot
            if (i == position) {
                paint.setColor(getResources().getColor(R.color.A1));
            }else {// other dots
                paint.setColor(getResources().getColor(R.color.dot));
            }
            canvas.drawCircle(i * offset + radius, radius, radius, paint);
        }
    }

    // set selected dot position
    public void setPosition(int index) {
        this.position = index;
        invalidate();
    }

    // set dots number
    public void setDotNum(int dotNum) {
        this.dotNum = dotNum;
        invalidate();
    }
}
