package unnamed;

/**
 * The asker confirmed adopting an answer; option tells whether the dialog's option was chosen.
 */
public interface AdoptConfirmListener {
	void onConfirm(boolean option);
}
