/*
 * Lets a user compose a question from text, an optional photo, a grade and course and an optional
 * wendou reward, then submits it. A commit click checks grade and course, then content, then
 * login, then a daily share prompt. A photo is uploaded first, and onUploadImageResult feeds the
 * returned picture URL into commitQuestion. A text-only question first goes through autoSearch,
 * and onSearchResult either hands off to AutoSearchActivity or calls commitQuestion with an empty
 * URL. The reward panel stages a choice in selectedPosition and the adapter's selectedWendou, and
 * the confirm button copies it into reward and selectedRewardPosition. The static methods take the
 * activity as their first argument and read and write its private fields directly.
 */
package com.jalsania.wenta.question;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.imagedetail.ImageDetailAndDeleteActivity;
import com.jalsania.wenta.network.entity.QBean;
import com.jalsania.wenta.network.entity.SearchResult;
import com.jalsania.wenta.network.entity.SearchResultBean;
import com.jalsania.wenta.network.entity.UploadImageBean;
import com.jalsania.wenta.network.entity.WendouListBean;
import com.jalsania.wenta.question.autosearch.AutoSearchActivity;
import com.jalsania.wenta.util.photo.PhotoActivity;
import com.jalsania.wenta.util.widget.ResizeLayout;
import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.RefreshManager;
import unnamed.ToastUtil;
import unnamed.PreferenceStore;
import unnamed.ImageLog;
import unnamed.PhotoListener;
import unnamed.ConfirmDialog;
import unnamed.LoadingDialog;
import unnamed.CommonUtils;
import unnamed.XNetResponse;
import unnamed.Analytics;
import unnamed.LengthInputFilter;
import unnamed.BusEvent;
import unnamed.EventCenter;
import unnamed.UserManager;
import unnamed.BindingRelationShipsRequest;
import unnamed.GradeManager;
import unnamed.NetworkRequests;
import unnamed.ContentFocusListener;
import unnamed.CategoryViewListener;
import unnamed.RewardInAnimationListener;
import unnamed.HalfGrayOutListener;
import unnamed.QuestionResultListener;
import unnamed.RewardOutAnimationListener;
import unnamed.ImageLoadListener;
import unnamed.DelayedCommitRunnable;
import unnamed.WendouItemClickListener;
import unnamed.ShareRewardListener;
import unnamed.QuestionCancelListener;
import unnamed.HalfGrayInListener;
import unnamed.QuestionShareListener;
import unnamed.QuestionNetListener;
import unnamed.WendouAdapter;
import unnamed.WendouItem;

public class QuestionActivity extends PhotoActivity implements PhotoListener, View.OnClickListener ,View.OnTouchListener,CategoryViewListener{

	/**半透明灰度布局*/
	private View titleHalfGray, contentHalfGray;

	/**打赏面板显示时内容布局上面的半透明灰度布局*/
	private View contentAllHalfGray;

	/**导航布局上面背透明灰度布局*/
	private View titleHalfGrayForReward;

	/**
	 * reward is the confirmed wendou amount sent with the question, 0 for none. grade and course
	 * are picker positions plus 1, so 0 means not yet chosen, and the commit check rejects that.
	 */
	private int reward,grade,course;

	private Button backButton, commitButton, wendouConfirmButton;
	private ResizeLayout resizeLayout;
	private ImageButton cameraButton;
	private EditText contentEdit;
	private CategoryView categoryView;
	private TextView totalWendouText, rewardText;
	private LinearLayout rewardLayout, rewardPanel;
	private GridView wendouGrid;
	private WendouAdapter wendouAdapter;
	private List<WendouItem> wendouItems;

	/**
	 * selectedRewardPosition is the list index of the confirmed reward, and it is re-marked in the
	 * grid each time the panel opens. selectedPosition is the index tapped but not yet confirmed.
	 * For both, -1 means none.
	 */
	private int selectedRewardPosition = -1, selectedPosition = -1;

	private Animation rewardInAnimation, rewardOutAnimation;

	/**
	 * hasPhoto picks between taking a photo and opening the detail/delete page. pendingCommit
	 * survives a login detour so onResume can re-run the commit. rewardPanelShown drives back-key
	 * and touch handling. handledWidgetKey stops widget handling after a restore.
	 */
	private boolean hasPhoto, pendingCommit, rewardPanelShown, handledWidgetKey;

	private QuestionNetListener netListener;
	private LoadingDialog loadingDialog;
	
	/**拍照记录 id*/
	private String photographRecordId;
	
	/**
	 * Both are read from the data cache when a photo arrives, fall back to 0 on any exception, and
	 * are passed unchanged to addQuestion.
	 */
	private int blurScore = 0 ;//模糊分值		
	private int blurType = 0 ;//图片清晰度	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_question);// 步骤1

		// Built before any request below, because every network call in this class reports through
		// this same listener.
		netListener = new QuestionNetListener(this);

		// 取得控件实例
		resizeLayout = (ResizeLayout) findViewById(R.id.resizeLayout_question_resize);
		backButton = (Button) findViewById(R.id.button_question_back);
		commitButton = (Button) findViewById(R.id.button_question_commit);
		cameraButton = (ImageButton) findViewById(R.id.imageButton_question_camera);
		contentEdit = (EditText) findViewById(R.id.editText_question_content);
		titleHalfGray = findViewById(R.id.view_question_title_half_gray);
		contentHalfGray = findViewById(R.id.view_question_content_half_gray);
		contentAllHalfGray = findViewById(R.id.view_question_content_all_half_gray);
		titleHalfGrayForReward = findViewById(R.id.view_question_title_half_gray_for_reward);
		categoryView = (CategoryView) findViewById(R.id.categoryView_quesion);

		contentEdit.clearFocus();

		rewardLayout = (LinearLayout) findViewById(R.id.linearlayout_question_reward);
		rewardText = (TextView) findViewById(R.id.textView_question_reward);
		totalWendouText = (TextView) findViewById(R.id.textView_question_total_wendou);
		wendouConfirmButton = (Button) findViewById(R.id.button_question_wendou_confirm);
		rewardPanel = (LinearLayout) findViewById(R.id.linearLayout_question_reward);
		wendouGrid = (GridView) findViewById(R.id.gridView_question_wendou);

		// setFilters replaces any filters given in the layout, so LengthInputFilter is the only
		// filter on this field.
		contentEdit.setFilters(new InputFilter[]{
			new LengthInputFilter()
		});

		// 注册点击事件
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		resizeLayout.setOnTouchListener(this);
		categoryView.setCategoryViewListener(this);
		rewardLayout.setOnClickListener(this);
		wendouConfirmButton.setOnClickListener(this);
		titleHalfGrayForReward.setOnTouchListener(this);
		contentAllHalfGray.setOnTouchListener(this);
		contentEdit.setOnFocusChangeListener(new ContentFocusListener(this));

		// The adapter holds this same list object, which is why onWendouListLoaded clears and
		// refills it instead of assigning a new list. It is filled first from a resource array so
		// the grid has amounts before the server replies.
		wendouItems = new ArrayList<>();
		wendouAdapter = new WendouAdapter(this,wendouItems);
		wendouGrid.setAdapter(wendouAdapter);
		wendouGrid.setOnItemClickListener(new WendouItemClickListener(this));
		loadWendouItems();

		//请求问豆列表
		XNetTag tag = new BindingRelationShipsRequest(4,"net_wendou_list",this);
		tag.setData(true);
		NetworkRequests.getWendouList(tag, netListener);

		// 初始化进场出场动画
		rewardInAnimation = AnimationUtils.loadAnimation(this, R.anim.question_reward_up_in);
		rewardInAnimation.setAnimationListener(new RewardInAnimationListener(this));
		rewardOutAnimation = AnimationUtils.loadAnimation(this, R.anim.question_reward_down_out);
		rewardOutAnimation.setAnimationListener(new RewardOutAnimationListener(this));

		// Playing the out animation at launch puts the reward panel in the same hidden state that
		// hideRewardPanel leaves it in.
		rewardPanel.startAnimation(rewardOutAnimation);

		// Cancelable here, but both commit paths set it non-cancelable before showing it, so the
		// user cannot cancel it while an upload or commit runs.
		loadingDialog = new LoadingDialog(this);//设置加载dialog
		loadingDialog.setCancelable(true);
		loadingDialog.setOnCancelListener(new QuestionCancelListener(this));
		
		// 步骤1_1、取得上一页Intent
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			contentEdit.setText(bundle.getString("KEY_QUESTION_EDIT_CONTENT"));//设置出题editText的值
			//得到图片的url
			String url = bundle.getString("key_image_url");
			// The image is loaded and the record id read only on first creation; a restored
			// instance takes the record id from its saved state.
			if(!TextUtils.isEmpty(url) && savedInstanceState == null){
				ImageLoader.getInstance().loadImage(url, new ImageLoadListener(this));//异步加载图片
				photographRecordId = bundle.getString("KEY_PHOTOGRAPH_RECORD_ID");//拍照记录 id
			}
		}

		// 初始化上次选择的年级
		int gradePosition = PreferenceStore.getInstance().getInt("key_quest_last_question_grade_position", 0); //读取问题年级偏好
		categoryView.setLastPostion(gradePosition);
		categoryView.setIsGetGradeOnly(false);

		// 步骤2、读取保存前的状态
		if (savedInstanceState != null) {
			contentEdit.setText(savedInstanceState.getString("QUESTION_EDIT_CONTENT"));
			grade = savedInstanceState.getInt("QUESTION_GRADE");
			course = savedInstanceState.getInt("QUESTION_COURSE");
			pendingCommit = savedInstanceState.getBoolean("ATUP_COMMIT");
			handledWidgetKey = savedInstanceState.getBoolean("HAS_HANDEL_KEY_FROM_WIDGET");
			photographRecordId = savedInstanceState.getString("KEY_PHOTOGRAPH_RECORD_ID");

			if (grade != 0 && course != 0) {
				categoryView.setGradeCourseTip(grade - 1, course - 1);
			}
		}

		// photo is the field inherited from PhotoActivity. If it is already non-null here, the
		// button shows it and later taps open the detail page instead of the camera.
		if (photo != null) {
			cameraButton.setImageBitmap(photo);
			hasPhoto = true;
		}

		// Runs last so that a widget launch opens the camera only after the views, listeners and
		// restored state are in place.
		handleWidgetIntent();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent would still return the launching intent, and
		// handleWidgetIntent would read stale extras.
		setIntent(intent);

		handleWidgetIntent();
	}

	// 处理由桌面Widget启动
	private void handleWidgetIntent() {
		// onSaveInstanceState always stores handledWidgetKey as true, so a recreated activity
		// never reopens the camera. A source of 1 opens the camera, 0 only logs, and a missing
		// extra (-1) does nothing.
		if (!handledWidgetKey) {
			int source = getIntent().getIntExtra("form_widget", -1);

			if (source == 1) {
			    Analytics.onEvent(this,"9601","" );
				Toast.makeText(this, getResources().getString(R.string.take_photo_for_question), Toast.LENGTH_SHORT).show();
				setCropTip(getString(R.string.text_question_tips_on_crop));
				openCamera();
			} else if (source == 0) {
                Analytics.onEvent(this,"9602","" );
			}
		}
	}

	@Override
	protected void onResume() {
		// pendingCommit is true only when checkLogin(true, ...) sent the user to log in during a
		// commit. After login, the commit re-runs one second later, and the flag is cleared first
		// so it fires once.
		if (pendingCommit && UserManager.getInstance().isLoggedIn()) {
			new Handler().postDelayed(new DelayedCommitRunnable(this), 1000);
			pendingCommit = false;
		}

		// Refreshed on every resume because a successful commit subtracts the reward from the
		// user's wendou balance.
		totalWendouText.setText(String.format(getResources().getString(R.string.text_total_wendou), UserManager.getInstance().getUser().wendou));

		super.onResume();
	}

    public static void onWendouListLoaded(QuestionActivity questionActivity,
            XNetResponse response) {
        // A response of another type, or a null or empty list, leaves the resource-loaded items in
        // place.
        if (response instanceof WendouListBean) {
            WendouListBean wendouList = ((WendouListBean) response);
            if ((wendouList.value.wenDouArr4Question != null)
                    && (wendouList.value.wenDouArr4Question.size() > 0)) {
                List<Integer> amounts = wendouList.value.wenDouArr4Question;
                // 复用适配器持有的列表
                questionActivity.wendouItems.clear();

                for (Integer amount : amounts) {
                    WendouItem item = new WendouItem(questionActivity.wendouAdapter);
                    item.questionWendou = amount;
                    item.selected = false;

                    questionActivity.wendouItems.add(item);
                }

                questionActivity.wendouAdapter.notifyDataSetChanged();
            }
        }
    }

	@Override
	public void onBackPressed() {
		// With the panel open, back only closes it. A second back press finishes the activity.
		if (rewardPanelShown) {
			hideRewardPanel();
			rewardPanelShown = false;
		} else
			finish();
	}

	public static void toggleWendouItem(QuestionActivity questionActivity, int position) {
	    // Clears every other item and then flips the tapped one, so at most one item is selected.
	    // Tapping the selected item again deselects it and resets both markers.
	    for (int i = 0; i < questionActivity.wendouAdapter.getItems().size(); i++) {
	        if (i != position) {
	            questionActivity.wendouAdapter.getItems().get(i).selected = false;
	        }
	    }

	    WendouItem item = (WendouItem) questionActivity.wendouAdapter.getItem(position);
	    item.selected = !item.selected;

	    questionActivity.wendouAdapter.notifyDataSetChanged();

	    // adapter.selectedWendou holds the wendou amount (0 means none), while
	    // this.selectedPosition holds the list index (-1 means none). For items [5, 10, 20],
	    // tapping index 1 gives adapter.selectedWendou 10 and selectedPosition 1.
	    if (item.selected) {
	        questionActivity.wendouAdapter.selectedWendou = questionActivity.wendouItems.get(position).questionWendou;
	        questionActivity.selectedPosition = position;
	    } else {
	        questionActivity.selectedPosition = -1;
	        questionActivity.wendouAdapter.selectedWendou = 0;
	    }
	}

	public static void showShareRewardDialog(QuestionActivity questionActivity) {
	    // Drops any staged choice first. The dialog appears only while the share reward is still
	    // unused.
	    questionActivity.wendouAdapter.selectedWendou = 0;
	    questionActivity.selectedPosition = -1;

	    if (!CommonUtils.isShareRewardUsed()) {
	        ConfirmDialog confirmDialog = new ConfirmDialog(questionActivity, new ShareRewardListener(questionActivity), R.string.text_question_share_reward_limit);
	        confirmDialog.setConfirmText(questionActivity.getString(R.string.text_question_share_now));
	        confirmDialog.setCancelText(questionActivity.getString(R.string.text_question_share_latter));
	        confirmDialog.dialog.show();
	    }
	}

	private void clearPhoto() {
		// Restores the default camera icon and resets hasPhoto, so the next tap on the button
		// takes a new photo.
		cameraButton.setImageResource(R.drawable.selector_question_camera);
		photo = null;
		hasPhoto = false;
	}

	// 点击监听
	@Override
	public void onClick(View v) {
		// The inherited clickable flag is set to false once a submission starts, so every click is
		// ignored while the upload or commit runs.
		if (!clickable)
			return;

		switch (v.getId()) {
		case R.id.linearlayout_question_reward:
			// Passing false to checkLogin means a login started from here does not trigger an
			// automatic commit on return.
			if (!checkLogin(false, R.string.qustion_reward_need_login_hint))
				return;

			if (rewardPanelShown) {
				hideRewardPanel();
			} else {
				// Editing is locked while the panel is open. One fade-in animation object drives
				// both overlays so they fade together.
				CommonUtils.setEditable(contentEdit,false);

				Animation animation = AnimationUtils.loadAnimation(this, R.anim.question_half_gray_fade_in);
				animation.setAnimationListener(new HalfGrayInListener(this));
				contentAllHalfGray.startAnimation(animation);
				titleHalfGrayForReward.startAnimation(animation);
				rewardPanel.startAnimation(rewardInAnimation);
				rewardPanelShown = true;
				// Re-marks the last confirmed reward, which discards any unconfirmed tap from the
				// previous opening.
				refreshWendouSelection();
				Analytics.onEvent(this,"1405","" );
			}
			break;
		case R.id.button_question_wendou_confirm:
			rewardPanelShown = false;

			// If 10 was staged at index 1, reward becomes 10 and selectedRewardPosition becomes 1.
			// If nothing was staged (0), the reward and its highlight are cleared.
			if (wendouAdapter.selectedWendou > 0) {
				reward = wendouAdapter.selectedWendou;
				rewardText.setText(String.format(getString(R.string.text_reward), reward));
				selectedRewardPosition = selectedPosition;
				rewardLayout.setSelected(true);
			} else {
				reward = 0;
				rewardText.setText(getString(R.string.text_question_reward));
				selectedRewardPosition = -1;
				rewardLayout.setSelected(false);
			}

			selectedPosition = -1;
			hideRewardPanel();
			break;
		case R.id.button_question_back:
			finish();
			break;
		case R.id.imageButton_question_camera:
			if (!hasPhoto) {
			    setCropTip(getString(R.string.text_question_tips_on_crop));

			    Boolean flag = true;
			    String content = getResources().getString(R.string.text_camera_tip);
			    takePhoto(1, flag, content, null);
			} else {
				// 查看图片
				Core.getInstance().setDetailBitmap(photo);
				Intent intent = new Intent(this, ImageDetailAndDeleteActivity.class);
				intent.putExtra("BITMAP", true);
				intent.putExtra("IS_SHOW_CAMERA_PROMPT", true);
				startActivityForResult(intent, REQUEST_DELETE);
			}
			break;
		case R.id.button_question_commit:
			// 判断是否选择了年级
			boolean isKeyGradeInvalid = grade == 0 || course == 0;

			if (isKeyGradeInvalid) {
				Toast.makeText(this, getResources().getString(R.string.warning_grade_required), Toast.LENGTH_SHORT).show();
				categoryView.showSelector();
			}

			// 判断是否输入问题
			boolean isKeyContentInvalid = !isKeyGradeInvalid && TextUtils.isEmpty(CommonUtils.trimText(contentEdit.getText().toString())) && photo == null;

			if (isKeyContentInvalid) {
				ToastUtil.show(this, getResources().getString(R.string.warning_content_required), Toast.LENGTH_SHORT);
			}

			// 判断是否登录
			boolean isNeedLogin = !isKeyGradeInvalid && !isKeyContentInvalid && !checkLogin(true, R.string.qustion_commit_need_login_hint);
			if (isKeyGradeInvalid || isKeyContentInvalid || isNeedLogin)
				break;

			boolean isKeyShareInvalid = false;

			// The share prompt applies only while the share reward is unused and the daily limit
			// is on. It shows when today's count is at least 3, for example 3, and no prompt has
			// been recorded for today.
			if (!CommonUtils.isShareRewardUsed() && CommonUtils.isDailyLimitEnabled()) {
				int nums = PreferenceStore.getInstance().getInt("key_question_num_today",0); //用户今日出题的数量

				boolean isReachDailyLimit = nums >= 3;

				if (isReachDailyLimit) {
					String lastShareDate = PreferenceStore.getInstance().getString("key_last_question_share_date","");

					isKeyShareInvalid = !CommonUtils.getTodayDate().equals(lastShareDate);
				}
			}

			if (isKeyShareInvalid) {
				String date = CommonUtils.getTodayDate();
				// Today's date is stored before the dialog shows, so the prompt appears at most
				// once a day and the next commit that day passes this gate. return, not break,
				// also skips the setEditable at the end.
				PreferenceStore.getInstance().putString("key_last_question_share_date",date);

				ConfirmDialog confirmDialog = new ConfirmDialog(this, new QuestionShareListener(this), R.string.text_question_share_question_num_limit);
				confirmDialog.setConfirmText(getString(R.string.text_question_share_now));
				confirmDialog.setCancelText(getString(R.string.text_question_share_latter));
				confirmDialog.dialog.show();
				
				CommonUtils.setEditable(contentEdit,false);
				return;
			}

			// 检查纯文字提问的长度
			boolean isContentInputTooShort = photo == null && contentEdit.getText().toString().length() < 5;

			if (isContentInputTooShort) {
			    Toast.makeText(this, getString(R.string.qustion_text_only_length_limit, 5), Toast.LENGTH_LONG).show();
			    break;
			}

			// From here on every click in onClick is ignored, because of the check at the top of
			// that method.
			clickable = false;

			// 有图片时上传图片，否则先搜索相似问题
			BindingRelationShipsRequest uploadImageRequest;
			// Photo path: upload, then onUploadImageResult, then commitQuestion with the picture
			// URL. Text path: autoSearch with the content, course and grade, then onSearchResult.
			if (photo != null) {
				loadingDialog.setMessage(getResources().getString(R.string.text_waiting_upload_image));
				loadingDialog.setCancelable(false);
				loadingDialog.show();

				uploadImageRequest = new BindingRelationShipsRequest(3, "NET_SERVICE_UPLOAD_IMAGE", this);
				NetworkRequests.uploadImage(uploadImageRequest,photo,netListener);
			} else {
				loadingDialog.setMessage(getResources().getString(R.string.text_waiting_commit_question));
				loadingDialog.setCancelable(false);
				loadingDialog.show();

                BindingRelationShipsRequest autoSearchRequest =
                    new BindingRelationShipsRequest(2, "net_auto_search", this);
                autoSearchRequest.setData(true);
				NetworkRequests.autoSearch(autoSearchRequest, contentEdit.getText().toString(), course, grade, 0, 10, netListener);
			}
			CommonUtils.setEditable(contentEdit,false);
			break;
		}
	}

    private void refreshWendouSelection() {
        for (int i = 0; i < wendouAdapter.getItems().size(); i++) {
            // selectedWendou is written only when an index matches, so with selectedRewardPosition
            // at -1 it keeps whatever value it already held.
            if (i == selectedRewardPosition) {
                wendouAdapter.getItems().get(i).selected = true;
                wendouAdapter.selectedWendou = wendouAdapter.getItems().get(i).questionWendou;
            } else {
                wendouAdapter.getItems().get(i).selected = false;
            }
        }

        wendouAdapter.notifyDataSetChanged();
    }

	private void hideRewardPanel() {
	    // This method does not touch rewardPanelShown; callers that need it cleared set it
	    // themselves. Dropping selectedPosition discards any unconfirmed tap.
	    Animation animation = AnimationUtils.loadAnimation(this, R.anim.question_half_gray_fade_out);
	    animation.setAnimationListener(new HalfGrayOutListener(this));
	    contentAllHalfGray.startAnimation(animation);
	    titleHalfGrayForReward.startAnimation(animation);
	    rewardPanel.startAnimation(rewardOutAnimation);
	    selectedPosition = -1;
	}

	private boolean checkLogin(Boolean isCommit, int strId) {
		// Records whether this was a commit, so onResume knows whether to re-run the commit after
		// login. The toast tells the user why the login screen opened.
		if (!UserManager.getInstance().isLoggedIn()) {
			pendingCommit = isCommit;
			Toast.makeText(this, getString(strId), Toast.LENGTH_LONG).show();
			CommonUtils.openLogin(-1, this);
			CommonUtils.resetState(QuestionActivity.this);
			return false;
		}

		return true;
	}

	// 触摸监听
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    // Every touch on the resize layout or the two reward overlays locks editing and is
	    // consumed. The overlays also close the panel while it is shown.
	    CommonUtils.setEditable(contentEdit,false);

	    if ((v.getId() == R.id.view_question_content_all_half_gray || v.getId() == R.id.view_question_title_half_gray_for_reward) && rewardPanelShown) {
	        hideRewardPanel();
	    }

	    // 返回true表示事件在此处理，不再传递
	    return true;
	}

    public static void onUploadImageResult(QuestionActivity questionActivity, XNetResponse response) {
        // The cast is not type-checked. The returned picture URL becomes the imgUrl that
        // commitQuestion sends and saves the photo under.
        UploadImageBean uploadImageBean = ((UploadImageBean) response);
        questionActivity.commitQuestion(uploadImageBean.value.picUrl);
    }

    public static void onCommitQuestionResult(QuestionActivity questionActivity, XNetResponse response) {
        // Events 4 and 3 are posted around the balance update. reward is subtracted from the
        // user's wendou and then zeroed, so a repeated result cannot deduct it twice.
        if (response instanceof QBean) {
            QBean qBean = (QBean) response;
            EventCenter.getInstance().post(new BusEvent(4));
            UserManager.getInstance().getUser().wendou -= questionActivity.reward;
            questionActivity.reward = 0;
            EventCenter.getInstance().post(new BusEvent(3));
            CommonUtils.resetQuestionCount();

            // With result code 1 the server detail is shown and QuestionResultListener receives
            // the bean. Any other code opens the answer page with the new question id.
            if (((QBean) response).resultCode.code == 1) {
                ConfirmDialog dialog = new ConfirmDialog(questionActivity, new QuestionResultListener(questionActivity, qBean), ((QBean) response).resultCode.detail);
                dialog.setConfirmTextRes(R.string.i_know);
                dialog.hideCancelButton();
                dialog.dialog.show();
            } else {
                String id = qBean.value.id;
                questionActivity.navigateToAnswer(id);
            }
        }

        // Dismissed on every path, including a response that is not a QBean.
        questionActivity.loadingDialog.dismiss();
    }

    public static void onSearchResult(QuestionActivity questionActivity, XNetResponse response) {
        if (response instanceof SearchResultBean) {
            ArrayList<SearchResult> searchList = ((SearchResultBean) response).value.searchRes;
            ArrayList<SearchResult> recommendList = ((SearchResultBean) response).value.pSearchRes;

            // A non-empty searchRes hands the whole draft, reward and record id to
            // AutoSearchActivity and finishes this page. A wrong type, or a null or empty list,
            // falls through to a direct commit with no image URL.
            if ((searchList != null) && (searchList.size() > 0)) {
                questionActivity.pendingCommit = false;

                Intent intent = new Intent(questionActivity, AutoSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("key_auto_search_result", searchList);
                bundle.putParcelableArrayList("key_auto_search_recommend_result", recommendList);
                bundle.putInt("key_question_course", questionActivity.course);
                bundle.putInt("key_question_grade", questionActivity.grade);
                bundle.putString("key_question_content", questionActivity.contentEdit.getText().toString());
                bundle.putInt("key_question_reward", questionActivity.reward);
                bundle.putString("KEY_PHOTOGRAPH_RECORD_ID", questionActivity.photographRecordId);
                intent.putExtras(bundle);

                questionActivity.startActivity(intent);
                questionActivity.contentEdit.setText(null);
                questionActivity.loadingDialog.dismiss();
                questionActivity.finish();
                return;
            }
        }

        questionActivity.commitQuestion("");
    }

	private void commitQuestion(String imgUrl) {
	    // Only the message of the already-open loading dialog changes, so the photo path keeps one
	    // dialog across upload and commit.
	    loadingDialog.setMessage(getResources().getString(R.string.text_waiting_commit_question));

	    BindingRelationShipsRequest request = new BindingRelationShipsRequest(1, "NET_SERVICE_ADD_QUESTION", this);

	    // An empty imgUrl marks a text-only question, so the photo is saved locally only under a
	    // real uploaded URL.
	    if (!TextUtils.isEmpty(imgUrl)) {
	        CommonUtils.savePhoto(photo, imgUrl);
	    }

	    NetworkRequests.addQuestion(request,grade,course,contentEdit.getText().toString(),imgUrl,reward,1, null, blurScore, blurType, netListener, photographRecordId);
	    ImageLog.log("mBlurType=" + blurType + " mBlurScore" + blurScore);
	    Analytics.onEvent(this, "2001", "");

        String photoId = photographRecordId;
        RefreshManager.getInstance().postTextMessage(photoId);
	}

    public static void openAnswerPage(QuestionActivity questionActivity, String qId) {
        questionActivity.navigateToAnswer(qId);
    }

    private void navigateToAnswer(String qId) {
        // The draft and photo are cleared before the answer page opens. finish keeps back
        // navigation from returning to this form.
        contentEdit.setText(null);
        loadingDialog.dismiss();
        clearPhoto();

        Intent intent = new Intent(getApplicationContext(), AnswerActivity.class);
        intent.putExtra("KEY_QUESTION_ID", qId);
        intent.putExtra("KEY_USER_ID", UserManager.getInstance().getUser().uId);
        intent.putExtra("KEY_IS_FROM_COMMIT_QUESTION", true);
        intent.putExtra("KEY_QUESTION_USERNAME", UserManager.getInstance().getUser().uName);
        intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", getString(R.string.text_quiz));
        startActivity(intent);

        CommonUtils.resetState(QuestionActivity.this);
        finish();
    }

	@Override
	protected final void onPhotoTaken(Bitmap bitmap) {
		// A null bitmap is ignored and leaves any earlier photo in place.
		if (bitmap != null) {// 显示到拍照按钮
			photo = bitmap;
			cameraButton.setImageBitmap(photo);

			hasPhoto = true;

			// A missing or mistyped cache entry throws, and both values then reset to 0 together.
			try {
				blurScore = Core.getInstance().getDataCache().get("KEY_EXTRA_BLUR_SCORE", Integer.class);
				blurType = Core.getInstance().getDataCache().get("KEY_EXTRA_BLUR_IMAGE_TYPE", Integer.class);

			} catch (Exception e) {
				blurScore = 0;
				blurType = 0;
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 步骤 1、保存传递的参数
		outState.putString("QUESTION_EDIT_CONTENT", contentEdit.getText().toString());
		outState.putInt("QUESTION_GRADE", grade);
		outState.putInt("QUESTION_COURSE", course);
		outState.putBoolean("ATUP_COMMIT", pendingCommit);
		outState.putString("KEY_PHOTOGRAPH_RECORD_ID", photographRecordId);
		// Stored as true on every save, which is what stops handleWidgetIntent from running again
		// after recreation.
		outState.putBoolean("HAS_HANDEL_KEY_FROM_WIDGET", true);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 20001 carries grade and subject ids, which are stored as they come and
		// turned into picker positions by subtracting 1, as with restored state. Request 1011
		// re-runs commit through the button, and request 1012 refreshes the balance and grid.
		if (resultCode == 20001) {
			grade = data.getExtras().getInt("KEY_GRADE_ID");
			course = data.getExtras().getInt("KEY_SUBJECT_ID");

			categoryView.setGradeCourseTip(grade - 1, course - 1);
		} else if (requestCode == 1011) {
			commitButton.performClick();
		} else  if (requestCode == 1012) {
		    totalWendouText.setText(String.format(getResources().getString(R.string.text_total_wendou), UserManager.getInstance().getUser().wendou));
		    wendouAdapter.notifyDataSetChanged();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

    private void loadWendouItems() {
        // The local fallback amounts that the grid shows until, or unless, the server list
        // replaces them.
        int[] wendouArray = getResources().getIntArray(R.array.wendou_list);

        for (int i = 0; i < wendouArray.length; i++) {
            WendouItem item = new WendouItem(wendouAdapter);
            item.questionWendou = wendouArray[i];
            item.selected = false;

            wendouItems.add(item);
        }

        wendouAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onGradeSelected(int position) {
        // Position 0 gives grade 1. The raw position is saved so setLastPostion can restore it on
        // the next launch.
        grade = position + 1;
        PreferenceStore.getInstance().putInt("key_quest_last_question_grade_position", position);
    }

    @Override
    public final void onCourseSelected(int position) {
        course = position + 1;
    }

    @Override
    public final void onHalfGrayChanged(boolean isHalfGrayLayoutVisible) {
        // fillAfter keeps each overlay at the end state of its animation. Visibility is set only
        // when showing, so hiding relies on the fade-out holding its final frame.
        if (isHalfGrayLayoutVisible) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.question_half_gray_fade_in);
            animation.setFillAfter(true);

            titleHalfGray.startAnimation(animation);
            contentHalfGray.startAnimation(animation);

            titleHalfGray.setVisibility(View.VISIBLE);
            contentHalfGray.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.question_half_gray_fade_out);
            animation.setFillAfter(true);

            titleHalfGray.startAnimation(animation);
            contentHalfGray.startAnimation(animation);
        }
    }

    @Override
    public final void onHideKeyboard() {
        // Clearing focus first keeps the field from reopening the keyboard. The window token tells
        // the input manager which window to hide it for.
        contentEdit.clearFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    @Override
    public final void onPhotoDeleted() {
        clearPhoto();
    }

    @Override
    public final Bitmap getPhoto() {
        return photo;
    }

    @Override
    public final void setPhoto(Bitmap photo) {
        // Unlike onPhotoTaken, this also re-enables editing of the content field.
        this.photo = photo;
        cameraButton.setImageBitmap(this.photo);
        hasPhoto = true;
        CommonUtils.setEditable(contentEdit, true);
    }
}
