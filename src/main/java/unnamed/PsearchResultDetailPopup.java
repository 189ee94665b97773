/*
 * Shows OCR search results from OcrResultManager in a full-screen popup, with one
 * SearchResultDetailView per result in a ViewPager and a page navigation bar. The collect button
 * toggles the favourite state of the page shown through a network request, whose callback updates
 * the button and the item; adopt and ask actions go to the PsearchController. The constructor
 * registers with the controller and showDetails registers dataObserver; dismiss removes both and
 * reports the current page, so showDetails must run before dismiss or any click that reads the
 * pager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.EosResultBean;
import com.jalsania.wenta.ocr.NavigationView;
import com.jalsania.wenta.psearch.SearchResultDetailView;
import com.education.b.tools.R;

import java.util.List;
import java.util.Observer;

public final class PsearchResultDetailPopup implements View.OnClickListener, View.OnKeyListener, PsearchStateListener {

	private PopupWindow popupWindow = null;
	private LinearLayout adoptLayout;
	private ViewPager viewPager;
	private TextView adoptAnswerView = null;
	private TextView askXuebaView = null;
	Button collectButton = null;
	/**
	 * Set when a collect request is sent and reset by CollectResultCallback after a successful
	 * response.
	 */
	boolean collecting = false;
	Context context = null;
	private PsearchController controller;
	private DetailDismissListener listener ;
	
	SearchResultDetailView[] detailViews ;
	NavigationView navigationView;

	/**
	 * Registered with EventCenter in showDetails and unregistered in dismiss.
	 */
	Observer dataObserver = new CollectStateObserver(this);

	@SuppressLint("InflateParams")
	public PsearchResultDetailPopup(Context context, PsearchController controller) {
		this.context = context;
		this.controller = controller;
		View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_psearch_result_detail, null);
		// A focusable window receives key events. The content is also focusable in touch mode with
		// a key listener, so Back reaches onKey.
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(R.style.popup_window_psearch_result_fade_in_fade_out);
		contentView.findViewById(R.id.mImageViewClose).setOnClickListener(this);

		contentView.setFocusableInTouchMode(true);
		contentView.setOnKeyListener(this);
		adoptLayout = (LinearLayout) contentView.findViewById(R.id.psearch_popup_adopt_linearlayout);
		adoptAnswerView = (TextView) contentView.findViewById(R.id.psearch_popup_adopt_answer);
		askXuebaView = (TextView) contentView.findViewById(R.id.psearch_popup_ask_xueba);
		collectButton = (Button) contentView.findViewById(R.id.mButtonCollect);
		adoptAnswerView.setOnClickListener(this);
		askXuebaView.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		viewPager = (ViewPager) contentView.findViewById(R.id.mViewPager);
		navigationView = (NavigationView) contentView.findViewById(R.id.mNavigationView);
		// Without a controller the adopt row stays hidden and this popup is never registered for
		// adopt-state changes.
		if(controller != null) {
			controller.addListener(this);
			setAdoptVisible(!controller.adopted);
		} else {
			setAdoptVisible(false) ;
		}
	}

    public final void setListener(DetailDismissListener listener) {
        this.listener = listener;
    }

	private void setAdoptVisible(boolean visible) {
		if(visible) {
			adoptLayout.setVisibility(View.VISIBLE);
		} else {
			adoptLayout.setVisibility(View.GONE);
		}
	}
	
	@SuppressWarnings("deprecation")
	public final void showDetails(int position) {
		List<EosResultBean.OcrResult> ocrList = OcrResultManager.getInstance().getResults();
		int detailCounts = ocrList.size();
		// All detail views are built at once and handed to the adapter by count; position must
		// index ocrList, since the collect state is read from that entry.
		detailViews = new SearchResultDetailView[detailCounts];
		for( int i = 0; i < detailCounts; i++ ) {
			SearchResultDetailView detailView = new SearchResultDetailView(context);
			detailView.setCallBack(new DetailViewCallback(this));
			detailViews[i] = detailView;
			detailViews[i].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			detailViews[i].setData(ocrList.get(i));
		}
		DetailPagerAdapter adapter = new DetailPagerAdapter(this, detailCounts);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);
		navigationView.setPageCount(ocrList.size());
		navigationView.setCurrentPage(position);
		// The button starts from the shown item's collected flag; DetailPageChangeListener gets
		// the same list for later pages.
		updateCollectState(ocrList.get(position).getData().getCollected());
		viewPager.setOnPageChangeListener(new DetailPageChangeListener(this, ocrList));
		EventCenter.register(dataObserver);
	}

	public final void showAt(View parent, int gravity, int x, int y) {
		// The window is MATCH_PARENT in both directions, so it is placed at the top-left with no
		// offset and covers the parent's window.
		popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, 0, 0);
	}

	public final void dismiss() {
		// isShowing guards only the window; the controller, listener and observer steps below run
		// on every call.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		if(controller != null)
			controller.removeListener(this);
		// Reports the page shown at close so the caller can sync to it.
		if(listener != null)
			listener.onDismiss(viewPager.getCurrentItem());
		
		EventCenter.unregister(dataObserver);
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.mImageViewClose:
			dismiss();
			break;
		case R.id.mButtonCollect:
			collecting = true;
			// The request asks for the opposite of the button's selected state. Type 1 results
			// send getEncryptWenTiId to collectQuestion; others send getEncryptId to
			// collectSysQuestion with their own callback.
			int position = viewPager.getCurrentItem() ;
			EosResultBean.OcrResult ocr = OcrResultManager.getInstance().getResults().get(position);
			if(ocr.getType() == 1) {
				String id = ocr.getData().getEncryptWenTiId();
				NetworkRequests.collectQuestion(new XNetTag(), !collectButton.isSelected(), id, new CollectResultCallback(this, ocr));
				
			} else {
				String id = ocr.getData().getEncryptId();
				// The tag is a BindingRelationShipsRequest, the type ApiResponseParser.onRequest
				// checks before serving cached data.
				NetworkRequests.collectSysQuestion(new BindingRelationShipsRequest("markOrCancelSysQuestion", context), !collectButton.isSelected(), id, new CollectResultCallback2(this, ocr));
				
			}
			break;
		case R.id.psearch_popup_adopt_answer:
			// 采纳解答按钮
			if(controller != null) {
				// Adopting uses the manager's current result rather than the pager position.
				controller.adoptAnswer(OcrResultManager.getInstance().getCurrentResult().getType(),OcrResultManager.getInstance().getCurrentResult().getId());
			}
			break;
		case R.id.psearch_popup_ask_xueba:
			// 我要问学霸
			if(controller != null) {
				Analytics.onEvent(context, "5101", "");
				controller.askXueba();
			}
			break;
		default:
			break;
		}
	}

	final void updateCollectState(boolean collected) {
		collectButton.setSelected(collected);
		// The text is read back from isSelected, so it always follows the collected argument.
		collectButton.setText(collectButton.isSelected() ? context.getResources().getString(R.string.psearch_result_detail_collected) : context.getResources().getString(R.string.psearch_result_detail_collect));

	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Acting only on ACTION_DOWN handles one Back press once; returning true stops the key
		// from reaching other handlers.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dismiss();
			handled = true;
		}
		return handled;
	}

	@Override
	public final void onAdoptStateChanged() {
		// Called only through the controller, which registers this popup only when controller is
		// non-null.
		setAdoptVisible(!controller.adopted) ; 
	}

	@Override
	public final void onClose() {
		dismiss() ;
	}

}
