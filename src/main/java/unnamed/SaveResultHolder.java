package unnamed;

/**
 * Whether the last save succeeded: set by the save, read by SaveResultRunnable afterwards.
 */
public final class SaveResultHolder {
	public static boolean success;
}
