// Stand-in for android-wheel's WheelViewAdapter (kankan.wheel.widget.adapters): a() = getItemsCount().
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    /**
     * Only the count; android-wheel's adapter also supplies item views.
     */
    int a();
}
