/*
 * Turns the token list into a node tree by recursive descent, one method per grammar rule, all
 * advancing one shared cursor. row reads items until a } or the end; atom consumes the } that
 * closes its own group, so a } left over at top level stops row early and parse reports it as
 * unmatched. Any failure throws FormulaException naming the token index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the node tree of a formula from FormulaLexer's tokens:
 * formula = item*; item = atom (^ atom | _ atom)*; atom = { formula } | \frac atom atom |
 * \sqrt atom | any other token.
 */
public final class FormulaParser {
	private final List<String> tokens;
	private int position;

	private FormulaParser(List<String> tokens) {
		this.tokens = tokens;
	}

	public static FormulaNode parse(List<String> tokens) {
		if (tokens.isEmpty()) {
			throw new FormulaException("empty formula");
		}
		FormulaParser parser = new FormulaParser(tokens);
		FormulaNode formula = parser.row();
		if (parser.position < tokens.size()) {
			throw new FormulaException("unmatched } at token " + parser.position);
		}
		return formula;
	}

	/** Items up to a closing brace or the end. */
	private FormulaNode row() {
		List<FormulaNode> items = new ArrayList<FormulaNode>();
		while (position < tokens.size() && !tokens.get(position).equals("}")) {
			items.add(item());
		}
		return new FormulaNode.Row(items);
	}

	private FormulaNode item() {
		FormulaNode base = atom();
		FormulaNode sup = null;
		FormulaNode sub = null;
		// Scripts may come in either order, as x_1^2 or x^2_1, but a second ^ or _ on the same
		// base throws.
		while (position < tokens.size() && (tokens.get(position).equals("^") || tokens.get(position).equals("_"))) {
			boolean isSup = tokens.get(position++).equals("^");
			if ((isSup ? sup : sub) != null) {
				throw new FormulaException("double " + (isSup ? "^" : "_") + " at token " + (position - 1));
			}
			if (isSup) {
				sup = atom();
			} else {
				sub = atom();
			}
		}
		return sup == null && sub == null ? base : new FormulaNode.Script(base, sup, sub);
	}

	private FormulaNode atom() {
		if (position >= tokens.size()) {
			throw new FormulaException("missing argument at the end");
		}
		String token = tokens.get(position++);
		if (token.equals("{")) {
			FormulaNode group = row();
			// row stopped at the end rather than at a }, so the group never closed.
			if (position >= tokens.size()) {
				throw new FormulaException("missing }");
			}
			position++;
			return group;
		} else if (token.equals("\\frac")) {
			// Parsed into a local first so the numerator is read before the denominator.
			FormulaNode numerator = atom();
			return new FormulaNode.Fraction(numerator, atom());
		} else if (token.equals("\\sqrt")) {
			return new FormulaNode.Sqrt(atom());
		} else if (token.equals("}") || token.equals("^") || token.equals("_")) {
			throw new FormulaException("unexpected " + token + " at token " + (position - 1));
		}
		return new FormulaNode.Text(token);
	}
}
