/*
 * Runnable posted to the UI thread that tells the receiver's login listener that the QQ login was
 * cancelled.
 */
package me.garsavio.qqhelper;

class LoginCancelTask implements Runnable {
    final LoginReceiver receiver;

    LoginCancelTask(LoginReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.listener.onQQLoginCancelled();
    }
}
