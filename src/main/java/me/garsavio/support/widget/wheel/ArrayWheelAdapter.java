/*
 * Exposes an array's length and items as strings; a null array counts as empty.
 */
package me.garsavio.support.widget.wheel;

/**
 * The items of a WheelView, taken from an array (shown with toString()).
 */
public class ArrayWheelAdapter<T> {
    private final T[] mItems;

    public ArrayWheelAdapter(T[] items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems == null ? 0 : mItems.length;
    }

    public String getItem(int index) {
        // An out-of-range index gives null, which WheelView skips when drawing; a null element
        // becomes the text "null".
        return index >= 0 && index < getItemsCount() ? String.valueOf(mItems[index]) : null;
    }
}
