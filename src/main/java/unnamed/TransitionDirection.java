package unnamed;

/**
 * Which way a screen slides in or out.
 */
public enum TransitionDirection {
	LEFT, RIGHT, INFINITE, FADE_IN, UP, DOWN
}
