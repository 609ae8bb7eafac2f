/*
 * onShareFailed receives a message text, while onShareReturn takes no arguments.
 */
package me.garsavio.share.callback;

/**
 * Result of a share to a social app.
 */
public interface ShareCallback {
    void onShareReturn();

    void onShareFailed(String message);
}
