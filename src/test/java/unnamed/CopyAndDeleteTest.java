/*
 * Drives long-press copying and confirmed deletion on a TabActivity built by Robolectric against
 * the server that TestApp.start opens. The question helper wraps a FormulaView holding the text in
 * a LinearLayout, puts that into a host view and adds the host to the activity, so each long-click
 * listener finds the content by the id its host uses. Deletion goes through DeleteQuestionListener
 * and its confirm dialog. The server's users and sessions decide whose question it is, and the
 * adapter drops a row only after the server accepts.
 */
package unnamed;

import static standin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.education.b.tools.R;
import com.google.gson.JsonObject;
import com.jalsania.wenta.answer.AnswerHeaderView;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.jalsania.wenta.util.widget.SysQuestionDetailView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.TestApp;

/**
 * Copying a question's text by a long press, on the answer screen's header and on a question of
 * the bank; and deleting one's own question from an editable list.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyAndDeleteTest {
	private StandInServer server;
	private TabActivity tab;

	@Before
	public void setUp() throws Exception {
		server = TestApp.start();
		// With the "ka" guide mark set, TabActivity opens its tabs rather than the first-run guide
		// that UpdateTest reaches by removing this mark.
		UserGuidePrefs.markShown("ka");
		tab = Robolectric.buildActivity(TabActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		TestApp.stop(server);
	}

	@Test
	public void aLongPressOnAQuestionCopiesItsText() {
		AnswerHeaderView header = new AnswerHeaderView(tab, null);
		// The header and the detail view look their content up under different ids, so each
		// question is built with the id its own host expects.
		LinearLayout headerQuestion = question(header, R.id.textView_item_question_content, "$x^2=4$，求 x");
		headerQuestion.setOnLongClickListener(new QuestionFormulaLongClickListener(header));
		SysQuestionDetailView detail = new SysQuestionDetailView(tab, null);
		LinearLayout detailQuestion = question(detail, R.id.formulaView_view_sys_question_detail_question_content, "$\\frac{1}{2}$");
		detailQuestion.setOnLongClickListener(new QuestionLongClickListener(detail));

		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Both questions go through the same steps, and each copy replaces the clip, so the check
		// after the loop sees the second question's text.
		for (LinearLayout question : new LinearLayout[] { headerQuestion, detailQuestion }) {
			question.performLongClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			// Clicking the popup's content view is the copy action, and it must also dismiss the
			// popup.
			popup.getContentView().performClick();
			assertFalse(popup.isShowing());
			assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
			assertEquals(((FormulaView) question.getChildAt(0)).getContent(),
					clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		}
		assertEquals("$\\frac{1}{2}$", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void onlyTheAskerDeletesAQuestionAfterConfirming() {
		// Registers user u20001 and binds session s1 to it on the server, then stores s1 locally,
		// so delete requests are made as that user.
		JsonObject me = new JsonObject();
		me.addProperty("uId", "u20001");
		server.users.add(me);
		PreferenceStore.getInstance().putString("KEY_SESSION", "s1");
		server.sessions.put("s1", "u20001");
		List<Question> mine = new ArrayList<>();
		for (String id : new String[] { "q1", "q2" }) {
			Question question = new Question();
			question.id = id;
			mine.add(question);
		}
		// getView returns a bare View so the adapter needs no row layout; only its count and items
		// are checked.
		EditableQuestionAdapter adapter = new EditableQuestionAdapter(tab, mine) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return new View(tab);
			}
		};

		// q2 is another user's: the server refuses, and the row stays.
		confirmDelete(adapter, 1);
		// The refusal arrives asynchronously, so the toast is awaited before checking that both
		// rows remain.
		waitFor(() -> "只能删除自己的提问".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, adapter.getCount());

		confirmDelete(adapter, 0);
		// Index 0 is still q1 after the refused delete; once q1 is removed, q2 moves to position
		// 0.
		waitFor(() -> adapter.getCount() == 1);
		assertEquals("q2", ((Question) adapter.getItem(0)).id);
		assertFalse(server.questions.stream().anyMatch(q -> q.id.equals("q1")));
	}

	private void confirmDelete(EditableQuestionAdapter adapter, int index) {
		// onAction only opens the confirmation dialog; the delete is requested when the confirm
		// button is clicked.
		new DeleteQuestionListener(adapter, index).onAction();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("你确定删除该提问吗？", ((TextView) dialog.findViewById(R.id.textView_confirm_message)).getText().toString());
		dialog.findViewById(R.id.button_dialog_confirm).performClick();
	}

	/** A question's text in a layout of the host, shown on the screen. */
	private LinearLayout question(ViewGroup host, int id, String text) {
		LinearLayout question = new LinearLayout(tab);
		FormulaView content = new FormulaView(tab);
		content.setId(id);
		content.setContent(text);
		question.addView(content);
		host.addView(question);
		// Attaching the host to the activity's window puts the question on screen, at a fixed
		// height of 200.
		tab.addContentView(host, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		return question;
	}
}
