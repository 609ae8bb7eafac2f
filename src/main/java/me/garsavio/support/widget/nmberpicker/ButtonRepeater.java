/*
 * Runnable that, while the owner picker's mIncrement or mDecrement flag is set, moves its current
 * value up or down by one and reposts itself on the picker's handler after mSpeed, so a held
 * button keeps stepping until both flags are cleared.
 */
package me.garsavio.support.widget.nmberpicker;

class ButtonRepeater implements Runnable {

    /**
     * <code>ButtonRepeater</code> constructor
     *
     * @param picker The owner picker.
     */
    ButtonRepeater(NumberPicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public void run() {
        if (picker.mIncrement) {
            picker.changeCurrent(picker.mCurrent + 1);
            picker.mHandler.postDelayed(this, picker.mSpeed);
        } else if (picker.mDecrement) {
            picker.changeCurrent(picker.mCurrent - 1);
            picker.mHandler.postDelayed(this, picker.mSpeed);
        }
    }

    final NumberPicker picker;
}
