package unnamed;

/**
 * A save whose outcome SaveResultRunnable reports; the runnable keeps nothing of it. Nothing in the
 * app saves an image yet.
 */
public final class SaveTask {
}
