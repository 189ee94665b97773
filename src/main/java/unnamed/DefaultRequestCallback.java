package unnamed;

/**
 * RequestCallback under the name the registration callback uses.
 */
public abstract class DefaultRequestCallback extends RequestCallback {
}
