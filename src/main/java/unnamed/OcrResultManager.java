/*
 * Keeps one shared list of photo search results plus the index of the result being viewed;
 * setResults swaps the list and resets the index, and getCurrentResult reads the entry at that
 * index.
 */
package unnamed;

import com.jalsania.wenta.network.entity.EosResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of the photo search on screen, and the one being looked at.
 */
public final class OcrResultManager {
	private static final OcrResultManager instance = new OcrResultManager();

	private List<EosResultBean.OcrResult> results = new ArrayList<EosResultBean.OcrResult>();
	private int current;

	public static OcrResultManager getInstance() {
		return instance;
	}

	public List<EosResultBean.OcrResult> getResults() {
		return results;
	}

	public void setResults(List<EosResultBean.OcrResult> results) {
		this.results = results;
		current = 0;
	}

	public EosResultBean.OcrResult getCurrentResult() {
		// On an empty list, or with an index set past its end, List.get throws
		// IndexOutOfBoundsException.
		return results.get(current);
	}

	public void setCurrent(int position) {
		current = position;
	}
}
