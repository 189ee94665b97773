package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * A request that runs without a dialog: a failure's message is toasted.
 */
public class BindingRelationShipsRequest extends XNetTag implements ErrorMessageTag {
	private final Context context;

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

	/**
	 * Whether a response cached under the request's name answers it instead of the server: no
	 * request of the app asks for that.
	 */
	public boolean useCache() {
		return false;
	}

	@Override
	public void showError(Handler handler, String error) {
		handler.post(() -> Toast.makeText(context, error, Toast.LENGTH_SHORT).show());
	}
}
