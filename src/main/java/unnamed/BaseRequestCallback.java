package unnamed;

/**
 * RequestCallback under the name the login callbacks use.
 */
public abstract class BaseRequestCallback extends RequestCallback {
}
