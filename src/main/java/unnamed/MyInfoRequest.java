package unnamed;

import android.content.Context;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * The tag of a my-info request, named name; a failure is toasted on context. It is cancelable as
 * every request is: a loading dialog's cancel drops all that are pending.
 */
public final class MyInfoRequest {
	public Context context;
	public boolean cancelable;
	public String name;

	public XNetTag build() {
		return new BindingRelationShipsRequest(name, context);
	}
}
