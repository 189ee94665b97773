/*
 * Password reset by phone. The captcha button checks the phone number, disables itself behind a
 * 60-second countdown driven by CaptchaCountdown posted on the button, and requests an SMS
 * captcha. Commit checks the phone and the password, then sends the encrypted password with the
 * captcha. Static accessors let the countdown task and callbacks read or change the countdown,
 * button and image captcha. Every click, including back, ends with all three fields set not
 * editable and unfocused.
 */
package com.jalsania.wenta.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.wenta.BaseActivity;
import com.education.b.tools.R;

import unnamed.CaptchaCountdown;
import unnamed.CaptchaInputListener;
import unnamed.CommonUtils;
import unnamed.FindPasswordCaptchaListener;
import unnamed.HideKeyboardTouchListener;
import unnamed.ResetPasswordCallback;
import unnamed.CaptchaRequestCallback;
import unnamed.BindingRelationShipsRequest;
import unnamed.FeedbackRequest;
import unnamed.NetworkRequests;

public class FindPasswordActivity extends BaseActivity
    implements android.view.View.OnClickListener
{

    private EditText phoneNumberField;
    private EditText captchaField;
    private EditText passwordField;
    private Button backButton;
    private TextView captchaButton;
    private TextView commitButton;
    private String imageCaptcha;
    private int countdown;
    public Runnable countdownTask;
    private CaptchaInputListener captchaListener;

    /**
     * Both helpers are built with this activity before onCreate runs, so they exist when views are
     * wired.
     */
    public FindPasswordActivity()
    {
        countdownTask = new CaptchaCountdown(this);
        captchaListener = new FindPasswordCaptchaListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        passwordField = (EditText)findViewById(R.id.editText_wenta_password);
        phoneNumberField = (EditText)findViewById(R.id.editText_phone_num);
        captchaField = (EditText)findViewById(R.id.editText_phone_captcha);
        backButton = (Button)findViewById(R.id.button_back);
        captchaButton = (TextView)findViewById(R.id.view_get_phone_captcha);
        commitButton = (TextView)findViewById(R.id.textView_commit);
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        captchaButton.setOnClickListener(this);
        // A touch anywhere on the content root goes to HideKeyboardTouchListener.
        findViewById(android.R.id.content).setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    public static void dismissInputs(FindPasswordActivity activity)
    {
        activity.clearInputs();
    }

    private void clearInputs()
    {
        CommonUtils.setEditable(phoneNumberField, false);
        CommonUtils.setEditable(captchaField, false);
        CommonUtils.setEditable(passwordField, false);
        phoneNumberField.clearFocus();
        captchaField.clearFocus();
        passwordField.clearFocus();
    }

    public void onClick(View v)
    {
        // The default label placed first only breaks; whichever branch runs, control reaches
        // clearInputs afterwards.
        switch (v.getId())
        {
            default:
                break;
            case R.id.button_back:
                finish();
                break;
            case R.id.textView_commit:
            {
                String password = passwordField.getText().toString();
                String phoneNum = phoneNumberField.getText().toString();
                String captcha = captchaField.getText().toString();

                // An invalid phone number stops the commit before the password check or any
                // request, but the fields are still cleared below.
                if (!CommonUtils.isValidPhone(this, phoneNum))
                {
                	break;
                }
                // The same password is passed as both entry and repeat because this screen has a
                // single password field.
                if (CommonUtils.checkPasswords(this, password, password))
                {
                	NetworkRequests.findPassword(new FeedbackRequest("phoneNumberFindPwd", this, null), new ResetPasswordCallback(this), phoneNum, CommonUtils.encryptPassword(password), captcha);
                }
                break;
            }
            case R.id.view_get_phone_captcha:
            	requestCaptcha();
                break;
        }
        // Also runs after finish has been called for the back button.
        clearInputs();
    }

    public static void sendCaptcha(FindPasswordActivity activity)
    {
        activity.requestCaptcha();
    }

    private void requestCaptcha()
    {
        String phoneNum = phoneNumberField.getText().toString();
        if (CommonUtils.isValidPhone(this, phoneNum))
        {
            // The button is disabled and the countdown starts before the request is sent, and only
            // when the phone number is valid.
            setCountdownActive(false);
            // imageCaptcha is the value last stored through setImageCaptcha, or null until then. This screen
            // passes false where registration passes true.
            NetworkRequests.sendPhoneCaptcha(new BindingRelationShipsRequest("phoneCaptcha", this), new CaptchaRequestCallback(this), phoneNum, imageCaptcha, false);
        }
    }
    
    /**
     * countdown is reset to 60 on both paths. With true the button text is restored and a pending
     * tick is removed; with false the formatted wait text shows 60 and the first tick is posted
     * 1000 ms later. Posting and removing both use captchaButton, so removeCallbacks cancels the
     * same queued task.
     */
    public final void setCountdownActive(boolean active)
    {
        captchaButton.setEnabled(active);
        countdown = 60;
        if (active) {
            captchaButton.setText(R.string.get_sms_captcha);
            captchaButton.removeCallbacks(countdownTask);
        } else {
            captchaButton.setText(String.format(getString(R.string.format_wait_for_next_captcha), new Object[] {
                Integer.valueOf(countdown)
            }));
            captchaButton.postDelayed(countdownTask, 1000L);
        }
    }

    public static TextView getCaptchaButton(FindPasswordActivity activity) {
        return activity.captchaButton;
    }

    public static void setImageCaptcha(FindPasswordActivity activity, String imageCaptcha) {
        activity.imageCaptcha = imageCaptcha;
    }

    public static int getCountdown(FindPasswordActivity activity) {
        return activity.countdown;
    }

    public static void setCountdown(FindPasswordActivity activity, int countdown) {
        activity.countdown = countdown;
    }

    public static CaptchaInputListener getCaptchaListener(FindPasswordActivity activity) {
        return activity.captchaListener;
    }

}
