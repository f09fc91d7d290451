/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.live.base.model;

public class Placeholder {
}
