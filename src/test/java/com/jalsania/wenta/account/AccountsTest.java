/*
 * Drives the account screens in Robolectric against a local test server. It types into fields and
 * clicks as a user would, then checks the toasts, the user held by UserManager, what
 * PreferenceStore keeps and what the server recorded. SMS codes and image captchas are read from
 * the server's maps instead of being received, so no flow needs a phone. Requests answer off the
 * main thread, so the checks wait through TestApp.waitFor. The helpers at the end chain the common
 * flows, and logIn returns its screen, so a finishing screen means the login succeeded.
 */
package com.jalsania.wenta.account;

import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.wenta.WelcomeActivity;
import com.jalsania.wenta.login.LoginActivity;
import com.jalsania.wenta.setting.SettingActivity;
import com.jalsania.wenta.tab.TabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.TestApp;
import unnamed.BindPhoneDialog;
import unnamed.CommonUtils;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * The account jobs as a user does them, against the stand-in: registering by phone and by
 * username, logging in, resetting the password, logging out, binding a phone, and the launch of a
 * signed-in user; then what the forms and the server turn down.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	/**
	 * An 11-digit number. The form refuses the 10-digit number typed in
	 * formsStopMalformedInputBeforeTheServer.
	 */
	private static final String PHONE = "13800138000";
	private StandInServer server;

	/**
	 * TestApp.start runs before each test; its server is the one every wait below watches.
	 */
	@Before
	public void setUp() throws Exception {
		// Each test starts with no user, no remembered account and a new session.
		server = TestApp.start();
	}

	/**
	 * Stops the server after each test, whether the test passed or failed.
	 */
	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	@Test
	public void phoneRegistrationSignsInAndTheAccountLogsInAgain() {
		PhoneRegisterActivity activity = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
		type(activity, R.id.editText_phone_num, PHONE);
		TextView captchaButton = (TextView) activity.findViewById(R.id.view_get_phone_captcha);
		captchaButton.performClick();
		// The click disables the button at once and starts a 60 s countdown in its text; after 1 s
		// of looper time the text reads 59.
		assertFalse(captchaButton.isEnabled());
		assertEquals("60秒后重新获取", captchaButton.getText().toString());
		// Waits for the server to record the code before moving the clock, so the countdown check
		// runs after the request has gone out.
		waitFor(() -> server.smsCodes.containsKey(PHONE));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("59秒后重新获取", captchaButton.getText().toString());

		// The code is taken from what the server recorded for this number.
		type(activity, R.id.editText_phone_captcha, server.smsCodes.get(PHONE).code);
		type(activity, R.id.editText_wenta_password, "secret1");
		type(activity, R.id.editText_nick_name, "小明");
		activity.findViewById(R.id.textView_commit).performClick();
		waitFor(() -> UserManager.getInstance().isLoggedIn());

		// The first user registered on a fresh server gets duoduo number 10001.
		assertEquals("注册成功，你的多多号是：10001", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertEquals("小明", UserManager.getInstance().getUser().uName);
		assertEquals(PHONE, UserManager.getInstance().getUser().phoneNumber);
		// The duoduo number is kept under cache_n; the login screen reads it back for the hint
		// checked below.
		assertEquals("10001", PreferenceStore.getInstance().getString("cache_n", null));

		// The account kept on the device is offered on the login screen and logs in by its hash.
		UserManager.getInstance().setLoggedIn(false);
		// Only the logged-in flag was cleared, so the stored account is still offered here.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		TextView info = (TextView) login.findViewById(R.id.view_login_info);
		assertEquals("本机注册的账号：10001", info.getText().toString());
		info.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("用这个账号登录吗？", ((TextView) dialog.findViewById(R.id.textView_confirm_message)).getText().toString());
		// Confirming logs in with nothing typed, and the account field is filled with the kept
		// number.
		dialog.findViewById(R.id.button_dialog_confirm).performClick();
		waitFor(() -> UserManager.getInstance().isLoggedIn());
		assertEquals("10001", ((EditText) login.findViewById(R.id.editText_login_account)).getText().toString());
		assertTrue(login.isFinishing());

		// The phone and the password typed in log in as well.
		UserManager.getInstance().setLoggedIn(false);
		// logIn returns its screen; a finishing screen means the server accepted the phone and
		// password.
		assertTrue(logIn(PHONE, "secret1").isFinishing());
	}

	@Test
	public void usernameRegistrationWithImageCaptchaSignsIn() {
		DuoduoRegisterActivity activity = registerByUsername("alice", "pw12345");
		waitFor(() -> UserManager.getInstance().isLoggedIn());
		assertEquals("注册成功，你的多多号是：10001", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertEquals("alice", UserManager.getInstance().getUser().uName);
		// Only the MD5 of the password is kept, under cache_m.
		assertEquals(CommonUtils.md5("pw12345"), PreferenceStore.getInstance().getString("cache_m", null));

		// Its duoduo number and the password log in from the login screen.
		UserManager.getInstance().setLoggedIn(false);
		// The duoduo number works as the account name for login.
		assertTrue(logIn("10001", "pw12345").isFinishing());
	}

	@Test
	public void foundPasswordReplacesTheOldOne() {
		// Registering signs the user in; the next line signs out locally, so the reset runs as a
		// signed-out user.
		registerByPhone(PHONE, "oldpass");
		UserManager.getInstance().setLoggedIn(false);

		FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		type(activity, R.id.editText_phone_num, PHONE);
		// The reset asks for an SMS code in the same way as registration, and the test reads it
		// from the server's map.
		activity.findViewById(R.id.view_get_phone_captcha).performClick();
		waitFor(() -> server.smsCodes.containsKey(PHONE));
		type(activity, R.id.editText_phone_captcha, server.smsCodes.get(PHONE).code);
		type(activity, R.id.editText_wenta_password, "newpass");
		activity.findViewById(R.id.textView_commit).performClick();
		// The screen finishing is the sign that the server took the new password.
		waitFor(activity::isFinishing);
		assertEquals("密码已重置，请用新密码登录", ShadowToast.getTextOfLatestToast());

		// The old password is refused: the screen stays open, a wrong-password toast shows and no
		// one is signed in.
		assertFalse(logIn(PHONE, "oldpass").isFinishing());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(UserManager.getInstance().isLoggedIn());
		assertTrue(logIn(PHONE, "newpass").isFinishing());
	}

	@Test
	public void logoutEndsTheSession() {
		registerByPhone(PHONE, "secret1");
		// Registering leaves exactly one session on the server.
		assertEquals(1, server.sessions.size());

		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		View logout = settings.findViewById(R.id.button_setting_logout);
		assertEquals(View.VISIBLE, logout.getVisibility());
		// The logout takes effect locally at once, as the checks right after the click show. The
		// server drops the session later, hence the wait at the end.
		logout.performClick();
		assertFalse(UserManager.getInstance().isLoggedIn());
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		// The logout button hides once the user is signed out.
		assertEquals(View.GONE, logout.getVisibility());
		waitFor(server.sessions::isEmpty);
	}

	@Test
	public void expiredSessionSendsTheUserToLogin() {
		registerByPhone(PHONE, "secret1");
		// The device keeps its session key, but the server no longer knows it.
		server.sessions.clear();
		BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
		type(activity, R.id.editText_phone_num, "13900139000");
		// Any six digits do here: the answer expected is the refusal of the session.
		type(activity, R.id.editText_phone_captcha, "123456");
		activity.findViewById(R.id.textView_commit).performClick();
		waitForToast("登录已过期，请重新登录");
		assertFalse(UserManager.getInstance().isLoggedIn());
		// After that refusal the user is signed out and the login screen is started.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void promptedUserBindsAPhone() {
		registerByUsername("bob", "pw12345");
		waitFor(() -> UserManager.getInstance().isLoggedIn());

		// The prompt is shown once per user: building it marks it shown.
		SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// BindPhoneDialog.wasShown is false until a dialog is built for this user.
		assertFalse(BindPhoneDialog.wasShown());
		new BindPhoneDialog(host).show();
		assertTrue(BindPhoneDialog.wasShown());
		// Confirming the prompt starts BindPhoneActivity; its intent is then used to build that
		// screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());

		BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
		type(activity, R.id.editText_phone_num, PHONE);
		activity.findViewById(R.id.view_get_phone_captcha).performClick();
		waitFor(() -> server.smsCodes.containsKey(PHONE));
		type(activity, R.id.editText_phone_captcha, server.smsCodes.get(PHONE).code);
		activity.findViewById(R.id.textView_commit).performClick();
		waitFor(activity::isFinishing);
		assertEquals(PHONE, UserManager.getInstance().getUser().phoneNumber);
		// bob is the only user on the server, so index 0 is his record, now holding the phone.
		assertEquals(PHONE, server.users.get(0).get("phoneNumber").getAsString());
	}

	@Test
	public void signedInUserLaunchesStraightToTabs() {
		registerByPhone(PHONE, "secret1");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// A signed-in user's next screen has already started by the end of setup, with no looper
		// time passed.
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void resendAsksForTheImageCaptchaAndAUsedNumberLinksToLogin() {
		PhoneRegisterActivity activity = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
		type(activity, R.id.editText_phone_num, PHONE);
		TextView captchaButton = (TextView) activity.findViewById(R.id.view_get_phone_captcha);
		captchaButton.performClick();
		waitFor(() -> server.smsCodes.containsKey(PHONE));
		// The first code is kept so its replacement can be spotted by identity at the wait further
		// down.
		StandInServer.SmsCode first = server.smsCodes.get(PHONE);
		// 61 s of looper time outlasts the 60 s countdown, so the button is enabled again.
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertTrue(captchaButton.isEnabled());

		// The first code is still valid, so the server wants the image captcha for a second one; a
		// wrong one brings the dialog back with a new image, and the right one gets the code.
		captchaButton.performClick();
		// The second request is answered with a captcha dialog instead of a code; the wait needs
		// both the dialog and the server's drawn captcha.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !server.captchas.isEmpty());
		Dialog wrong = ShadowDialog.getLatestDialog();
		// While the dialog is up, the countdown has not started.
		assertTrue(captchaButton.isEnabled());
		waitFor(() -> ((ImageView) wrong.findViewById(R.id.imageView_captcha_dialog)).getDrawable() != null);
		// Takes the first captcha the server holds as the one drawn for this dialog, and types a
		// different four digits to get a wrong one.
		String drawn = server.captchas.values().iterator().next();
		((EditText) wrong.findViewById(R.id.editText_captcha_dialog)).setText(drawn.equals("0000") ? "1111" : "0000");
		wrong.findViewById(R.id.button_dialog_confirm).performClick();
		waitForToast("图片验证码错误");
		// The wrong answer closes that dialog and opens a new one, with a new captcha on the
		// server.
		waitFor(() -> ShadowDialog.getLatestDialog() != wrong && !server.captchas.isEmpty());
		Dialog dialog = ShadowDialog.getLatestDialog();
		waitFor(() -> ((ImageView) dialog.findViewById(R.id.imageView_captcha_dialog)).getDrawable() != null);
		((EditText) dialog.findViewById(R.id.editText_captcha_dialog)).setText(server.captchas.values().iterator().next());
		dialog.findViewById(R.id.button_dialog_confirm).performClick();
		// A new SmsCode object for the number means the second code was sent.
		waitFor(() -> server.smsCodes.get(PHONE) != first);
		// The right captcha is removed from the server once it is used.
		assertTrue(server.captchas.isEmpty());
		// The countdown restarts once the second code is sent.
		assertFalse(captchaButton.isEnabled());

		// A number already registered shows the hint whose link opens login.
		String used = "13900139000";
		// Registering the number first makes it a used one for the next form.
		registerByPhone(used, "secret1");
		PhoneRegisterActivity again = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
		type(again, R.id.editText_phone_num, used);
		again.findViewById(R.id.view_get_phone_captcha).performClick();
		waitForToast("该手机号已被使用");
		TextView hint = (TextView) again.findViewById(R.id.textView_register_phone_had_binded);
		assertEquals(View.VISIBLE, hint.getVisibility());
		Spanned text = (Spanned) hint.getText();
		// The hint's first clickable span opens login, with the number and WHERE 4 in the intent.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(hint);
		Intent next = shadowOf(again).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(used, next.getStringExtra("KEY_LOGIN_PHONE_NUMBER"));
		assertEquals(4, next.getIntExtra("WHERE", 0));
	}

	@Test
	public void formsStopMalformedInputBeforeTheServer() {
		PhoneRegisterActivity phone = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
		// Ten digits fail the phone-number check, and the button stays enabled because no request
		// went out.
		type(phone, R.id.editText_phone_num, "1380013800");
		phone.findViewById(R.id.view_get_phone_captcha).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertTrue(phone.findViewById(R.id.view_get_phone_captcha).isEnabled());
		type(phone, R.id.editText_phone_num, PHONE);
		// With the captcha field still empty, the first complaint is the missing password; with a
		// password, the missing nickname.
		phone.findViewById(R.id.textView_commit).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(phone, R.id.editText_wenta_password, "secret1");
		phone.findViewById(R.id.textView_commit).performClick();
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

		DuoduoRegisterActivity duoduo = Robolectric.buildActivity(DuoduoRegisterActivity.class).setup().get();
		type(duoduo, R.id.editText_register_password, "pw12345");
		// The mismatch is reported before the empty username.
		type(duoduo, R.id.editText_register_repeat_password, "pw1234");
		duoduo.findViewById(R.id.button_register_register).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(duoduo, R.id.editText_register_repeat_password, "pw12345");
		duoduo.findViewById(R.id.button_register_register).performClick();
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		// After the looper runs, the server still has no users, so none of these forms sent
		// anything.
		ShadowLooper.idleMainLooper();
		assertTrue(server.users.isEmpty());
	}

	@Test
	public void serverTurnsDownWrongCodesTakenNamesAndWrongPasswords() {
		// A wrong SMS code.
		PhoneRegisterActivity phone = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
		type(phone, R.id.editText_phone_num, PHONE);
		phone.findViewById(R.id.view_get_phone_captcha).performClick();
		waitFor(() -> server.smsCodes.containsKey(PHONE));
		String code = server.smsCodes.get(PHONE).code;
		// Types a code that differs from the one the server recorded, so it is always wrong.
		type(phone, R.id.editText_phone_captcha, code.equals("000000") ? "111111" : "000000");
		type(phone, R.id.editText_wenta_password, "secret1");
		type(phone, R.id.editText_nick_name, "小明");
		phone.findViewById(R.id.textView_commit).performClick();
		waitForToast("短信验证码错误");
		assertFalse(phone.isFinishing());

		// A wrong image captcha, then a username already taken.
		DuoduoRegisterActivity duoduo = fillUsernameForm("carol", "pw12345");
		String captcha = server.captchas.values().iterator().next();
		// The same rule for the image captcha: four digits that differ from the one drawn.
		type(duoduo, R.id.editText_register_captcha, captcha.equals("0000") ? "1111" : "0000");
		duoduo.findViewById(R.id.button_register_register).performClick();
		waitForToast("图片验证码错误");
		// A fresh form with the right captcha registers carol. The second attempt with the same
		// name is refused, and the server keeps one user.
		registerByUsername("carol", "pw12345");
		waitFor(() -> UserManager.getInstance().isLoggedIn());
		registerByUsername("carol", "other12");
		waitForToast("该用户名已被注册");
		assertEquals(1, server.users.size());

		// A wrong password.
		UserManager.getInstance().setLoggedIn(false);
		// A wrong password leaves the login screen open and no one signed in.
		assertFalse(logIn("carol", "wrong12").isFinishing());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(UserManager.getInstance().isLoggedIn());
	}

	/** Registers by phone through the form and waits until the new user is signed in. */
	private void registerByPhone(String number, String password) {
		PhoneRegisterActivity activity = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
		type(activity, R.id.editText_phone_num, number);
		activity.findViewById(R.id.view_get_phone_captcha).performClick();
		// Waits for the server to hold the code before typing it in.
		waitFor(() -> server.smsCodes.containsKey(number));
		type(activity, R.id.editText_phone_captcha, server.smsCodes.get(number).code);
		type(activity, R.id.editText_wenta_password, password);
		type(activity, R.id.editText_nick_name, "小明");
		activity.findViewById(R.id.textView_commit).performClick();
		waitFor(() -> UserManager.getInstance().isLoggedIn());
	}

	/** Opens the username form, waits for its captcha image and fills the rest. */
	private DuoduoRegisterActivity fillUsernameForm(String username, String password) {
		DuoduoRegisterActivity activity = Robolectric.buildActivity(DuoduoRegisterActivity.class).setup().get();
		ImageView image = (ImageView) activity.findViewById(R.id.imageView_register_captcha);
		// The captcha image loads from the server after setup, so the form waits for it.
		waitFor(() -> image.getDrawable() != null);
		assertNotNull(server.captchas.values().iterator().next());
		type(activity, R.id.editText_register_username, username);
		type(activity, R.id.editText_register_password, password);
		type(activity, R.id.editText_register_repeat_password, password);
		return activity;
	}

	/** Registers by username with the captcha the server drew, and sends the form. */
	private DuoduoRegisterActivity registerByUsername(String username, String password) {
		DuoduoRegisterActivity activity = fillUsernameForm(username, password);
		// Uses the first captcha the server holds, which is the one drawn for this form.
		type(activity, R.id.editText_register_captcha, server.captchas.values().iterator().next());
		activity.findViewById(R.id.button_register_register).performClick();
		return activity;
	}

	/** Logs in from the login screen and waits for the answer. */
	private LoginActivity logIn(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Clears earlier toasts, so the wait below ends on this attempt's toast and not on an
		// older one.
		ShadowToast.reset();
		type(login, R.id.editText_login_account, account);
		type(login, R.id.editText_login_password, password);
		login.findViewById(R.id.button_login).performClick();
		// Ends on either outcome: the screen finishing on success, or any toast on refusal.
		waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return login;
	}

	/**
	 * Sets the text directly on the EditText found by id; a wrong id or view type throws.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

}
