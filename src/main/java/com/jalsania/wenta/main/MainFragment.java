/*
 * Hosts the main question list screen and a rotating strip of shop messages. onCreateView builds
 * the views, sends clicks to onClick, requests fresh questions for a logged-in user and shows any
 * question data cached under the refresh key. QuestionListController owns the list, adapter,
 * refresh state and filter popup. Lifecycle callbacks drive the shop strip: onResume and
 * onHiddenChanged post a delayed ShowScrollMsgTask through the handler, while onPause or hiding
 * clear the visible flag and hide the strip. The static getters and setters give code outside the
 * class access to private views and state.
 */
package com.jalsania.wenta.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.main.shopmsg.ShopScrollView;
import com.jalsania.wenta.network.entity.QsUpBean;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.network.entity.ShopScrollMsgBean;
import com.jalsania.wenta.network.entity.ShopScrollMsgItem;
import com.jalsania.wenta.webview.ShopCordovaWebViewActivty;
import com.education.b.tools.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AppStatusManager;
import unnamed.CommonUtils;
import unnamed.DataStore;
import unnamed.EventCenter;
import unnamed.Analytics;
import unnamed.ListHelper;
import unnamed.LoadQuestionsTask;
import unnamed.PreferenceStore;
import unnamed.QuestionListController;
import unnamed.QuestionListHandler;
import unnamed.ShopScrollMsgCallback;
import unnamed.NetworkRequests;
import unnamed.ShowScrollMsgTask;
import unnamed.UserManager;

public class MainFragment extends BaseFragment implements OnClickListener
{
    
    private ImageButton refreshButton;
    private LinearLayout filterLayout;
    private Button filterButton;
    private RelativeLayout titleLayout;
    private RelativeLayout contentLayout;
    private TextView titleView;
    private ShopScrollView shopScrollView;
    
    /**
     * Owns the list view, adapter, popup presenter and the refreshing and filtering flags that
     * onResume and onClick read and set.
     */
    private QuestionListController questionController;
    
    /**
     * Built with this fragment; it carries the delayed shop message task and receives the network
     * error tap as a message.
     */
    private QuestionListHandler handler;
    
    /**
     * True while the fragment is resumed and shown; hideScrollMessages clears it and isVisible
     * exposes it to outside code.
     */
    private boolean visible = true;
    private boolean scrollMsgShown = false;
    
    private LinearLayout scrollMsgContainer = null;
    
    private ListHelper listHelper = null;
    
    private View placeholderView = null;
    
    /**
     * Cleared in onStop when the app has gone to the background; onResume auto-refreshes the list
     * only while it is false.
     */
    private boolean inForeground = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching, since the fragment's container adds the returned view
        // itself.
        View mainView = inflater.inflate(R.layout.activity_main, container, false);
        handler = new QuestionListHandler(this);
        
        filterLayout = (LinearLayout)mainView.findViewById(R.id.linearLayout_main_filter);
        refreshButton = (ImageButton)mainView.findViewById(R.id.imageButton_main_refresh);
        titleLayout = (RelativeLayout)mainView.findViewById(R.id.relativeLayout_main_title);
        contentLayout = (RelativeLayout)mainView.findViewById(R.id.relativeLayout_main_content);
        titleView = (TextView)mainView.findViewById(R.id.textView_main_title);
        filterButton = (Button)mainView.findViewById(R.id.button_main_filter);
        shopScrollView = (ShopScrollView)mainView.findViewById(R.id.shop_scroll_view);
        
        // Created after inflation because it receives the whole inflated view; the click handlers
        // wired next read its fields.
        questionController = new QuestionListController(this, mainView, getString(R.string.main_tab_title_net_friends_question));

        refreshButton.setOnClickListener(MainFragment.this);
        filterLayout.setOnClickListener(MainFragment.this);
        filterButton.setOnClickListener(MainFragment.this);
        shopScrollView.setOnClickListener(MainFragment.this);
        
        // Returns at once for a logged-out user; otherwise LoadQuestionsTask handles the reply.
        loadQuestions();
        
        //加载本地问题
        QsUpBean cachedQuestions = DataStore.get("com.jalsania.network.refreshQuestion", QsUpBean.class);
        // A cached copy is shown straight away, passing its storage key as the dispatch tag; with
        // nothing cached the list waits for the auto-refresh started in onActivityCreated.
        if (cachedQuestions != null)
        {
            questionController.dispatchQuestions(cachedQuestions, "com.jalsania.network.refreshQuestion");
        }
        
        return mainView;
    }
    
    @Override
    public void onDestroyView()
    {
        // Unregistered before the view is torn down, so the controller's observer stops getting
        // events for views that are going away.
        EventCenter.unregister(questionController.observer);
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        // Auto-refresh only when returning from another app, while not hidden and not
        // filtering. Setting the flag back means the next resume skips this until onPause clears it
        // again.
        if ( !this.isHidden() && ( !inForeground ) && !questionController.filtering)
        {
            questionController.listView.autoRefresh();
            inForeground = true;
        }
        
        // Redraws rows so changes made while the fragment was paused show up; the adapter is
        // checked because the list may not have loaded yet.
        if ( null != questionController.adapter )
        {
            questionController.adapter.notifyDataSetChanged();
        }
        
        // Fetches the shop message data when it is not ready; ShopScrollMsgCallback takes the
        // reply, and showScrollMessages builds nothing until the data is ready.
        if ( !CommonUtils.isShopScrollMsgReady())
        {
            NetworkRequests.requestShopScrollMsg(new XNetTag("shopScrollMsg"), new ShopScrollMsgCallback());
        }
        // Re-allows the strip after onPause or hiding cleared the flag.
        visible = true;
        scheduleScrollMessages();
        super.onResume();
    }

    @Override
    public void onPause()
    {
        // Hides the strip as soon as the fragment leaves the screen; onResume schedules it again.
        hideScrollMessages();
        super.onPause();
    }

    @Override
    public void onStop()
    {
        // Once stopped, the app's process stays in the foreground when one of its own activities
        // covers the fragment, and leaves it when the user has switched apps.
        inForeground = AppStatusManager.getInstance().isInForeground();
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        // First load of the list once the activity exists; later auto-refreshes happen in onResume
        // only after a return from the background.
        questionController.listView.autoRefresh();
    }
    
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (hidden)
        {
            hideScrollMessages();
        }
        else if ( (shopScrollView.getVisibility() == View.GONE))
        {
            visible = true;
            scheduleScrollMessages();
        }
    }
    
    private void hideScrollMessages()
    {
        visible = false;
        shopScrollView.setVisibility(View.GONE);
    }
    
    private void scheduleScrollMessages()
    {
        // The config delay is in seconds: a delay of 5 posts the task after 5000 ms. Every call
        // posts a new task; nothing here removes earlier ones.
        handler.postDelayed(new ShowScrollMsgTask(MainFragment.this),CommonUtils.getShopScrollConfig().delay * 1000);
    }

    /**
     * Static and given the fragment explicitly; it stops when the activity is gone, builds a batch
     * of messages, and starts the strip only when a batch was made.
     */
    public static void showScrollMessages(MainFragment fragment)
    {
        if (!CommonUtils.isActivityAvailable(fragment.getActivity())) { return; }

        List<String> messages = null;
        Context context = fragment.getActivity();
        // Only as many batches as timesPerDay are shown, counted in KEY_SHOP_SCROLL_MSG_TIMES,
        // which is increased below once per batch.
        if (CommonUtils.isShopScrollMsgReady() 
                && (PreferenceStore.getInstance().getInt("KEY_SHOP_SCROLL_MSG_TIMES", 0) < CommonUtils.getShopScrollConfig().timesPerDay ))
        {
            String[] messageTemplates = context.getResources().getStringArray(R.array.shop_scroll_msgs);
            messages = new ArrayList<String>();
            
            ShopScrollMsgBean shopScrollMsg = null;
            
            // The stored JSON is parsed into a new object on each call, so removing items below
            // changes only this batch, not the saved data.
            String shopScrollMsgInfoJson = PreferenceStore.getInstance().getString("KEY_SHOP_SCROLL_MSG_INFO", "");
            Random rand = new Random();
            if (!TextUtils.isEmpty(shopScrollMsgInfoJson) && (null != (shopScrollMsg = new Gson().fromJson(shopScrollMsgInfoJson, ShopScrollMsgBean.class)))
                    && null != shopScrollMsg.value && null!= shopScrollMsg.value.tShopScrollMsgs && shopScrollMsg.value.tShopScrollMsgs.size() != 0)
            {
                // Takes the smaller of the item count and numsPerTime: with 5 stored items and
                // numsPerTime 3, three messages are built; with 2 items, only two.
                int messageCount = shopScrollMsg.value.tShopScrollMsgs.size() < CommonUtils.getShopScrollConfig().numsPerTime ? shopScrollMsg.value.tShopScrollMsgs.size(): CommonUtils.getShopScrollConfig().numsPerTime;
                for (int i = 0; i < messageCount; i++)
                {
                    int templateIndex = rand.nextInt(messageTemplates.length);
                    int messageDataIndex = rand.nextInt(shopScrollMsg.value.tShopScrollMsgs.size());
                    
                    ShopScrollMsgItem messageData = shopScrollMsg.value.tShopScrollMsgs.get(messageDataIndex);
                    // Removing the chosen item keeps one stored entry from appearing twice in the
                    // same batch, while templates may repeat.
                    shopScrollMsg.value.tShopScrollMsgs.remove(messageDataIndex);
                    
                    String userName = messageData.userName;
                    
                    String messageTemplate = messageTemplates[templateIndex];

                    // Each template gets the user name then the goods name as its format
                    // arguments; ShopMsgItemView later renders the result as HTML.
                    messages.add(String.format(messageTemplate, userName, messageData.shopGoodsName));
                }
                int scrollTimes = PreferenceStore.getInstance().getInt("KEY_SHOP_SCROLL_MSG_TIMES", 0) + 1;
                PreferenceStore.getInstance().putInt("KEY_SHOP_SCROLL_MSG_TIMES", scrollTimes);
            }
            else
            {
                messages = null;
            }

        }
        
        // When the data is not ready, the limit is reached or no items are stored, messages is
        // null and the strip is left as it is.
        if ((null != messages) && (fragment.shopScrollView != null))
        {
            fragment.shopScrollView.setVisibility(View.VISIBLE);
            fragment.shopScrollView.setScrollData(messages);
            fragment.shopScrollView.startScrolling();
        }
    }

    private void loadQuestions()
    {
        if (!UserManager.getInstance().isLoggedIn())
        {
            return;
        }
        NetworkRequests.requestQuestions(new LoadQuestionsTask(MainFragment.this));
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        // Ignored while a refresh runs; refreshing is set before listView.refresh so a second tap
        // is ignored, and any open filter popup is closed first.
        case R.id.imageButton_main_refresh:
        {
            QuestionListController controller = questionController;
            if (!controller.refreshing)
            {
                Analytics.onEvent(controller.fragment.getActivity(), "1212", "");
                controller.presenter.dismissPopup();
                if (controller.listView != null)
                {
                    controller.refreshing = true;
                    controller.listView.refresh();
                }
            }
            break;
        }
        case R.id.button_main_filter:
        {
            QuestionListController controller = questionController;
            if (!controller.refreshing)
            {
                // The filter button stays selected while the popup shows; the refreshing guard
                // keeps the popup from opening during a refresh.
                controller.fragment.filterButton.setSelected(true);
                controller.presenter.showPopup();
                Analytics.onEvent(controller.fragment.getActivity(), "1213", "");
            }
            break;
        }
        case R.id.shop_scroll_view:
            Analytics.onEvent(this.getActivity(), "2903", "");
            ShopCordovaWebViewActivty.start(0, this.getActivity());
            // Stores the app version code at the moment the store is opened.
            PreferenceStore.getInstance().putInt("VERSION_CODE_WHEN_ENTER_STORE", CommonUtils.getVersionCode(getActivity()));
            break;
        case R.id.relativeLayout_network_error:
            handler.sendEmptyMessage(2);
            break;
        }
    }
    
    /**
     * Appends each incoming question whose id is not already in oldQuestions, keeping their order;
     * since additions land in oldQuestions during the loop, repeats within the new batch are
     * skipped too. Example: old ids 1,2 and new ids 2,3,3 add only 3. A toast reports no more
     * questions when nothing was added, including for an empty batch. The check is a nested loop,
     * so cost grows with old size times new size.
     */
    public static void appendNewQuestions(Context context, List<Question> oldQuestions, List<Question> questionsToBeAppended, int remoteTotal)
    {
        int addedCount = 0;
        
        for (Question questionToBeAppended : questionsToBeAppended)
        {
            boolean found = false;
            for (Question oldQuestion : oldQuestions)
            {
                if (questionToBeAppended.id.equals(oldQuestion.id))
                {
                    found = true;
                    break;
                }
            }
            
            if (!found)
            {
                oldQuestions.add(questionToBeAppended);
                addedCount++;
            }
        }

        if (addedCount == 0)
        {
            Toast.makeText(context, R.string.text_main_no_more, Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * These static accessors give code outside the class read or write access to private fields of
     * a given fragment.
     */
    public static Button getFilterButton(MainFragment mainFragment)
    {
        return mainFragment.filterButton;
    }
    
    public static RelativeLayout getTitleLayout(MainFragment fragment)
    {
        return fragment.titleLayout;
    }
    
    public static RelativeLayout getContentLayout(MainFragment fragment)
    {
        return fragment.contentLayout;
    }
    
    public static TextView getTitleView(MainFragment fragment)
    {
        return fragment.titleView;
    }
    
    public static QuestionListController getQuestionController(MainFragment mainFragment)
    {
        return mainFragment.questionController;
    }
    
    public static QuestionListHandler getHandler(MainFragment mainFragment)
    {
        return mainFragment.handler;
    }
    
    public static boolean isVisible(MainFragment mainFragment)
    {
        return mainFragment.visible;
    }
    
    public static void setScrollMsgContainer(MainFragment mainFragment, LinearLayout scrollMessageContainer)
    {
        mainFragment.scrollMsgContainer = scrollMessageContainer;
    }
    
    public static LinearLayout getScrollMsgContainer(MainFragment mainFragment)
    {
        return mainFragment.scrollMsgContainer;
    }
    
    public static void setListHelper(MainFragment mainFragment, ListHelper listHelper)
    {
        mainFragment.listHelper = listHelper;
    }
    
    public static ListHelper getListHelper(MainFragment mainFragment)
    {
        return mainFragment.listHelper;
    }
}
