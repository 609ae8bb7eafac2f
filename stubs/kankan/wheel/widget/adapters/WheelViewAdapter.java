// Stand-in for android-wheel's WheelViewAdapter (kankan.wheel.widget.adapters, deps.md §3.4/§4.8): a() = getItemsCount().
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    int a();
}
