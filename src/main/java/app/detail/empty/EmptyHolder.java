/*
 * Declares an empty class with no fields or behavior.
 */
package app.detail.empty;

public class EmptyHolder {
}
