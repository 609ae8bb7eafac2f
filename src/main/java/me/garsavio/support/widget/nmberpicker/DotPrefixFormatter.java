package me.garsavio.support.widget.nmberpicker;

/**
 * Shows a picker value prefixed with a decimal point.
 */
class DotPrefixFormatter implements NumberPicker.NumberFormatter {

    @Override
    public String toString(int value) {
        // Used for the digit after the decimal point, so 5 is shown as ".5".
        return "." + value;
    }

    DotPrefixFormatter(NumberPickerDialog pickerDialog) {
        dialog = pickerDialog;
    }

    final NumberPickerDialog dialog;
}
