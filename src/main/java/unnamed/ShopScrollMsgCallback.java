package unnamed;

import com.google.gson.Gson;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.ShopScrollMsgBean;

/**
 * Keeps the shop messages for the home banner: the reply as it came (MainFragment picks lines
 * from it) and the banner's timing. The count of batches shown starts again each day.
 */
public final class ShopScrollMsgCallback extends RequestCallback {
	/** Set once the messages of this run are in; until then each visit to the home tab asks. */
	static boolean ready;

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		ShopScrollMsgBean bean = (ShopScrollMsgBean) response;
		PreferenceStore.getInstance().putString("KEY_SHOP_SCROLL_MSG_INFO", body);
		PreferenceStore.getInstance().putString("KEY_SHOP_SCROLL_CONFIG", new Gson().toJson(bean.value.config));
		if (!AppHelper.isSavedToday("KEY_SHOP_SCROLL_MSG_DATE")) {
			AppHelper.saveCurrentDate("KEY_SHOP_SCROLL_MSG_DATE");
			PreferenceStore.getInstance().putInt("KEY_SHOP_SCROLL_MSG_TIMES", 0);
		}
		ready = true;
	}
}
