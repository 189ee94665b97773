/*
 * Builds and drives the personal-center screen. It is a pull-to-refresh list whose three header
 * views (profile, store and menu) hold the content, topped by two title bars whose alphas are set
 * as complements. onCreateView inflates everything, wires one shared click listener to most
 * controls and fills the menu from parallel id, icon and title arrays. It then shows either a
 * cached profile or visitor placeholders and registers a bus observer that onDestroyView removes.
 * Data reaches the views through showUserInfo or showVisitorInfo, which read the shared
 * UserManager user and do nothing until the views exist.
 */
package com.jalsania.wenta.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.UserBean;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.jalsania.wenta.util.widget.TopTipView;
import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Date;
import java.util.Observer;

import unnamed.Analytics;
import unnamed.AppSession;
import unnamed.AvatarUploadCallback;
import unnamed.BindingRelationShipsRequest;
import unnamed.BusEvent;
import unnamed.ChainedRequestListener;
import unnamed.CommonUtils;
import unnamed.DataStore;
import unnamed.EventCenter;
import unnamed.ImageDisplayHelper;
import unnamed.ImageLoaderHelper;
import unnamed.LoadingDialog;
import unnamed.NetworkListener;
import unnamed.NetworkRequests;
import unnamed.PreferenceStore;
import unnamed.UploadAvatarRunnable;
import unnamed.UserEventObserver;
import unnamed.UserFragmentClickListener;
import unnamed.UserInfoCallback;
import unnamed.UserInfoLoader;
import unnamed.UserListAdapter;
import unnamed.UserManager;
import unnamed.UserRefreshListener;
import unnamed.UserScrollListener;

public class UserFragment extends BaseFragment {
    /**
     * MENU_IDS, MENU_ICONS and the R.array.user_menu_items titles are parallel: index i of each
     * describes the same menu row, so reordering one means reordering all three.
     */
    private static final int[] MENU_IDS;
    private static final int[] MENU_ICONS;
    /**
     * Ids of the store and title-bar controls tested by isStoreView; only membership matters, not
     * order.
     */
    private static final int[] STORE_VIEW_IDS;
    /**
     * Ids of the avatar image, the name text and the avatar frame tested by isProfileView.
     */
    private static final int[] PROFILE_VIEW_IDS;
    private static final DisplayImageOptions AVATAR_OPTIONS;
    private ImageButton settingButton;
    private Button feedbackButton;
    private ProgressBar levelProgressBar;
    private ImageView avatarView;
    private TextView taskRightText;
    private TextView talentText;
    private View talentRedPoint;
    private View taskRedPoint;
    private ImageView talentImage;
    private FrameLayout talentLayout;
    private View inviteCodeMenu;
    private View inviteCodeDivider;
    private FrameLayout avatarFrame;
    private TopTipView tipView;
    private Button transparentFeedbackButton;
    private ImageButton transparentSettingButton;
    private View titleLayout;
    private View transparentTitleLayout;
    private TextView titleText;
    private ImageView transparentSettingRedPoint;
    private ImageView settingRedPoint;
    private DSRefreshListView listView;
    private View userInfoHeader;
    private View storeInfoHeader;
    private View menuHeader;
    private TextView userNameText;
    private TextView levelText;
    private TextView levelNameText;
    private TextView duoduoIdText;
    private TextView expText;
    private TextView adoptedNumText;
    private TextView zanNumText;
    private View wendouStoreLayout;
    private TextView wendouNumText;
    private TextView questionNumText;
    private TextView answerNumText;
    private TextView collectNumText;
    private TextView eChatNumText;
    private TextView inviteRewardText;
    /**
     * The listener objects are built in field initializers with this fragment passed in, so each
     * fragment instance gets its own set. The click listener is shared by every menu row and
     * header control wired in onCreateView.
     */
    private View.OnClickListener clickListener = new UserFragmentClickListener(this);
    private Observer busObserver = new UserEventObserver(this);
    private UserInfoCallback dataCallback = new UserInfoCallback(this);
    private NetworkListener refreshListener = new UserRefreshListener(this);
    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that constructs
     * the fragment, and throws if that thread has none; postUploadAvatar queues its work there.
     */
    private Handler handler = new Handler();
    private UserInfoLoader infoLoader = new UserInfoLoader();
    /**
     * Pixel size of the title_height dimension, read once from the Core singleton's resources at
     * construction and exposed through getTitleHeight.
     */
    private int titleHeight = Core.getInstance().getResources().getDimensionPixelSize(R.dimen.title_height);
    private AbsListView.OnScrollListener scrollListener = new UserScrollListener(this);

    static {
        MENU_IDS = new int[]{R.id.user_menu_question, R.id.user_menu_answer, R.id.user_menu_collect, R.id.user_menu_echat, R.id.user_menu_invite_code, R.id.user_menu_task, R.id.user_menu_talent, R.id.user_menu_item, R.id.user_menu_friend};
        MENU_ICONS = new int[]{R.drawable.icon_user_menu_question, R.drawable.icon_user_menu_answer, R.drawable.icon_user_menu_collect, R.drawable.icon_user_menu_echat, R.drawable.icon_user_menu_invite_code, R.drawable.icon_user_menu_task, R.drawable.icon_user_menu_talent, R.drawable.icon_user_menu_items, R.drawable.icon_user_menu_friend};
        STORE_VIEW_IDS = new int[]{R.id.layout_user_wendou_store, R.id.button_user_wendou_store, R.id.button_user_feedback, R.id.button_user_feedback_transparent, R.id.button_user_setting, R.id.button_user_setting_transparent};
        PROFILE_VIEW_IDS = new int[]{R.id.imageView_user_avatar, R.id.textView_user_name, R.id.frameLayout_user_avatar_frame};
        // The avatar options with no image while loading, replacing the avatar options' own.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cloneFrom(ImageLoaderHelper.getAvatarOptions());
        builder.showImageOnLoading(0);
        AVATAR_OPTIONS = builder.build();
    }

    // Accessors used by the listener classes.
    public static ImageView getAvatarView(UserFragment userFragment) {
        return userFragment.avatarView;
    }

    public static TopTipView getTipView(UserFragment userFragment) {
        return userFragment.tipView;
    }

    public static ImageView getTransparentSettingRedPoint(UserFragment userFragment) {
        return userFragment.transparentSettingRedPoint;
    }

    public static ImageView getSettingRedPoint(UserFragment userFragment) {
        return userFragment.settingRedPoint;
    }

    public static DSRefreshListView getListView(UserFragment userFragment) {
        return userFragment.listView;
    }

    public static View getTalentRedPoint(UserFragment userFragment) {
        return userFragment.talentRedPoint;
    }

    public static View getTaskRedPoint(UserFragment userFragment) {
        return userFragment.taskRedPoint;
    }

    public static UserInfoLoader getInfoLoader(UserFragment userFragment) {
        return userFragment.infoLoader;
    }

    public static int getTitleHeight(UserFragment userFragment) {
        return userFragment.titleHeight;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View rootView = inflater.inflate(R.layout.view_user, container, false);
        settingButton = (ImageButton) rootView.findViewById(R.id.button_user_setting);
        feedbackButton = (Button) rootView.findViewById(R.id.button_user_feedback);
        this.listView = (DSRefreshListView) rootView.findViewById(R.id.listView_user);
        this.tipView = (TopTipView) rootView.findViewById(R.id.view_user_tips);
        // Set before any call to updateTipView, which asks this tip view whether it was dismissed.
        this.tipView.setTipKey("key_user_bind_phone");
        this.transparentSettingButton = (ImageButton) rootView.findViewById(R.id.button_user_setting_transparent);
        this.transparentFeedbackButton = (Button) rootView.findViewById(R.id.button_user_feedback_transparent);
        this.titleLayout = rootView.findViewById(R.id.relativeLayout_user_title);
        this.transparentTitleLayout = rootView.findViewById(R.id.relativeLayout_user_title_transparent);
        this.titleText = (TextView) rootView.findViewById(R.id.textView_user_title);
        this.transparentSettingRedPoint = (ImageView) rootView.findViewById(R.id.imageView_setting_transparent_redpoint);
        this.settingRedPoint = (ImageView) rootView.findViewById(R.id.imageView_setting_redpoint);
        // Both setting red points follow the same flag, so the opaque and transparent title bars
        // stay in step.
        if (CommonUtils.isFlagSet("KEY_UPDATE_HIT_USER")) {
            this.transparentSettingRedPoint.setVisibility(View.VISIBLE);
            this.settingRedPoint.setVisibility(View.VISIBLE);
        } else {
            this.transparentSettingRedPoint.setVisibility(View.GONE);
            this.settingRedPoint.setVisibility(View.GONE);
        }
        // Headers are added in order (profile, store, then menu), and the list shows them above
        // the adapter rows in that order.
        this.userInfoHeader = getActivity().getLayoutInflater().inflate(R.layout.view_user_info, null);
        this.listView.addHeaderView(this.userInfoHeader);
        this.storeInfoHeader = getActivity().getLayoutInflater().inflate(R.layout.view_user_store_info, null);
        this.listView.addHeaderView(this.storeInfoHeader);
        this.avatarView = (ImageView) this.userInfoHeader.findViewById(R.id.imageView_user_avatar);
        this.talentImage = (ImageView) this.userInfoHeader.findViewById(R.id.imageView_user_talent);
        this.userNameText = (TextView) this.userInfoHeader.findViewById(R.id.textView_user_name);
        this.levelText = (TextView) this.userInfoHeader.findViewById(R.id.textView_user_level);
        this.levelNameText = (TextView) this.userInfoHeader.findViewById(R.id.textView_user_level_name);
        this.duoduoIdText = (TextView) this.userInfoHeader.findViewById(R.id.textView_user_duoduohao);
        this.expText = (TextView) this.userInfoHeader.findViewById(R.id.textView_user_exp);
        this.levelProgressBar = (ProgressBar) this.userInfoHeader.findViewById(R.id.progressBar_user_level);
        this.adoptedNumText = (TextView) this.userInfoHeader.findViewById(R.id.textView_user_caina_num);
        this.zanNumText = (TextView) this.userInfoHeader.findViewById(R.id.textView_user_zan_num);
        this.wendouStoreLayout = this.storeInfoHeader.findViewById(R.id.layout_user_wendou_store);
        this.wendouNumText = (TextView) this.storeInfoHeader.findViewById(R.id.textView_user_wendou_num);
        this.talentLayout = (FrameLayout) this.userInfoHeader.findViewById(R.id.frameLayout_user_talent);
        this.avatarFrame = (FrameLayout) this.userInfoHeader.findViewById(R.id.frameLayout_user_avatar_frame);
        this.menuHeader = getActivity().getLayoutInflater().inflate(R.layout.view_user_menu, null);
        this.listView.addHeaderView(this.menuHeader);
        String[] menuTitles = getResources().getStringArray(R.array.user_menu_items);
        // Loops over the title array, so it must have no more entries than MENU_IDS and MENU_ICONS
        // (nine each). A longer array throws ArrayIndexOutOfBoundsException, and a shorter one
        // leaves the trailing rows without text, icon or listener.
        for (int i = 0; i < menuTitles.length; i++) {
            View menuItem = this.menuHeader.findViewById(MENU_IDS[i]);
            menuItem.setOnClickListener(this.clickListener);
            // Read from the current user on every pass; only the invite-code row uses it.
            boolean notInvited = UserManager.getInstance().getUser().isInvited ? false : true;
            // The divider is looked up only on the not-invited path, so inviteCodeDivider stays
            // null when the user is already invited at creation; refreshInviteCodeMenu checks for
            // that.
            if (menuItem.getId() == R.id.user_menu_invite_code) {
                this.inviteCodeMenu = menuItem;
                if (notInvited) {
                    menuItem.setVisibility(View.VISIBLE);
                    this.inviteCodeDivider = this.menuHeader.findViewById(R.id.divider_above_menu_invite_code);
                    this.inviteCodeDivider.setVisibility(View.VISIBLE);
                } else {
                    menuItem.setVisibility(View.GONE);
                }
            }
            // Each row layout must contain both text views, or the calls below throw
            // NullPointerException. The red point may be absent, which the task case checks for.
            TextView rightText = (TextView) menuItem.findViewById(R.id.user_menu_right_text);
            TextView leftText = (TextView) menuItem.findViewById(R.id.user_menu_left_text);
            View redPoint = menuItem.findViewById(R.id.view_red_point);
            leftText.setText(menuTitles[i]);
            // Puts the icon on the left at its intrinsic size and leaves the other three sides
            // empty.
            leftText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(MENU_ICONS[i]), null, null, null);
            switch (menuItem.getId()) {
                case R.id.user_menu_task:
                    this.taskRightText = rightText;
                    this.taskRightText.setText("");
                    // refreshTaskRedPoint writes to taskRedPoint, so it is called only after the
                    // field has been assigned here.
                    if (redPoint != null) {
                        this.taskRedPoint = redPoint;
                        refreshTaskRedPoint();
                    }
                    this.taskRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.image_answer_detail_wendou), null);
                    break;
                case R.id.user_menu_question:
                    this.questionNumText = rightText;
                    break;
                case R.id.user_menu_answer:
                    this.answerNumText = rightText;
                    break;
                case R.id.user_menu_collect:
                    this.collectNumText = rightText;
                    break;
                case R.id.user_menu_echat:
                    this.eChatNumText = rightText;
                    break;
                case R.id.user_menu_invite_code:
                    // The reward text is captured only when the row is shown, so for a user
                    // invited at creation inviteRewardText stays null.
                    if (notInvited) {
                        this.inviteRewardText = rightText;
                        this.inviteRewardText.setTextColor(getResources().getColor(R.color.text_color_user_center_yellow));
                        // Shows the configured reward count with the bean icon after it; for
                        // example, a config value of 20 gives "+20 ".
                        this.inviteRewardText.setText("+" + AppSession.getInstance().getConfig().invitedCodeRewardNums + " ");
                        this.inviteRewardText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.image_answer_detail_wendou), null);
                    }
                    break;
                case R.id.user_menu_talent:
                    this.talentText = rightText;
                    // Talent text starts gray; showUserInfo switches it to red when there is a
                    // talent tip.
                    this.talentText.setTextColor(Color.GRAY);
                    // Assigned without a null check, so showUserInfo and showVisitorInfo rely on
                    // the talent row having a red point.
                    this.talentRedPoint = redPoint;
                    break;
                default:
                    break;
            }
        }
        // The list is told there is nothing more to load; its content is the three headers plus
        // the adapter rows.
        this.listView.setHasMore(false);
        this.listView.setHeaderBackground(R.drawable.background_user_info_top);
        this.listView.setAdapter(new UserListAdapter());
        this.listView.setRefreshListener(this.refreshListener);
        this.listView.setOnScrollListener(this.scrollListener);
        // Dragging is enabled only if a user is logged in when the view is created; nothing in
        // this class changes it afterwards.
        this.listView.setDragable(UserManager.getInstance().isLoggedIn());
        // Alpha 0 makes the opaque title bar invisible and the transparent one fully visible,
        // which is the starting state for an unscrolled list.
        applyTitleAlpha(0.0f);
        this.settingButton.setOnClickListener(this.clickListener);
        this.transparentSettingButton.setOnClickListener(this.clickListener);
        this.tipView.setOnClickListener(this.clickListener);
        feedbackButton.setOnClickListener(this.clickListener);
        this.transparentFeedbackButton.setOnClickListener(this.clickListener);
        // The message box opens from either title bar.
        rootView.findViewById(R.id.button_user_message).setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.button_user_message_transparent).setOnClickListener(this.clickListener);
        this.avatarView.setOnClickListener(this.clickListener);
        this.levelProgressBar.setOnClickListener(this.clickListener);
        this.levelText.setOnClickListener(this.clickListener);
        this.levelNameText.setOnClickListener(this.clickListener);
        this.wendouStoreLayout.setOnClickListener(this.clickListener);
        this.userNameText.setOnClickListener(this.clickListener);
        this.avatarFrame.setOnClickListener(this.clickListener);
        this.storeInfoHeader.findViewById(R.id.button_user_wendou_store).setOnClickListener(this.clickListener);
        // The callback is attached before the cached bean is passed to the loader's response
        // listener below, so the loader already has it by then.
        this.infoLoader.callback = this.dataCallback;
        if (UserManager.getInstance().isLoggedIn()) {
            // Show the cached profile first, if there is one.
            UserBean bean = DataStore.get("myinfo" + UserManager.getInstance().getUser().uId, UserBean.class);
            if (bean != null) {
                UserManager.getInstance().setUser(bean.value);
                EventCenter.getInstance().post(new BusEvent(3));
                // The cached bean goes straight to the loader's response listener, with null for
                // its first two arguments, so it is handled without a network request.
                this.infoLoader.responseListener.onResponse(null, null, bean);
            } else {
                // With no cached profile the user is marked as not loaded, and onResume still
                // starts a fresh load.
                UserManager.getInstance().setUserLoaded(false);
            }
        } else {
            showVisitorInfo();
        }
        // Registered on every view creation and paired with the unregister in onDestroyView, so
        // the observer's registration follows the view's lifetime rather than the fragment's.
        EventCenter.register(this.busObserver);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Must stay paired with the register at the end of onCreateView; without it the observer
        // would stay registered after the view is gone.
        EventCenter.unregister(this.busObserver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume of a logged-in user starts a fresh load, while visitors trigger no load
        // here.
        if (UserManager.getInstance().isLoggedIn()) {
            this.infoLoader.loadUserInfo(getActivity());
        }
        // Runs for visitors too, and for them it hides the invite row.
        refreshInviteCodeMenu();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through show/hide is not resumed, so this refresh covers that
        // case.
        if (!hidden) {
            refreshInviteCodeMenu();
        }
    }

    /**
     * Needs the fragment attached, because getActivity returns null otherwise and the getString
     * call throws. The loader, the loading dialog and the bitmap go to the upload callback, and
     * the change-avatar request travels in the chained listener passed to the image upload.
     */
    public final void uploadAvatar(Bitmap bitmap) {
        Context activity = getActivity();
        LoadingDialog loadingDialog = new LoadingDialog(activity, activity.getString(R.string.text_waiting_upload_image));
        BindingRelationShipsRequest uploadRequest = new BindingRelationShipsRequest("UPLOAD_AVATAR", activity);
        BindingRelationShipsRequest changeAvatarRequest = new BindingRelationShipsRequest("CHANGE_MY_AVATAR", activity);
        AvatarUploadCallback uploadListener = new AvatarUploadCallback(this.infoLoader, loadingDialog, activity, bitmap);
        NetworkRequests.uploadImage(uploadRequest, bitmap, new ChainedRequestListener(uploadListener, changeAvatarRequest));
    }

    public final void refreshInviteCodeMenu() {
        // Shows the row only for a logged-in user not yet invited; every other case, visitors
        // included, hides it.
        if (UserManager.getInstance().isLoggedIn() && !UserManager.getInstance().getUser().isInvited) {
            // Each field may be null: the menu row before onCreateView, and the divider and reward
            // text when the user was already invited at creation. In that case a later not-invited
            // state shows the row without touching the divider or the reward text.
            if (this.inviteCodeMenu != null) {
                this.inviteCodeMenu.setVisibility(View.VISIBLE);
            }
            if (this.inviteCodeDivider != null) {
                this.inviteCodeDivider.setVisibility(View.VISIBLE);
            }
            // Repeats the reward styling from onCreateView, re-reading the count from the current
            // config.
            if (this.inviteRewardText != null) {
                this.inviteRewardText.setTextColor(getResources().getColor(R.color.text_color_user_center_yellow));
                this.inviteRewardText.setText("+" + AppSession.getInstance().getConfig().invitedCodeRewardNums + " ");
                this.inviteRewardText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.image_answer_detail_wendou), null);
                return;
            }
            return;
        }
        if (this.inviteCodeMenu != null) {
            this.inviteCodeMenu.setVisibility(View.GONE);
        }
        if (this.inviteCodeDivider != null) {
            this.inviteCodeDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan over STORE_VIEW_IDS that returns true at the first id equal to the view's id.
     */
    public static boolean isStoreView(UserFragment userFragment, View v) {
        for (int id : STORE_VIEW_IDS) {
            if (id == v.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same scan over PROFILE_VIEW_IDS, so the avatar image, the name text and the avatar frame
     * all count as profile views.
     */
    public static boolean isProfileView(UserFragment userFragment, View v) {
        for (int id : PROFILE_VIEW_IDS) {
            if (id == v.getId()) {
                return true;
            }
        }
        return false;
    }

    private void updateTipView() {
        // TextUtils.isEmpty treats null and "" alike, so a logged-in user with no phone number at
        // all also sees the tip unless it was dismissed; visitors never see it.
        if (UserManager.getInstance().isLoggedIn() && TextUtils.isEmpty(UserManager.getInstance().getUser().phoneNumber) && !this.tipView.isDismissed()) {
            this.tipView.setText(R.string.text_user_tips);
            this.tipView.setTipStyle(1);
            this.tipView.setVisibility(View.VISIBLE);
            return;
        }
        this.tipView.setVisibility(View.GONE);
    }

    /**
     * Queues the runnable on the handler's thread, so it runs after the current message finishes
     * rather than inside this call.
     */
    public final void postUploadAvatar(Bitmap bitmap) {
        this.handler.post(new UploadAvatarRunnable(this, bitmap));
    }

    /**
     * Static pass-through that lets code outside the fragment set the title fade.
     */
    public static void setTitleAlpha(UserFragment userFragment, float alpha) {
        userFragment.applyTitleAlpha(alpha);
    }

    /**
     * The two bars fade as complements: alpha 0.3 gives the opaque bar 0.3 and the transparent one
     * 0.7, so the two values always add up to 1.
     */
    private void applyTitleAlpha(float alpha) {
        this.titleLayout.setAlpha(alpha);
        this.transparentTitleLayout.setAlpha(1.0f - alpha);
    }

    private void refreshTaskRedPoint() {
        // Defaults to 0, the epoch, when no click time has been stored; Date takes the value as
        // milliseconds.
        long clickedTime = PreferenceStore.getInstance().getLong("user_task_clicked_time", 0L);
        // Visible only for a logged-in user whose daysBetween result for now and the stored time
        // is positive; a visitor never sees it.
        if (UserManager.getInstance().isLoggedIn() && CommonUtils.daysBetween(new Date(), new Date(clickedTime)) > 0L) {
            this.taskRedPoint.setVisibility(View.VISIBLE);
        } else {
            this.taskRedPoint.setVisibility(View.GONE);
        }
    }

    public final void showUserInfo() {
        // userNameText is assigned in onCreateView, so before the view exists this method does
        // nothing and callers may invoke it at any time.
        if (this.userNameText != null) {
            this.titleText.setText(UserManager.getInstance().getUser().uName);
            this.levelProgressBar.setVisibility(View.VISIBLE);
            this.levelText.setVisibility(View.VISIBLE);
            this.levelNameText.setVisibility(View.VISIBLE);
            this.expText.setVisibility(View.VISIBLE);
            this.talentText.setVisibility(View.VISIBLE);
            this.userNameText.setText(UserManager.getInstance().getUser().uName);
            this.titleText.setText(UserManager.getInstance().getUser().uName);
            // Levels past the table are clamped to its last entry: with 10 entries, level 12 uses
            // index 9. The level text below still shows the unclamped level.
            int level = UserManager.getInstance().getUser().level;
            int[] levelExps = getResources().getIntArray(R.array.level_exps);
            if (level >= levelExps.length) {
                level = levelExps.length - 1;
            }
            // The max comes from the clamped table entry, and ProgressBar caps progress above max
            // at max.
            this.levelProgressBar.setMax(levelExps[level]);
            this.levelProgressBar.setProgress(UserManager.getInstance().getUser().exp);
            this.levelText.setText(String.format(getActivity().getString(R.string.text_format_level), new Object[]{Integer.valueOf(UserManager.getInstance().getUser().level)}));
            this.levelNameText.setText(UserManager.getInstance().getUser().title);
            this.duoduoIdText.setText(new StringBuilder(String.valueOf(getResources().getString(R.string.text_personal_info_duoduohao))).append(UserManager.getInstance().getUser().duoduoId).toString());
            // Current exp is capped at the level's threshold for display: exp 1500 against a
            // threshold of 1200 is shown as 1200 of 1200.
            this.expText.setText(String.format(getActivity().getString(R.string.text_format_exp), new Object[]{Integer.valueOf(UserManager.getInstance().getUser().exp > levelExps[level] ? levelExps[level] : UserManager.getInstance().getUser().exp), Integer.valueOf(levelExps[level])}));
            this.adoptedNumText.setText(String.valueOf(UserManager.getInstance().getUser().adoptedDaAnNum));
            this.zanNumText.setText(String.valueOf(UserManager.getInstance().getUser().zanNum));
            this.wendouNumText.setText(String.valueOf(UserManager.getInstance().getUser().wendou));
            ImageDisplayHelper.display(UserManager.getInstance().getUser().upicUrl, this.avatarView, AVATAR_OPTIONS);
            this.questionNumText.setText(String.valueOf(UserManager.getInstance().getUser().wenTiNums));
            this.answerNumText.setText(String.valueOf(UserManager.getInstance().getUser().daAnNums));
            this.collectNumText.setText(String.valueOf(UserManager.getInstance().getUser().collectNum));
            this.eChatNumText.setText(String.valueOf(UserManager.getInstance().getUser().eChatNum));
            // The medal shows only for a logged-in user with a non-zero starType, where 1, 2 and 3
            // pick the bronze, silver and gold images. Any other non-zero value still shows the
            // layout but leaves the image as it was.
            if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUser().starType != 0) {
                this.talentLayout.setVisibility(View.VISIBLE);
                Context activity = getActivity();
                int medalRes;
                switch (UserManager.getInstance().getUser().starType) {
                    case 1:
                        medalRes = R.drawable.image_talent_bronze_medal_small;
                        break;
                    case 2:
                        medalRes = R.drawable.image_talent_sliver_medal_small;
                        break;
                    case 3:
                        medalRes = R.drawable.image_talent_gold_medal_small;
                        break;
                    default:
                        medalRes = -1;
                        break;
                }
                Drawable drawable;
                if (medalRes != -1) {
                    drawable = activity.getResources().getDrawable(medalRes);
                } else {
                    drawable = null;
                }
                if (drawable != null) {
                    this.talentImage.setImageDrawable(drawable);
                }
            } else {
                this.talentLayout.setVisibility(View.GONE);
            }
            // Any exception in this block, including an out-of-range starTypeNW index into the
            // target array, blanks the talent text instead of ending the whole refresh.
            try {
                String talentTip = CommonUtils.getTalentTip(false);
                if (TextUtils.isEmpty(talentTip)) {
                    this.talentText.setTextColor(Color.GRAY);
                    this.talentText.setText(getActivity().getResources().getStringArray(R.array.text_array_star_target)[UserManager.getInstance().getUser().starTypeNW]);
                } else {
                    // Red is used when there is a talent tip. Gray is the normal color.
                    this.talentText.setTextColor(Color.RED);
                    this.talentText.setText(talentTip);
                    // Text size is set only on this branch; the gray branch leaves it as it was.
                    this.talentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                    // The red point follows the reminder check only when a tip exists; with no tip
                    // it keeps its previous visibility.
                    if (CommonUtils.hasTalentRemind()) {
                        this.talentRedPoint.setVisibility(View.VISIBLE);
                    } else {
                        this.talentRedPoint.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                this.talentText.setText("");
            }
            // Runs last, so the tip reflects the phone number just shown.
            updateTipView();
        }
    }

    public final void showVisitorInfo() {
        // Same guard as showUserInfo: it does nothing until onCreateView has assigned the views.
        if (this.userNameText != null) {
            this.userNameText.setText(getString(R.string.login_right_now));
            this.duoduoIdText.setText(new StringBuilder(String.valueOf(getString(R.string.text_personal_info_duoduohao))).append(getString(R.string.text_does_not_have)).toString());
            this.avatarView.setImageResource(R.drawable.image_visitor_avatar);
            // The title shows the current user's name even in visitor mode.
            this.titleText.setText(UserManager.getInstance().getUser().uName);
            this.levelProgressBar.setVisibility(View.GONE);
            this.levelText.setVisibility(View.GONE);
            this.levelNameText.setVisibility(View.GONE);
            this.expText.setVisibility(View.GONE);
            // Counters show "0" while the level and talent views are hidden.
            this.adoptedNumText.setText("0");
            this.zanNumText.setText("0");
            this.wendouNumText.setText("0");
            this.questionNumText.setText("0");
            this.answerNumText.setText("0");
            this.collectNumText.setText("0");
            this.eChatNumText.setText("0");
            this.talentLayout.setVisibility(View.GONE);
            this.talentText.setVisibility(View.GONE);
            this.talentRedPoint.setVisibility(View.GONE);
            updateTipView();
        }
    }

    /**
     * Requires the host activity to be a TabActivity. A ClassCastException, or a
     * NullPointerException from a detached fragment, is caught and printed, and the tab is not
     * switched.
     */
    public final void openTab(int tab, int subTab, int position) {
        try {
            ((TabActivity) getActivity()).switchTab(tab, subTab, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a clicked view id to two analytics event ids, which are sent in order; any id without a
     * case sends nothing. The task and item rows share the same second id.
     */
    public static void reportMenuClick(UserFragment fragment, int viewId) {
        String eventId = null;
        String extraEventId;
        switch (viewId) {
            case R.id.user_menu_task:
                eventId = "4914";
                extraEventId = "1119";
                break;
            case R.id.user_menu_question:
                eventId = "4915";
                extraEventId = "1105";
                break;
            case R.id.user_menu_answer:
                eventId = "4916";
                extraEventId = "1106";
                break;
            case R.id.user_menu_collect:
                eventId = "4917";
                extraEventId = "1117";
                break;
            case R.id.user_menu_echat:
                eventId = "4918";
                extraEventId = "1118";
                break;
            case R.id.user_menu_talent:
                eventId = "4919";
                extraEventId = "1107";
                break;
            case R.id.user_menu_item:
                eventId = "4920";
                extraEventId = "1119";
                break;
            case R.id.user_menu_friend:
                eventId = "4921";
                extraEventId = "1124";
                break;
            case R.id.button_user_wendou_store:
                eventId = "4913";
                extraEventId = "1116";
                break;
            default:
                extraEventId = null;
                break;
        }
        // Needs the fragment attached, since getActivity supplies the application context for both
        // events.
        if (!TextUtils.isEmpty(eventId)) {
            Analytics.onEvent(fragment.getActivity().getApplicationContext(), eventId, "");
        }
        if (!TextUtils.isEmpty(extraEventId)) {
            Analytics.onEvent(fragment.getActivity().getApplicationContext(), extraEventId, "");
        }
    }
}
