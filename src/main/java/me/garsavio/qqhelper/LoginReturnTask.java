/*
 * Runnable that carries the openId and access token captured by the receiver and hands them to the
 * login listener when it runs on the UI thread.
 */
package me.garsavio.qqhelper;

class LoginReturnTask implements Runnable {
    final LoginReceiver receiver;
    final String openId;
    final String accessToken;

    LoginReturnTask(LoginReceiver receiver, String openId, String accessToken) {
        this.receiver = receiver;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    @Override
    public void run() {
        receiver.listener.onQQLoginReturn(openId, accessToken);
    }
}
