package com.jalsania.wenta.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.education.b.tools.R;
import com.jalsania.wenta.gallery.GalleryActivity;
import com.jalsania.wenta.recorder.AudioPrePlayView;
import com.jalsania.wenta.recorder.AudioRecorderView;
import com.jalsania.wenta.util.photo.PhotoActivity;

import java.io.File;

import unnamed.AnswerInputClickListener;
import unnamed.AnswerInputFocusListener;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.DialogButtonListener;
import unnamed.InputRecordController;
import unnamed.PhotoPickListener;
import unnamed.UserManager;

/**
 * The input at the bottom of a question's screens: text, a photo (camera or gallery) and a voice
 * recording, sent together. The record button opens the recorder panel; a finished recording waits
 * in the preview above until it is sent or deleted. The screen hears the send through SendListener
 * and forwards its activity results here.
 */
public class InputView extends LinearLayout implements PhotoPickListener {

	/** What the screen does with what the user typed, shot and recorded. */
	public interface SendListener {
		void onSend(String content, Bitmap photo, String recordPath, int recordSeconds);
	}

	private static final int REQUEST_CAMERA = 1011;
	private static final int REQUEST_GALLERY = 1012;

	private final EditText editText;
	private final ImageView photoView;
	private final AudioPrePlayView prePlayView;
	private final InputRecordController controller;
	private SendListener sendListener;
	private Bitmap photo;

	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_input, this);
		editText = (EditText) findViewById(R.id.editText_answer_content);
		photoView = (ImageView) findViewById(R.id.imageView_input_photo);
		prePlayView = (AudioPrePlayView) findViewById(R.id.view_input_preplay);
		controller = new InputRecordController(this, (AudioRecorderView) findViewById(R.id.view_input_recorder),
				prePlayView);
		AnswerInputClickListener listener = new AnswerInputClickListener(this);
		for (int id : new int[] { R.id.frameLayout_answer_record, R.id.imageButton_answer_record,
				R.id.imageButton_answer_camera, R.id.button_answer_answer, R.id.editText_answer_content }) {
			findViewById(id).setOnClickListener(listener);
		}
		editText.setOnFocusChangeListener(new AnswerInputFocusListener(this));
		// A tap on the photo takes it off.
		photoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				setPhoto(null);
			}
		});
	}

	public void setSendListener(SendListener sendListener) {
		this.sendListener = sendListener;
	}

	/**
	 * Runs one of the input's actions (record, camera, send); one that needs a user first opens
	 * the login when nobody is signed in.
	 */
	public void runAction(Runnable action, boolean needsLogin) {
		if (needsLogin && !UserManager.getInstance().isLoggedIn()) {
			CommonUtils.openLogin(-1, getContext());
			return;
		}
		action.run();
	}

	/** Hands what was entered to the screen and empties the input; with nothing entered, nothing. */
	public void send() {
		String content = editText.getText().toString().trim();
		String record = prePlayView.getSource();
		if (content.isEmpty() && photo == null && record == null) {
			return;
		}
		sendListener.onSend(content, photo, record, controller.getRecordSeconds());
		editText.setText("");
		setPhoto(null);
		if (record != null) {
			// The file stays for the list to play; the preview lets go of it.
			AudioPrePlayView.getRecordPlayer(prePlayView).stop();
			AudioPrePlayView.getRecordPlayer(prePlayView).source = null;
			prePlayView.setVisibility(GONE);
		}
	}

	/** Puts text back to be edited, such as an answer the server refused. */
	public void edit(String content) {
		editText.setText(content);
		editText.setSelection(content.length());
		editText.requestFocus();
	}

	/**
	 * Before leaving with a recording under way or waiting to be sent (or always, when always is
	 * set), asks to drop it (messageRes, confirm labelled confirmRes); the listener's left button
	 * runs once it is dropped, at once when there is none.
	 */
	public void show(final DialogButtonListener listener, boolean always, int confirmRes, int messageRes) {
		if (!always && !controller.isRecording() && !controller.hasRecord() && prePlayView.getSource() == null) {
			listener.onButtonLeft();
			return;
		}
		new ConfirmDialog(getContext(), new DialogButtonListener() {
			@Override
			public void onButtonLeft() {
				controller.discard();
				listener.onButtonLeft();
			}

			@Override
			public void onButtonRight() {
				listener.onButtonRight();
			}
		}, messageRes).setConfirmTextRes(confirmRes).show();
	}

	/** Offers the camera or the gallery for a photo. */
	public void pickPhoto() {
		new unnamed.PhotoPickDialog((Activity) getContext(), this).show();
	}

	@Override
	public void onOwnCameraChosen() {
		onSelected(1);
	}

	@Override
	public void onSelected(int which) {
		if (which == 2) {
			((Activity) getContext()).startActivityForResult(new Intent(getContext(), GalleryActivity.class), REQUEST_GALLERY);
		} else {
			onSelected(1, getPhotoPath());
		}
	}

	@Override
	public void onSelected(int which, String path) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getPhotoPath())));
		((Activity) getContext()).startActivityForResult(intent, REQUEST_CAMERA);
	}

	private String getPhotoPath() {
		return new File(getContext().getExternalCacheDir(), "answer-photo.jpg").getAbsolutePath();
	}

	/** The screen's activity results: the photo shot or picked. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_CAMERA) {
			setPhoto(PhotoActivity.decode(getPhotoPath()));
		} else if (requestCode == REQUEST_GALLERY) {
			setPhoto(PhotoActivity.decode(data.getStringExtra("KEY_PHOTO_PATH")));
		}
	}

	protected void setPhoto(Bitmap photo) {
		this.photo = photo;
		photoView.setImageBitmap(photo);
		refreshInputState(this);
	}


	/** Whether the recording waiting to be sent is playing. */
	public static boolean isPlaying(InputView view) {
		return AudioPrePlayView.getPlayButton(view.prePlayView).isSelected();
	}

	public static AudioPrePlayView.Player getPlayer(InputView view) {
		return AudioPrePlayView.getRecordPlayer(view.prePlayView);
	}

	public static InputRecordController getRecordController(InputView view) {
		return view.controller;
	}

	public static EditText getEditText(InputView view) {
		return view.editText;
	}

	/** Shows what waits to be sent besides the text, and lets the text be typed again. */
	public static void refreshInputState(InputView view) {
		view.photoView.setVisibility(view.photo == null ? GONE : VISIBLE);
		view.editText.setEnabled(true);
	}
}
