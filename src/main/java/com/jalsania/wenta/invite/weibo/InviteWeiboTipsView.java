/*
 * Shows the prompt to bind or authorize a Weibo account, with one button that starts
 * authorization. Every constructor runs initViews first, so the child views exist before any
 * setter is called. setWeiboType fills in the texts and the button style, and setViewType switches
 * between the bind layout and the authorize text; both refresh the button label. A click creates a
 * WeiboAuthHelper whose callback wraps this view and runs authorize with the activity given to
 * setActivity. The host must pass onActivityResult through so the helper gets the result.
 */
package com.jalsania.wenta.invite.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;

import unnamed.AuthSuccessListener;
import unnamed.WeiboAuthHelper;
import unnamed.WeiboAuthCallback;

/**
 * 微博一键邀请-未绑定/授权文案与登录按钮
 */
public class InviteWeiboTipsView extends FrameLayout implements View.OnClickListener {

	private TextView tipsTextView;
	private TextView authorizeTextView;
	private Button bindButton;
	private LinearLayout bindLayout;

	private Activity activity;
	private AuthSuccessListener authListener;
	/**
	 * Only 1, Sina Weibo, is handled by setWeiboType.
	 */
	private int weiboType = 1;
	/**
	 * Defaults to 0, so the button shows the bind text until setViewType says otherwise.
	 */
	private int viewType;

	private WeiboAuthHelper authHelper;

	public InviteWeiboTipsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public InviteWeiboTipsView(Context context) {
		super(context);
		initViews();
	}

	public InviteWeiboTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * 获取授权成功监听器
	 * 
	 * @param inviteWeiboTipsView
	 */
	public static AuthSuccessListener getAuthListener(InviteWeiboTipsView inviteWeiboTipsView) {
		// Gives code holding the view access to the listener set through setOnAuthSuccessListener.
		return inviteWeiboTipsView.authListener;
	}

	/**
	 * 设置授权成功监听器
	 * 
	 * @param onAuthSuccessListener
	 */
	public void setOnAuthSuccessListener(AuthSuccessListener onAuthSuccessListener) {
		this.authListener = onAuthSuccessListener;
	}

	/**
	 * 设置界面上下文
	 * 
	 * @param activity
	 */
	public void setActivity(Activity activity) {
		// Must be set before the button is clicked, since onClick hands this activity to
		// authorize.
		this.activity = activity;
	}

	/**
	 * 设置微博类型
	 * 
	 * @param weiboType
	 *            微博类型（int） 1 新浪微博
	 */
	public void setWeiboType(int weiboType) {
		this.weiboType = weiboType;
		String weiboName = "";
		// Any value other than 1 leaves the texts from the layout as they are, but the button
		// label is still refreshed.
		switch (this.weiboType) {
		case 1:
			weiboName = getResources().getString(R.string.text_sina_weibo);
			tipsTextView.setText(Html.fromHtml(String.format(getResources().getString(R.string.text_invite_to_bind), weiboName)));
			authorizeTextView.setText(getResources().getString(R.string.text_invite_weibo_unauthorized_tips, weiboName));
			bindButton.setTextColor(getResources().getColor(R.color.red_invite_no_bind_sina_button));
			bindButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_invite_sina_bind));
			break;

		default:
			break;
		}
		updateButtonText();
	}

	/**
	 * 设置展示的视图类型
	 * 
	 * @param viewType
	 *            0：未绑定，展示绑定按钮 1：未授权，展示授权按钮
	 */
	public void setViewType(int viewType) {
		this.viewType = viewType;
		// Values other than 0 and 1 are stored but leave visibility unchanged; any non-zero value
		// still gives the login label.
		switch (viewType) {
		case 0:
			bindLayout.setVisibility(View.VISIBLE);
			authorizeTextView.setVisibility(View.GONE);
			break;
		case 1:
			bindLayout.setVisibility(View.GONE);
			authorizeTextView.setVisibility(View.VISIBLE);
		default:
			break;
		}
		updateButtonText();
	}

	/**
	 * 更新按钮文字
	 */
	private void updateButtonText() {
		int buttonStringID;
		// The label always uses the Sina name whatever weiboType is; viewType 0 gives the bind
		// text and, for example, 1 gives the login text.
		String weiboName = getResources().getString(R.string.text_sina_weibo);
		if (viewType == 0) {
			buttonStringID = R.string.text_invite_weibo_bind;
		} else {
			buttonStringID = R.string.text_invite_weibo_login;
		}
		bindButton.setText(getResources().getString(buttonStringID, weiboName));
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		Context context = getContext();
		// The layout is attached to this view, so findViewById below finds its children.
		LayoutInflater.from(context).inflate(R.layout.view_invite_weibo_tips, this, true);

		tipsTextView = (TextView) findViewById(R.id.textView_invite_tips);
		bindButton = (Button) findViewById(R.id.button_invite_bind);
		authorizeTextView = (TextView) findViewById(R.id.textView_invite_authorize);
		bindLayout = (LinearLayout) findViewById(R.id.linearLayout_invite_bind);

		bindButton.setOnClickListener(this);
	}

	// /////////////////////////////////////////////////////////////// 授权绑定
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_invite_bind:
			// Each click replaces the previous helper, so only the latest one receives activity
			// results.
			authHelper = new WeiboAuthHelper(getContext(), new WeiboAuthCallback(this));
			authHelper.authorize(activity);
			break;

		default:
			break;
		}
	}

	/**
	 * 授权回调，将结果传回授权助手
	 * 
	 * @param requestCode
	 *            请求码
	 * @param resultCode
	 *            结果码
	 * @param data
	 *            接受数据
	 */
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper is null until the button is first clicked, so results that arrive before then
		// are ignored.
		if (authHelper != null) {
			authHelper.handleActivityResult(requestCode, resultCode, data);
		}
	}
}
