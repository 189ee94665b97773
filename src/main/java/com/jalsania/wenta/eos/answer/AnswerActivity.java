/*
 * Lists the question bank answers of one photo search and lets the searcher adopt one. The record
 * is fetched by the id from the intent. Its answers are copied into the shared AnswerListHolder
 * list and become one fragment page each for the adapter. Adopting asks for confirmation first,
 * and onAdopted hides the bottom bar. The static getters and setters give helper classes reach
 * into this screen's views and controller.
 */
package com.jalsania.wenta.eos.answer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.education.b.tools.R;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.network.entity.EosResultBean;
import com.jalsania.wenta.util.widget.SysQuestionDetailView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdoptController;
import unnamed.AnswerAdoptAction;
import unnamed.AnswerListHolder;
import unnamed.AnswerPagerAdapter;
import unnamed.AnswerSubmitListener;
import unnamed.BaseFragment2;
import unnamed.BindingRelationShipsRequest;
import unnamed.ConfirmDialog;
import unnamed.DialogButtonListener;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.XNetResponse;

/**
 * The answers a photo search found in the question bank (extra photographRecordId), a page each
 * (AnswerPagerAdapter's one row), with the titles above. The searcher adopts the answer shown, or
 * marks it as the one that solved the question, which earns points.
 */
public class AnswerActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Filled only through the static setters; getPagerContainer needs it set first.
	 */
	private WrapContextFragmentSwipeTab swipeTab;
	private AnswerSwipeTab answerTab;
	private ViewPager viewPager;
	/**
	 * Built with the record id, so it acts on this search's record.
	 */
	private AdoptController adoptController;
	private AnswerPagerAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eos_answer);
		String recordId = getIntent().getStringExtra("photographRecordId");
		adoptController = new AdoptController(this, recordId);
		adapter = new AnswerPagerAdapter(this, (byte) 0);
		findViewById(R.id.button_back).setOnClickListener(this);
		findViewById(R.id.button_eos_answer_adopt).setOnClickListener(this);
		// The solved button has its own listener and skips the confirm dialog.
		findViewById(R.id.button_eos_answer_solved).setOnClickListener(new AnswerSubmitListener(this));
		// show runs only on success, so a failed request leaves the list empty.
		NetworkRequests.getPhotographRecord(new BindingRelationShipsRequest("photographRecord", this), recordId,
				new RequestCallback() {
					@Override
					public void onSuccess(XNetTag tag, String body, XNetResponse response) {
						show(((EosResultBean) response).value);
					}
				});
	}

	/** The search's question bank answers become the pages. */
	private void show(EosResultBean.Value value) {
		// The shared list is emptied first, so an earlier search's answers don't stay in it. It is
		// filled in the same order as the pages, so index i is the same answer in both.
		List<EosResultBean.OcrData> answers = AnswerListHolder.getInstance().answers;
		answers.clear();
		List<BaseFragment2> pages = new ArrayList<BaseFragment2>();
		for (EosResultBean.OcrResult result : value.ocrResults) {
			// Results of type 1 are left out; any other type becomes both a list entry and a page.
			if (result.getType() != 1) {
				answers.add(result.getData());
				pages.add(AnswerPage.create(result.getData()));
			}
		}
		adapter.setAnswers(pages);
		((ListView) findViewById(R.id.listView_eos_answer)).setAdapter(adapter);
		// An already adopted record hides the bottom bar at once.
		if (value.adopted) {
			onAdopted();
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.button_back) {
			finish();
			return;
		}
		// Every click other than back comes from the adopt button; the dialog's left button
		// adopts, and its right one does nothing.
		new ConfirmDialog(this, new DialogButtonListener() {
			@Override
			public void onButtonLeft() {
				new AnswerAdoptAction(AnswerActivity.this).adopt();
			}

			@Override
			public void onButtonRight() {
			}
		}, R.string.text_adopt_confirm).show();
	}

	/** An answer was adopted: no more adopting here. */
	public void onAdopted() {
		findViewById(R.id.linearLayout_eos_answer_bottom).setVisibility(View.GONE);
	}

	/**
	 * Both of these return this screen, typed for callers that need a Context or a
	 * FragmentActivity.
	 */
	public Context getHostContext() {
		return this;
	}

	public FragmentActivity getTabContext() {
		return this;
	}

	/** One answer of the question bank: its question and its answer (SysQuestionDetailView). */
	public static class AnswerPage extends BaseFragment2 {
		/**
		 * The question and answer go into the arguments, so the fragment manager can rebuild the
		 * page with its content.
		 */
		static AnswerPage create(EosResultBean.OcrData data) {
			AnswerPage page = new AnswerPage();
			Bundle args = new Bundle();
			args.putString("question", data.question);
			args.putString("answer", data.answer);
			page.setArguments(args);
			return page;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Built in code, so there are no attributes.
			SysQuestionDetailView view = new SysQuestionDetailView(getActivity(), null);
			view.setQuestion(getArguments().getString("question"), getArguments().getString("answer"));
			return view;
		}
	}

	public static WrapContextFragmentSwipeTab getSwipeTab(AnswerActivity activity) {
		return activity.swipeTab;
	}

	public static void setSwipeTab(AnswerActivity activity, WrapContextFragmentSwipeTab swipeTab) {
		activity.swipeTab = swipeTab;
	}

	public static AnswerSwipeTab getAnswerTab(AnswerActivity activity) {
		return activity.answerTab;
	}

	public static void setAnswerTab(AnswerActivity activity, AnswerSwipeTab answerTab) {
		activity.answerTab = answerTab;
	}

	public static ViewPager getViewPager(AnswerActivity activity) {
		return activity.viewPager;
	}

	public static void setViewPager(AnswerActivity activity, ViewPager viewPager) {
		activity.viewPager = viewPager;
	}

	/** The titles above the list, which stay when the row scrolls. */
	public static WrapContentSwipeTab getIndicatorTab(AnswerActivity activity) {
		return (WrapContentSwipeTab) activity.findViewById(R.id.wrapContentSwipeTab_eos_answer);
	}

	public static View getTabDivider(AnswerActivity activity) {
		return activity.findViewById(R.id.view_eos_answer_tab_divider);
	}

	public static View getPagerContainer(AnswerActivity activity) {
		// Looks inside the swipe tab rather than this screen's own layout.
		return activity.swipeTab.findViewById(R.id.frameLayout_eos_answer_pager);
	}

	public static View getTitleBar(AnswerActivity activity) {
		return activity.findViewById(R.id.relativeLayout_eos_answer_title);
	}

	/**
	 * The screen's size and density, for sizing the pages.
	 */
	public static DisplayMetrics getDisplayMetrics(AnswerActivity activity) {
		return activity.getResources().getDisplayMetrics();
	}

	public static AdoptController getAdoptController(AnswerActivity activity) {
		return activity.adoptController;
	}
}
