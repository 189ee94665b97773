/*
 * Shows the signed-in user's Sina Weibo friends, each paired with its binding record from the
 * app's server, and lets the user pick friends and post an invite status that @-mentions them.
 * loadFriends asks WeiboInviter for one page of up to LOAD_FRIEND_COUNT friends and gets the
 * answer in onFriendsLoaded. That method turns the users into candidates, stores them, and
 * requests binding relationships for their ids. onSuccess then pairs each candidate with its
 * binding, appends the pairs to the adapter's list and advances page, and onFinish ends the
 * refresh and closes the loading dialog. The static getters expose private state to code that only
 * holds a fragment reference.
 */
package com.jalsania.wenta.invite.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BindingRelationShipBean;
import com.jalsania.wenta.network.entity.WeiboFriendInWenta;
import com.jalsania.wenta.util.widget.DSRefreshListViewWithRandom;
import com.education.b.tools.R;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.AuthSuccessCallback;
import unnamed.BindingRelationShipsRequest;
import unnamed.CommonUtils;
import unnamed.FeedbackRequest;
import unnamed.FriendAdapterCallback;
import unnamed.FriendInviteAdapter;
import unnamed.FriendRefreshCallback;
import unnamed.InviteItem2;
import unnamed.InviteTask;
import unnamed.InviteTaskCallback;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogCancelCallback;
import unnamed.MyInfoCallback;
import unnamed.MyInfoRequest;
import unnamed.NetworkRequests;
import unnamed.StatusUpdateCallback;
import unnamed.TopicProvider;
import unnamed.WeiboAuthHelper;
import unnamed.WeiboFriendCandidate;
import unnamed.WeiboFriendsListener;
import unnamed.WeiboInviter;
import unnamed.XNetListener;
import unnamed.XNetResponse;

/**
 * 分享到微博界面
 */
public class InviteSinaFragment extends BaseFragment implements View.OnClickListener, XNetListener, WeiboFriendsListener {

    /**
     * Page size for WeiboInviter.requestFriends; onFriendsLoaded treats a page shorter than this
     * as the last one.
     */
    private static final int LOAD_FRIEND_COUNT = 200;
    private View inviteView;
    private InviteWeiboTipsView tipsView;
    private LinearLayout inviteLayout;
    private DSRefreshListViewWithRandom friendListView;

    private FriendInviteAdapter friendAdapter;
    private TextView headerTextView;
    private View headerView;
    private WeiboAuthHelper authHelper;
    private Button inviteButton;
    private LoadingDialog loadingDialog;
    private TextView noFriendTextView;
    /**
     * Backing list shared with friendAdapter; onSuccess appends each page's items to it and
     * nothing here clears it.
     */
    private List<InviteItem2>inviteItems;
    /**
     * Candidates from the latest friends page; onSuccess pairs them with the binding response, so
     * this must be set before that response arrives.
     */
    private List<WeiboFriendCandidate> candidates;
    /**
     * One-based page for the next friends request; it advances only in onSuccess, so a failed
     * binding request leaves the same page to be loaded again.
     */
    private int page = 1;
    /**
     * Cleared by loadFriends once the first request has gone out and read through isFirstLoad.
     */
    private boolean firstLoad = true;

    public static View getInviteView(InviteSinaFragment inviteSinaFragment) {
        return inviteSinaFragment.inviteView;
    }

    public static InviteWeiboTipsView getTipsView(InviteSinaFragment inviteSinaFragment) {
        return inviteSinaFragment.tipsView;
    }

    public static DSRefreshListViewWithRandom getFriendListView(InviteSinaFragment inviteSinaFragment) {
        return inviteSinaFragment.friendListView;
    }

    public static int getPage(InviteSinaFragment inviteSinaFragment) {
        return inviteSinaFragment.page;
    }

    public static WeiboAuthHelper getAuthHelper(InviteSinaFragment inviteSinaFragment) {
        return inviteSinaFragment.authHelper;
    }

    public static boolean isFirstLoad(InviteSinaFragment inviteSinaFragment) {
        return inviteSinaFragment.firstLoad;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inviteView = inflater.inflate(R.layout.activity_invite_weibo, null);
        headerView = getActivity().getLayoutInflater().inflate(R.layout.view_invite_weibo_wendou_tips, null);
        headerTextView = (TextView) headerView.findViewById(R.id.textView_invite_weibo_tips);
        tipsView = (InviteWeiboTipsView) inviteView.findViewById(R.id.view_invite_tips);
        friendListView = (DSRefreshListViewWithRandom) inviteView.findViewById(R.id.view_invite_weibo_listView);
        inviteButton = (Button) inviteView.findViewById(R.id.button_invite);
        inviteLayout = (LinearLayout) inviteView.findViewById(R.id.linearLayout_invite);
        noFriendTextView = (TextView) inviteView.findViewById(R.id.textView_invite_no_weibo_friend);
        inviteButton.setOnClickListener(this);

        // 处理绑定/登录相关内容
        authHelper = new WeiboAuthHelper(getActivity(), null);
        // Weibo type 1 selects the Sina texts in the tips view, and the activity must be set
        // before its button is clicked because authorization starts from it.
        tipsView.setOnAuthSuccessListener(new AuthSuccessCallback(this));
        tipsView.setWeiboType(1);
        tipsView.setActivity(getActivity());

        // 处理微博好友列表
        headerTextView.setText(Html.fromHtml(getString(R.string.text_invite_weibo_wendou_tips)));
        // The dialog can be cancelled, and its cancel handler is given this fragment.
        loadingDialog = new LoadingDialog(getActivity(), "请稍等", true);
        loadingDialog.setOnCancelListener(new LoadingDialogCancelCallback(this));

        friendListView.setDragable(false);
        friendListView.addHeaderView(headerView);
        inviteItems = new ArrayList<InviteItem2>();
        friendAdapter = new FriendInviteAdapter(getActivity(), inviteItems);
        friendAdapter.setChangeListener(new FriendAdapterCallback(this));
        friendListView.setAdapter(friendAdapter);
        friendListView.setRefreshListener(new FriendRefreshCallback(this));
        // Stays false until onFriendsLoaded sees a full page.
        friendListView.setHasMore(false);

        return inviteView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the user's info is fetched again each time the fragment returns
        // to the foreground; MyInfoCallback gets the result with this fragment.
        MyInfoRequest myInfoRequest = new MyInfoRequest();
        myInfoRequest.context = Core.getContext();
        myInfoRequest.cancelable = true;
        myInfoRequest.name = "myinfo";
        NetworkRequests.requestMyInfo(myInfoRequest.build(), new MyInfoCallback(this));
    }

    /**
     * 加载好友
     */
    public static void loadFriends(InviteSinaFragment inviteSinaFragment) {
        // The list is shown and the dialog opened before the request, and the dialog is closed
        // either in onFinish or in the empty-result branch of onFriendsLoaded.
        inviteSinaFragment.noFriendTextView.setVisibility(View.GONE);
        inviteSinaFragment.tipsView.setVisibility(View.GONE);
        inviteSinaFragment.friendListView.setVisibility(View.VISIBLE);
        inviteSinaFragment.loadingDialog.show();
        WeiboInviter.requestFriends(inviteSinaFragment.getActivity(), LOAD_FRIEND_COUNT, inviteSinaFragment.page, inviteSinaFragment);
        inviteSinaFragment.firstLoad = false;
    }

    /**
     * 设置邀请按钮的显示或消失
     */
    public final void updateInviteButtonVisibility() {
        // With no items the method returns early and leaves the invite layout as it was.
        if ( inviteItems == null || inviteItems.size() == 0 ) {
            return;
        }
        boolean show = false;
        // The layout is shown as soon as one item is selected; for example, with three items and
        // only the second selected, the loop stops at the second and the layout becomes visible.
        for ( InviteItem2 item : inviteItems ) {
            if ( item.friend.selected ) {
                show = true;
                break;
            }
        }
        if ( show ) {
            inviteLayout.setVisibility(View.VISIBLE);
        } else {
            inviteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch ( v.getId() ) {
            case R.id.button_invite:
                Analytics.onEvent(getActivity(), "3304", "");
                InviteTask inviteTask = new InviteTask(getActivity(), 1);
                ArrayList<String> names = new ArrayList<String>();
                ArrayList<String> userIds = new ArrayList<String>();
                ArrayList<String> weiboIds = new ArrayList<String>();
                // The three lists are filled in step, so the same index refers to the same friend;
                // nickname holds the Weibo screen name used for the @-mentions.
                for ( InviteItem2 item : inviteItems ) {
                    if ( item.friend.selected) {
                        names.add(item.friend.name);
                        userIds.add(item.friend.platformId);
                        weiboIds.add(item.friend.nickname);
                    }
                }
                String[] atUsers = new String[weiboIds.size()];
                weiboIds.toArray(atUsers);
                // Reports the chosen ids and names to the server; the status is posted right after
                // without waiting for this request.
                NetworkRequests.inviteWeiboFriends(new FeedbackRequest("NET_INVITE_WEIBO_FRIENDS", inviteTask.context, R.string.text_please_wait), new InviteTaskCallback(inviteTask), userIds, names, inviteTask.weiboType);
                // 获取话题
                String topic = TopicProvider.getTopic();

                // A topic becomes "#topic#", and a missing topic adds nothing to the invite text.
                String topicString = TextUtils.isEmpty(topic) ? "" : "#" + topic + "#";
                // 获取邀请语
                String content = inviteTask.context.getString(R.string.text_invite_weibo_send_content, topicString);
                // 获取微博分享链接
                String link = inviteTask.context.getString(R.string.text_share_app_link_without_parameter);

                // 拼接内容
                StringBuilder atBuilder = new StringBuilder(" ");
                // The builder starts with a space and each mention ends with one; for users "a"
                // and "b" the result is " @a @b ".
                for ( String atUser : atUsers ) {
                    atBuilder.append("@");
                    atBuilder.append(atUser);
                    atBuilder.append(" ");
                }
                String status = content + link + atBuilder.toString();
                // The status is cut to 140 characters, so mentions at the end are dropped first;
                // if content and link are 130 characters, only the first 10 characters of the
                // mentions remain.
                if ( status.length() > 140 ) {
                    status = status.substring(0, 140);
                }

                // 发送
                final WeiboInviter weiboInviter = inviteTask.inviter;
                // A new StatusesAPI is built from the stored access token on each click, and the
                // status is posted with coordinates of "0.0".
                weiboInviter.statusesApi = new StatusesAPI(CommonUtils.readAccessToken(weiboInviter.context));
                weiboInviter.statusesApi.update(status, "0.0", "0.0", new StatusUpdateCallback(weiboInviter));
                break;

            default:
                break;
        }
    }

    // //////////////////////////////////////////////////////// xnet回调
    @Override
    public final void onFinish(XNetTag tag) {
        // Runs after a network request finishes, whether or not it succeeded, so the refresh
        // spinner and the dialog always close.
        friendListView.onRefreshComplete();
        loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
        String name = tag.getName();
        // 分页获得与关系信息
        if ( "NET_Get_Sina_Binding_RelationShips".equals(name) ) {
            if ( response instanceof BindingRelationShipBean ) {
                page++;
                List<WeiboFriendInWenta> bindings = ((BindingRelationShipBean) response).value.bindingRelationShips;
                List<InviteItem2> pageItems = new ArrayList<InviteItem2>();
                WeiboFriendInWenta binding;
                // Each candidate is matched by platform id against every binding; a candidate
                // without a match gets a null binding, and the items keep the candidates' order.
                for ( WeiboFriendCandidate candidate : candidates ) {
                    binding = null;
                    for ( WeiboFriendInWenta wb : bindings ) {
                        if ( candidate.platformId.equals(wb.account) ) {
                            binding = wb;
                            break;
                        }
                    }
                    pageItems.add(new InviteItem2(candidate, binding));
                }
                inviteItems.addAll(pageItems);
                friendAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onFriendsLoaded(List<User> users) {
        // UI展示
        if ( users != null && users.size() != 0 ) {
            // 判断是否含有更多
            if ( users.size() < LOAD_FRIEND_COUNT ) {
                friendListView.setHasMore(false);
            } else {
                friendListView.setHasMore(true);
            }
            List<WeiboFriendCandidate> list = new ArrayList<WeiboFriendCandidate>();
            for ( User user : users ) {
                WeiboFriendCandidate candidate = new WeiboFriendCandidate();
                candidate.nickname = user.name;
                candidate.avatarUrl = user.avatar_large;
                candidate.platformId = user.idstr;
                // Every new candidate starts unselected, which keeps the invite layout hidden
                // until the user picks one.
                candidate.selected = false;
                candidate.name = user.name;
                list.add(candidate);
            }
            candidates = list;

            List<String> platformIDs = new ArrayList<String>();
            for ( int i = 0; i < candidates.size(); i++ ) {
                platformIDs.add(candidates.get(i).platformId);
            }
            // The binding lookup for these ids ends in onSuccess and onFinish; type 1 is passed
            // with it.
            NetworkRequests.requestBindingRelationShips(new BindingRelationShipsRequest("NET_Get_Sina_Binding_RelationShips", this.getActivity()), this, platformIDs, 1);
        } else {
            // 没有好友的提示
            friendListView.onRefreshComplete();
            friendListView.setHasMore(false);
            loadingDialog.dismiss();
            // The no-friends text appears only when the first page is empty; an empty later page
            // just stops loading more.
            if ( page == 1 ) {
                noFriendTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    // //////////////////////////////////////////////////////// 创建/跳转
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result so the tips view's auth helper can finish the Weibo authorization.
        tipsView.onActivityResult(requestCode, resultCode, data);
    }
}
