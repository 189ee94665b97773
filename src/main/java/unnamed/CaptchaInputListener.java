package unnamed;

/**
 * Receives the image captcha typed into CaptchaDialog.
 */
public interface CaptchaInputListener {
	void onInput(String captcha);
}
