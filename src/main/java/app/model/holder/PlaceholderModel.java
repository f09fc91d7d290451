/*
 * Declares an empty class with no fields or behaviour.
 */
package app.model.holder;

public class PlaceholderModel {
}
