/*
 * Builds and sends a new circle topic. The send method checks login and input, locks the form and
 * shows the sending dialog. It then either posts the text at once or first uploads the photo and
 * posts with the picture URL the upload returns. The cancelled flag is cleared at each send and
 * set through setCancelled; every callback checks it and ignores a late answer. SendCallback holds
 * the failure handling shared by both steps.
 */
package com.jalsania.wenta.circle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.UploadImageBean;
import com.jalsania.wenta.util.photo.PhotoActivity;

import unnamed.CommonUtils;
import unnamed.LoadingDialog;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.SendCancelListener;
import unnamed.UserManager;
import unnamed.XNetResponse;

/**
 * Writes a new circle topic: its text and an optional picture (uploaded first). The sending dialog
 * can be cancelled: the form opens again and a late answer is ignored. A topic sent closes the
 * screen.
 */
public class SendCircleActivity extends PhotoActivity implements View.OnClickListener {
	private SendCircleView sendView;
	private EditText contentInput;
	private ImageView pictureView;
	private LoadingDialog sendingDialog;
	private boolean cancelled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_circle);
		sendView = (SendCircleView) findViewById(R.id.sendCircleView);
		contentInput = (EditText) findViewById(R.id.editText_send_circle_content);
		pictureView = (ImageView) findViewById(R.id.imageView_send_circle_picture);
		pictureView.setOnClickListener(this);
		findViewById(R.id.button_send_circle_back).setOnClickListener(this);
		findViewById(R.id.button_send_circle_send).setOnClickListener(this);
		sendingDialog = new LoadingDialog(this, getString(R.string.text_circle_sending), true);
		sendingDialog.setOnCancelListener(new SendCancelListener(this));
	}

	public static SendCircleView getSendView(SendCircleActivity a) {
		return a.sendView;
	}

	public static void setCancelled(SendCircleActivity a, boolean cancelled) {
		a.cancelled = cancelled;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_send_circle_back:
			finish();
			break;
		case R.id.imageView_send_circle_picture:
			takePhoto(1, false, null, null);
			break;
		case R.id.button_send_circle_send:
			send();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPhotoTaken(Bitmap bitmap) {
		// The bitmap goes into the inherited photo field, which send reads to decide whether to
		// upload first.
		photo = bitmap;
		pictureView.setImageBitmap(bitmap);
	}

	private void send() {
		if (!UserManager.getInstance().isLoggedIn()) {
			CommonUtils.openLogin(-1, this);
			return;
		}
		final String content = contentInput.getText().toString().trim();
		// The text is trimmed, so whitespace alone counts as empty; a topic needs text or a
		// picture, and either one alone is enough.
		if (content.isEmpty() && photo == null) {
			Toast.makeText(this, R.string.text_circle_send_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// Cleared before any request, so a cancel from an earlier attempt does not silence this
		// send's callbacks.
		cancelled = false;
		sendView.setSending(true);
		sendingDialog.show();
		if (photo == null) {
			// Without a photo the upload is skipped and the topic is posted with an empty image
			// URL.
			sendTopic(content, "");
			return;
		}
		NetworkRequests.uploadImage(new XNetTag(), photo, new SendCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				// After a cancel the upload's result is dropped and no topic is posted.
				if (!cancelled) {
					sendTopic(content, ((UploadImageBean) response).value.picUrl);
				}
			}
		});
	}

	private void sendTopic(String content, String imgUrl) {
		NetworkRequests.sendCircleTopic(new XNetTag(), new SendCallback() {
			@Override
			public void onSuccess(XNetTag tag, String body, XNetResponse response) {
				if (!cancelled) {
					sendingDialog.dismiss();
					Toast.makeText(SendCircleActivity.this, R.string.text_circle_sent, Toast.LENGTH_SHORT).show();
					// RESULT_OK tells the opening screen that a topic was sent.
					setResult(RESULT_OK);
					finish();
				}
			}
		}, content, imgUrl);
	}

	/** A failed step opens the form again, unless the send was cancelled. */
	private abstract class SendCallback extends RequestCallback {
		@Override
		public void onFailure(XNetTag tag, Throwable error) {
			// Unless cancelled, a failure closes the dialog and unlocks the form so the user can
			// try again; after a cancel nothing changes here.
			if (!cancelled) {
				sendingDialog.dismiss();
				sendView.setSending(false);
				Toast.makeText(SendCircleActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
