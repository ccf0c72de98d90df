package helpers;

import com.pritador.project.pm.CaptchaImageView;

/**
 * Draws a new captcha on the view.
 */
public class CaptchaRefreshTask implements Runnable {

    /**
     * Holds the view, so a posted task keeps it reachable until the task runs.
     */
    public final CaptchaImageView captchaImage;

    public CaptchaRefreshTask(CaptchaImageView captchaImage) {
        this.captchaImage = captchaImage;
    }

    @Override
    public void run() {
        captchaImage.regenerate();
    }
}
