/*
 * Empty class with no fields or methods; it carries no state.
 */
package app.live.list.model;

public class Placeholder {
}
