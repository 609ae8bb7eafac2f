/*
 * Runs the captcha button's resend countdown on the registration screen. While the timer runs, the
 * button is disabled and shows the seconds left on the timing background. When it finishes, the
 * normal background and the get-captcha label come back and the button is re-enabled.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.os.CountDownTimer;
import android.widget.Button;

import me.garsavio.GarsavioDoctorClient.R;

class CaptchaCountDownTimer extends CountDownTimer {

    final RegisterActivity activity;
    final Button captchaButton;

    CaptchaCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval, Button captchaButton) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.captchaButton = captchaButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4,999 ms remaining shows as 4 seconds.
        int seconds = (int) (millisUntilFinished / 1000);
        this.captchaButton.setBackgroundResource(R.drawable.verify_code_timing);
        this.captchaButton.setText(seconds + "秒后重发");
        this.captchaButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        this.captchaButton.setBackgroundResource(R.drawable.verify_code_normal);
        this.captchaButton.setText(R.string.get_captcha);
        this.captchaButton.setEnabled(true);
    }
}
