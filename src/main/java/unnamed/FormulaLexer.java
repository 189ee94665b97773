package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits a formula source into tokens: a run of digits (and points), \frac and \sqrt, one of
 * { } ^ _, or any other single character (a letter, an operator, a bracket). Blanks only separate.
 * The sign commands become their sign, so "\times" gives "×".
 */
public final class FormulaLexer {
	private static final Map<String, String> SIGNS = new HashMap<String, String>();

	static {
		SIGNS.put("times", "×");
		SIGNS.put("div", "÷");
		SIGNS.put("pm", "±");
		SIGNS.put("cdot", "·");
		SIGNS.put("le", "≤");
		SIGNS.put("ge", "≥");
		SIGNS.put("ne", "≠");
		SIGNS.put("pi", "π");
	}

	public static List<String> tokenize(String source) {
		List<String> tokens = new ArrayList<String>();
		int i = 0;
		while (i < source.length()) {
			char c = source.charAt(i);
			int end = i + 1;
			if (c == '\\') {
				while (end < source.length() && Character.isLetter(source.charAt(end))) {
					end++;
				}
				String name = source.substring(i + 1, end);
				if (name.equals("frac") || name.equals("sqrt")) {
					tokens.add("\\" + name);
				} else if (SIGNS.containsKey(name)) {
					tokens.add(SIGNS.get(name));
				} else {
					throw new FormulaException("unknown command \\" + name + " at " + i);
				}
			} else if (Character.isDigit(c)) {
				while (end < source.length() && (Character.isDigit(source.charAt(end)) || source.charAt(end) == '.')) {
					end++;
				}
				tokens.add(source.substring(i, end));
			} else if (!Character.isWhitespace(c)) {
				tokens.add(String.valueOf(c));
			}
			i = end;
		}
		return tokens;
	}
}
