package unnamed;

import com.jalsania.wenta.network.entity.EosResultBean;

import java.util.Observable;
import java.util.Observer;

/**
 * Keeps the popup's results in step with a question collected or dropped elsewhere while it
 * shows, the collect button too when it is the page shown.
 */
final class CollectStateObserver implements Observer {
	private final PsearchResultDetailPopup popup;

	CollectStateObserver(PsearchResultDetailPopup popup) {
		this.popup = popup;
	}

	@Override
	public void update(Observable observable, Object data) {
		BusEvent event = (BusEvent) data;
		if (event.code != 25 && event.code != 26) {
			return;
		}
		for (EosResultBean.OcrResult result : OcrResultManager.getInstance().getResults()) {
			if (event.data.equals(result.getData().getEncryptWenTiId())) {
				result.getData().setCollected(event.code == 25);
				if (result == OcrResultManager.getInstance().getCurrentResult()) {
					popup.updateCollectState(event.code == 25);
				}
			}
		}
	}
}
