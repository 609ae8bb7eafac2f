/*
 * Test helpers that search a screen's view tree the way a user would look at it. list and find
 * walk it depth first to the first adapter view holding a matching item. click picks a row by its
 * rank among items of one class. press walks visible views for a text label, and dialog and
 * actionRight apply these to dialogs and the action bar.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.function.Predicate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.widget.AlertDialogFragment;

import static org.junit.Assert.fail;

/** Test helper: taps list rows, dialog buttons and action-bar buttons as a user would. */
public final class Ui {
    public static void click(Activity a, Class<?> type, int nth) {
        // Uses the first list holding any item of type, then clicks the nth item of that type in
        // it.
        click(list(a, type::isInstance), type, nth);
    }

    /** The first list of the screen holding an item that matches. */
    public static AdapterView<?> list(Activity a, Predicate<Object> matches) {
        // The search starts at the decor view, so it covers every list in the window, in any tab
        // or fragment.
        AdapterView<?> list = find(a.getWindow().getDecorView(), matches);
        if (list == null) fail("no such list");
        return list;
    }

    public static void click(AdapterView<?> list, Class<?> type, int nth) {
        // seen counts only matching items and is incremented after the compare. With nth 1, the
        // first match compares 0 and the second compares 1, so the second match is clicked.
        for (int i = 0, seen = 0; i < list.getCount(); i++) {
            if (type.isInstance(list.getItemAtPosition(i)) && seen++ == nth) {
                // The child at index i is passed when that many children exist, otherwise null;
                // both position and id are given as i.
                list.performItemClick(list.getChildCount() > i ? list.getChildAt(i) : null, i, i);
                return;
            }
        }
        // Reached when fewer than nth+1 items of type exist.
        fail("no row " + nth + " of " + type.getSimpleName());
    }

    /** Types text into the open AlertDialogFragment of a screen and presses its button labelled label. */
    public static void dialog(FragmentActivity a, String text, String label) {
        AlertDialogFragment d = null;
        // The loop keeps the last AlertDialogFragment in the manager's list when more than one is
        // attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof AlertDialogFragment) d = (AlertDialogFragment) f;
        if (d == null) fail("no dialog open");
        // A null text leaves the dialog's message as it is.
        if (text != null) d.getMsgView().setText(text);
        if (!press(d.getView(), label)) fail("no button " + label);
    }

    /** Clicks the first visible view under v whose text is label. */
    public static boolean press(View v, String label) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v == null || v.getVisibility() != View.VISIBLE) return false;
        // contentEquals compares the label with any CharSequence, including styled text.
        // performClick is true only when a click listener ran, so a matching view without one lets
        // the search go on.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (press(((ViewGroup) v).getChildAt(i), label)) return true;
        }
        return false;
    }

    /** Clicks the right text of the screen's action bar (save, submit, setting). */
    public static void actionRight(CYBaseCompatActivity a) {
        a.getCYClinicActionBar().getRightText().performClick();
    }

    /**
     * Checks an adapter view's own items before its children, and returns the first match in
     * depth-first order or null.
     */
    private static AdapterView<?> find(View v, Predicate<Object> matches) {
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getCount(); i++) if (matches.test(list.getItemAtPosition(i))) return list;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = find(((ViewGroup) v).getChildAt(i), matches);
                if (found != null) return found;
            }
        }
        return null;
    }
}
