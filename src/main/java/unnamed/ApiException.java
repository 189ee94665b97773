package unnamed;

/**
 * A failed request: the server's negative code and detail, or the app's own code (-1 unreadable
 * reply, -506 network error).
 */
public class ApiException extends Exception {
	private final int code;

	public ApiException(int code, String detail) {
		super(detail);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
