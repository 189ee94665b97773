package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Lays a table out again once its cells' content has stopped changing (FormulaTable sends message
 * 0 with itself, one second after the last change), then tells the table's holder.
 */
final class TableRedrawHandler extends Handler {

	TableRedrawHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			FormulaTable table = (FormulaTable) msg.obj;
			table.layoutTable();
			table.stretch(table.maxWidth);
			table.notifyRedraw();
		}
	}
}
