package me.garsavio.support.widget.nmberpicker;

import java.util.Formatter;

/**
 * Formats values with at least two digits by zero-padding, so 7 becomes "07". The buffer,
 * Formatter and argument array are reused across calls.
 */
final class TwoDigitFormatter implements NumberPicker.NumberFormatter {
    final StringBuilder buffer = new StringBuilder();
    final Formatter formatter = new Formatter(buffer);
    final Object[] args = new Object[1];

    @Override
    public String toString(int value) {
        args[0] = Integer.valueOf(value);
        // The shared buffer is cleared before each call so earlier output doesn't accumulate in
        // the returned string.
        buffer.delete(0, buffer.length());
        formatter.format("%02d", args);
        return formatter.toString();
    }
}
