package unnamed;

/**
 * Hears taps inside a floor of a topic: the quote of the floor it replies to.
 */
public interface CircleDetailItemClickListener {
	void onQuoteClick(String quotedCmmId);
}
