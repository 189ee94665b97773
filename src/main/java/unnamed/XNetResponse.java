package unnamed;

/**
 * Base of every bean a response is read into.
 */
public class XNetResponse {
}
