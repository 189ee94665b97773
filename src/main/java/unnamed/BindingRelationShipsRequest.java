package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * A request that runs without a dialog: a failure's message is toasted. When cache is set, a
 * response cached under its name answers it instead of the server.
 */
public class BindingRelationShipsRequest extends XNetTag implements ErrorMessageTag {
	private final Context context;
	boolean cache;

	public BindingRelationShipsRequest(String name, Context context) {
		super(name);
		this.context = context;
	}

	/**
	 * id numbers the request for the maker's library; nothing here reads it.
	 */
	public BindingRelationShipsRequest(int id, String name, Context context) {
		this(name, context);
	}

	public boolean useCache() {
		return cache;
	}

	@Override
	public void showError(Handler handler, String error) {
		handler.post(() -> Toast.makeText(context, error, Toast.LENGTH_SHORT).show());
	}
}
