/*
 * Its constructor switches off dismiss-on-click, so every instance starts with buttons that leave
 * the dialog open.
 */
package me.garsavio.support.widget;

/**
 * An AlertDialogFragment that stays open on a button click; the listener decides when to close.
 */
public class QuitAlertDialogFragment extends AlertDialogFragment {
    public QuitAlertDialogFragment() {
        setDismissOnClick(false);
    }
}
