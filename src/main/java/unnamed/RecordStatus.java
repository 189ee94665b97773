package unnamed;

/**
 * The recorder's last state, kept for the whole app: 0 recording, 1 stopped.
 */
public final class RecordStatus {
	public static int status = 1;

	public static void set(int status) {
		RecordStatus.status = status;
	}
}
