package app.action.core;

/**
 * An action that ActionRouter builds from a JSON description or a URL.
 */
public interface Action {
}
