package unnamed;

/**
 * A reply whose value the app does not read, under the name ApiCallback's onResponse takes.
 */
public class ApiResponse extends ResponseBean {
}
