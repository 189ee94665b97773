package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.PhotographMsg;
import com.jalsania.wenta.network.entity.PhotographMsgsBean;

/**
 * The messages about photo searches answered later: each one not told of before gets its
 * notification, and the list is kept for the message box.
 */
final class PhotographMsgsCallback extends RequestCallback {
	private final RefreshManager manager;

	PhotographMsgsCallback(RefreshManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		PhotographMsgsBean bean = (PhotographMsgsBean) response;
		for (PhotographMsg msg : bean.value.photographMsgs) {
			if (!manager.recordCache.recordBean.recordIDList.contains(msg.photographRecordId)) {
				manager.showRefreshNotification(true, msg.rcmmSuccess, msg.photographRecordId, msg.imgUrl);
				manager.recordId(msg.photographRecordId);
			}
		}
		manager.postPhotographMsgs(bean);
	}
}
