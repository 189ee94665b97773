package unnamed;

/**
 * A formula source that the lexer or parser can't read.
 */
public final class FormulaException extends RuntimeException {

	public FormulaException(String message) {
		super(message);
	}
}
