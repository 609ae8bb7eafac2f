// Stand-in for android-wheel's ArrayWheelAdapter: a() = getItemsCount(), a(int) = getItemText(int).
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int a() {
        return items.length;
    }

    public CharSequence a(int index) {
        if (index < 0 || index >= items.length) {
            return null;
        }
        T item = items[index];
        // A null item gives "null" here, unlike android-wheel, which calls toString() and throws.
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
