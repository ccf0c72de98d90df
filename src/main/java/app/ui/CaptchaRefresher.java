package app.ui;

import com.pritador.project.pm.CaptchaImageView;

/**
 * Draws a new captcha code on the image.
 */
public class CaptchaRefresher implements Runnable {
    public final CaptchaImageView captchaImage;

    public CaptchaRefresher(CaptchaImageView captchaImage) {
        this.captchaImage = captchaImage;
    }

    @Override
    public void run() {
        // Each run draws a fresh code and replaces the one shown before.
        captchaImage.regenerate();
    }
}
