package com.jalsania.wenta.circle;

import android.os.Bundle;
import android.widget.TextView;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.jalsania.wenta.util.widget.DSRefreshListViewWithRandom;

import unnamed.CircleActivityClickListener;
import unnamed.CircleTopicAdapter;
import unnamed.GradeFilterListener;
import unnamed.GradeFilterPopup;
import unnamed.GradeFilterShowListener;
import unnamed.ListScrollListener;
import unnamed.NetworkListener;
import unnamed.NetworkRequests;
import unnamed.TopicPageCallback;

/**
 * The circle: everyone's topics, newest first, 10 a page, of every grade or of the grade the filter
 * picks. A row opens the topic; the post button writes a new one, which is on top when the list
 * shows again.
 */
public class CircleActivity extends BaseActivity implements NetworkListener, GradeFilterListener {
	private DSRefreshListViewWithRandom listView;
	private CircleTopicAdapter adapter;
	private TextView gradeButton;
	/** 0 every grade, else the grade's id. */
	private int grade;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle);
		CircleActivityClickListener clickListener = new CircleActivityClickListener(this);
		findViewById(R.id.button_circle_back).setOnClickListener(clickListener);
		findViewById(R.id.imageButton_circle_post_message).setOnClickListener(clickListener);

		GradeFilterPopup filterPopup = new GradeFilterPopup(this);
		filterPopup.filterListener = this;
		gradeButton = (TextView) findViewById(R.id.button_circle_grade);
		gradeButton.setOnClickListener(new GradeFilterShowListener(filterPopup));

		listView = (DSRefreshListViewWithRandom) findViewById(R.id.listView_circle);
		adapter = new CircleTopicAdapter(this, null, 0, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setOnScrollListener(new ListScrollListener());
		listView.setRefreshListener(this);
		listView.refresh();
	}

	/** Back from posting or from a topic: the list again, the newest on top. */
	@Override
	protected void onRestart() {
		super.onRestart();
		listView.refresh();
	}

	@Override
	public void onRefresh(DSRefreshListView list) {
		NetworkRequests.getCircleTopics(new XNetTag(), new TopicPageCallback(adapter, listView, 0), grade, 0, 10);
	}

	@Override
	public void onLoadMore(DSRefreshListView list) {
		NetworkRequests.getCircleTopics(new XNetTag(), new TopicPageCallback(adapter, listView, adapter.getCount()), grade,
				adapter.getCount(), 10);
	}

	@Override
	public void onGradeSelected(int grade) {
		this.grade = grade;
		gradeButton.setText(getResources().getStringArray(R.array.text_array_circle_grades)[grade]);
		listView.resetRefreshState();
	}
}
