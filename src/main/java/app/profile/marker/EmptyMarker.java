/*
 * Declares an empty class with no fields or methods.
 */
package app.profile.marker;

public class EmptyMarker {
}
