package unnamed;

/**
 * What RefreshManager does for the photo-search results: tell of one, and keep the ids seen.
 */
public interface RefreshCallback {
	void showRefreshNotification(boolean load, boolean hasAnswer, String photographRecordId, String photographImgUrl);

	boolean containsId(String questionId);

	void recordId(String idInRecord);
}
