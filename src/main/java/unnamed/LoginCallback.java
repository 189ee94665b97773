/*
 * Login request callback used from RegisterSuccessCallback. On failure it shows a long toast with
 * the login-failed text; when the request finishes, it closes the activity hosting the owner's
 * fragment.
 */
package unnamed;

import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

final class LoginCallback extends RequestCallback {
	private RegisterSuccessCallback owner;
	
	LoginCallback(RegisterSuccessCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(XNetTag tag, Throwable e) {
		super.onFailure(tag, e);
		Toast.makeText(Core.getContext(), 
				owner.fragment.getResources().getString(R.string.core_login_fail), Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onFinish(XNetTag tag) {
		super.onFinish(tag);
		// 关闭所在页面
	    if (owner.fragment.getActivity() != null) {
	    	owner.fragment.getActivity().finish();
	    }
	}
}
