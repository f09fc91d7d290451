/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package app.search.placeholder;

public class PlaceholderB {
}
