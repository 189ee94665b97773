/*
 * Drives the main question list. The constructor builds the list's scrolling-message header,
 * adapter, click listeners and filter popup; the controller then issues paged question requests
 * and receives their network callbacks. Successful responses are cached and posted as messages to
 * the fragment's handler, which edits the shared questions list on the main thread. questionCount
 * tracks how many questions have been loaded and gives the start offset of the next request: a
 * refresh resets it to zero and a load-more continues from it. networkError and updateErrorView
 * swap the list for the error view when a request fails with nothing to show.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.main.MainFragment;
import com.jalsania.wenta.network.entity.QsUpBean;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.jalsania.wenta.util.widget.DSRefreshListViewWithRandom;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * 问题列表controller
 */
public final class QuestionListController
    implements FilterPopupListener, NetworkListener, XNetListener {
    
    /** UI父对象 */
    public final MainFragment fragment;

    /** 下拉刷新数据列表 */
    public DSRefreshListViewWithRandom listView;

    /** 网络请求失败且无数据显示的时候，显示的错误提示 */
    private ViewGroup errorView;
    
    /** 问题状态变化的观察者 */
    public Observer observer;
    
    /** 筛选当前问题的条件 */
    QuestionFilter questionFilter;

    /** filter view 的 presenter */
    public FilterPopupController presenter;

    /** 问题的排序方式 */
    private Paging paging;
    
    /** 问题列表 */
    List<Question> questions;
    
    /** 网络请求是否失败且没有问题可显示 */
    boolean networkError;
    
    /** 当前是否处于刷新数据状态 */
    public boolean refreshing;
    
    /** 已加载的问题总数 */
    private int questionCount;
    
    /** 筛选操作是否进行中 */
    public boolean filtering;
    
    /** adapter */
    public QuestionListAdapter adapter;

    /**
     * 构造函数
     * @param fragment UI 父对象
     * @param view 布局视图
     * @param subject 科目
     */
    public QuestionListController(MainFragment fragment, View view, String subject) {
        this.fragment = fragment;

        // 网络请求未失败
        networkError = false;
        // 当前不处于下拉刷新数据状态下
        refreshing = false;

        // 当前问题总数
        questionCount = 0;

        // 当前不处于筛选中
        filtering = false;

        // 获取下拉列表对象
        listView = (DSRefreshListViewWithRandom) view
                .findViewById(R.id.list);
        // 移除旧的滚动消息头部
        if (MainFragment.getScrollMsgContainer(fragment) != null) {
            // A container held by the fragment from an earlier controller would otherwise stay as
            // an extra header, so it is removed before a new one is created and added.
            listView.removeHeaderView(MainFragment.getScrollMsgContainer(fragment));
        }

        MainFragment.setScrollMsgContainer(fragment, //
                new LinearLayout(fragment.getActivity()));

        // ListView requires its children, headers included, to carry AbsListView.LayoutParams.
        MainFragment.getScrollMsgContainer(fragment).setLayoutParams( //
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, //
                        AbsListView.LayoutParams.WRAP_CONTENT));

        ListHelper listHelper = new ListHelper(fragment.getActivity(),
                new int[] {
                    6
                });

        listHelper.bind(MainFragment.getScrollMsgContainer(fragment));

        // The header is added before setAdapter below, an order that older ListView versions
        // insist on.
        listView.addHeaderView(MainFragment.getScrollMsgContainer(fragment));

        // 设置下拉刷新数据列表
        // 设置下拉刷新监听器
        listView.setRefreshListener(this);
        // 设置滑动监听器
        listView.setOnScrollListener(new ListScrollListener());
        // 重置下拉刷新界面
        listView.resetState();

        // 问题筛选初始化
        if (questionFilter == null) {
            questionFilter = new QuestionFilter(subject, true, true);
        }

        // 初始化排序状态
        if (paging == null) {
            paging = new Paging();
        }

        // RefreshObserver receives this controller, so question events registered through
        // EventCenter can update its list.
        observer = new RefreshObserver(this);

        // 注册问题状态观察者
        EventCenter.register(observer);

        // 初始化问题列表
        questions = new ArrayList<Question>();

        // 初始化适配器，并导入数据
        adapter = new QuestionListAdapter(fragment.getActivity(), questions,
                new QuestionActionListener(this));

        // 将数据导入界面
        listView.setAdapter(adapter);

        QuestionItemClickListener questionItemClickListener = //
        new QuestionItemClickListener(this);

        // 设置监听器
        listView.setOnItemClickListener(questionItemClickListener);
        listView.setOnItemLongClickListener(new SuperCardLongClickListener(this));

        FragmentActivity activity = fragment.getActivity();
        RelativeLayout titleLayout = MainFragment.getTitleLayout(fragment);
        MainFragment.getContentLayout(fragment);
        QuestionFilter questionFilter2 = questionFilter;
        Paging paging2 = paging;

        // The filter popup gets the same QuestionFilter and Paging objects that onRefresh and
        // onLoadMore read later, so choices made in the popup reach the next request.
        this.presenter = new FilterPopupController(activity, titleLayout, this,
                questionFilter2, paging2);

        // 获取网络出错提示框
        errorView = (ViewGroup) view.findViewById(R.id.relativeLayout_network_error);

        // 设置网络出错提示框的点击监听器
        errorView.setOnClickListener(fragment);

        // 设置网络出错提示框
        updateErrorView();
    }

    /**
     * 设置网络出错提示框
     */
    void updateErrorView() {
        // 根据网络情况隐藏或者显示网络出错提示框
        errorView.setVisibility(View.GONE);
        // The error view is hidden first, so the false case leaves it hidden. In the true case the
        // list is hidden instead, which means exactly one of the two is visible after each call.
        if (networkError) {
            // 网络有问题，显示网络错误框，隐藏列表
            errorView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            // 显示列表
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新列表中指定问题的标记状态
     * @param controller 问题列表controller
     * @param questionId 问题id
     * @param hasMarked 是否已标记
     */
    static void updateMarkedState(QuestionListController controller, String questionId, boolean hasMarked) {
        // Null or empty ids and an empty list are no-ops. Otherwise every question with a matching
        // id is updated, so duplicates all change; the adapter is not notified by this method.
        if (questionId != null && !TextUtils.isEmpty(questionId)
                && controller.questions != null && !controller.questions.isEmpty()) {
            for (Question question : controller.questions) {
                if (question.id.equals(questionId)) {
                    question.hasMarked = hasMarked;
                }
            }
        }
    }
    
    /** 问题请求不成功处理
     * @param tag 问题请求
     * @param throwable 错误类型 */
    @Override
    public final void onFailure(XNetTag tag, Throwable throwable) {
        ErrorReporter.report(throwable, "9004", "");

        // Failures while questions are already shown leave the list in place; only an empty list
        // switches to the error view.
        if (questions.size() == 0) {
            // 没有问题可显示，显示网络错误提示框
            networkError = true;
            updateErrorView();
        }
    }

    /** 问题请求返回完成
     * @param tag 问题请求
     */
    @Override
    public final void onFinish(XNetTag tag) {
        // The tag name tells which request ended. A refresh also clears refreshing and closes the
        // pull header, a load-more closes the footer, and any other tag is ignored.
        if ("com.jalsania.network.refreshQuestion".equals(tag.getName())) {
            refreshing = false;
            listView.finishRefresh();
        } else if ("com.jalsania.network.moreQuestion".equals(tag.getName())) {
            listView.finishLoadMore();
        }
    }

    /** 问题请求开始
     * @param tag 问题请求
     * @param request Http */
    @Override
    public final void onPrepare(XNetTag tag,
            HttpUriRequest request) {
    }

    /** 问题请求取消
     * @param tag 问题请求 */
    @Override
    public final void onCancel(XNetTag tag) {
    }

    /** 问题请求排队 */
    @Override
    public final void onStart(XNetTag tag) {
    }

    /**
     * 收到网络数据后的回调函数
     */
    @Override
    public final void onSuccess(XNetTag tag, String data,
            XNetResponse response) {
        // The response is stored in DataStore under the request's tag name before its questions
        // are dispatched.
        QsUpBean rep = (QsUpBean) response;
        DataStore.put(tag.getName(), rep);
        dispatchQuestions(rep, tag.getName());
    }

    /** 问题分发(根据问题请求类型，派发到不同的消息队列中)
     * @param response 网络请求body部分内容的entity
     * @param tagName 问题请求 */
    public final void dispatchQuestions(
            QsUpBean response, String tagName) {
        // questionCount is updated here at once, while the list itself changes only when the
        // handler processes msg on the main thread. For example, a refresh returning 10 sets it to
        // 10, a load-more then returning 7 makes it 17, and the next load-more asks from start 17.
        ArrayList<Question> questions = response.value.qs;
        Handler mainHandler = MainFragment.getHandler(fragment);
        Message msg = mainHandler.obtainMessage();
        msg.obj = questions;

        if ("com.jalsania.network.refreshQuestion".equals(tagName)) {
            // 更新问题
            msg.what = 0;
            // 设置当前问题总数
            questionCount = questions.size();
        } else if ("com.jalsania.network.moreQuestion".equals(tagName)) {
            // 加载更多
            msg.what = 1;
            // 设置当前问题总数
            questionCount += questions.size();
        }
        msg.sendToTarget();
    }
    
    /** 下拉更新列表，重新加载新的问题
     * @param refreshListView 要刷新的列表 */
    @Override
    public final void onRefresh(DSRefreshListView refreshListView) {
        // 重建列表头部的滚动消息
        if (MainFragment.getScrollMsgContainer(fragment) != null) {
            // Before each refresh, the header's scrolling messages are cleared and a new
            // ListHelper is bound to the container and kept on the fragment.
            MainFragment.getScrollMsgContainer(fragment).removeAllViews();
            MainFragment.setListHelper(fragment, //
                    new ListHelper(fragment.getActivity(), new int[] {
                        6
                    }));

            MainFragment.getListHelper(fragment).bind(MainFragment.getScrollMsgContainer(fragment));
        }
        
        // 获取筛选的科目
        List<String> filterSubject = questionFilter.getSubjectIds();
        Analytics.onEvent(fragment.getActivity(), "1204", "");
        // 刷新时把已加载的问题数清零
        questionCount = 0;
        
        // 发送问答刷新请求
        XNetTag tag;
        String tagName = "com.jalsania.network.refreshQuestion";
        FragmentActivity activity = fragment.getActivity();

        // When the error view is showing, the request is a FeedbackRequest with a waiting tip;
        // otherwise it is a BindingRelationShipsRequest. Both use the refresh tag name that
        // onFinish and dispatchQuestions match on.
        if (errorView.getVisibility() == View.VISIBLE) {
            // 错误提示显示时，请求过程中显示等待提示
            String successTips = "\u8bf7\u7a0d\u7b49~~"; 
            tag = new FeedbackRequest(tagName, activity, successTips);
        } else {
            tag = new BindingRelationShipsRequest(tagName, activity);
        }

        // The start offset is zero here because questionCount was just cleared; the page size is
        // 10.
        NetworkRequests.requestQuestions(tag, //
                this, filterSubject, 10, //
                questionCount, // start
                paging.getSortType(), paging.getSortOrder(), //
                0);
    }
    
    /** 到达列表底端后，加载更多内容列表
     * @param refreshListView 要刷新的列表 */
    @Override
    public final void onLoadMore(DSRefreshListView refreshListView) {
        XNetTag tag;
        String tagName = "com.jalsania.network.moreQuestion";
        FragmentActivity activity = fragment.getActivity();

        // 发送加载更多问题的请求
        tag = new BindingRelationShipsRequest(tagName, activity);
        
        List<String> filterCourse = questionFilter.getSubjectIds();

        // The request continues from questionCount, the number of questions counted from earlier
        // responses, using the same filter, sort and page size as a refresh.
        NetworkRequests.requestQuestions(tag, //
                this, filterCourse, 10, //
                questionCount, // start
                paging.getSortType(), paging.getSortOrder(), //
                0);
    }
    
    /** 开始筛选 */
    @Override
    public final void onPopupShown() {
        // 设置为筛选中状态
        filtering = true;
    }

    /** 结束筛选，取消筛选按钮的选中状态 */
    @Override
    public final void onPopupCancelled() {
        // 筛选中状态结束
        filtering = false;
        // The filter button is deselected whenever filtering ends, whatever the result.
        MainFragment.getFilterButton(fragment).setSelected(false);
    }

    /** 筛选完成的回调函数，更新标题并刷新列表 */
    @Override
    public final void onPopupConfirmed() {
        // 更新标题
        MainFragment.getTitleView(fragment).setText(questionFilter.getTitle());
        
        // 结束筛选中状态
        filtering = false;
        
        // 取消筛选按钮的选中状态
        MainFragment.getFilterButton(fragment).setSelected(false);
        
        Analytics.onEvent(fragment.getActivity(), "1211", "");
        listView.resetRefreshState();
    }
}
