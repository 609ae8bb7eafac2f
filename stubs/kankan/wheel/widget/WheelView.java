// Stand-in for android-wheel's WheelView (kankan.wheel.widget, obfuscated): holds the adapter
// and the current item and draws the current item's text; a tap on the upper/lower half moves one item up/down
// and tells the changing listeners. a()/f() (set-up/reset before a reload) need nothing here.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelViewAdapter adapter;
    private int currentItem;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** addChangingListener. */
    public void a(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    /** setViewAdapter: starts again at the first item. */
    public void a(WheelViewAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    /** getViewAdapter. */
    public WheelViewAdapter b() {
        return adapter;
    }

    /** getCurrentItem. */
    public int e() {
        return currentItem;
    }

    public void a() {}

    public void f() {}

    private void moveTo(int index) {
        if (adapter == null || index < 0 || index >= adapter.a() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener l : new ArrayList<>(listeners)) {
            l.onChanged(this, old, index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // One tap steps one item by the half it lands on; android-wheel scrolls by dragging
            // and flinging instead.
            moveTo(event.getY() < getHeight() / 2f ? currentItem - 1 : currentItem + 1);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only an ArrayWheelAdapter's current item is drawn, where android-wheel draws the visible
        // items' views of any adapter.
        if (adapter instanceof ArrayWheelAdapter) {
            CharSequence text = ((ArrayWheelAdapter<?>) adapter).a(currentItem);
            if (text != null) {
                paint.setTextSize(getResources().getDisplayMetrics().density * 16);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text.toString(), getWidth() / 2f, getHeight() / 2f, paint);
            }
        }
    }
}
