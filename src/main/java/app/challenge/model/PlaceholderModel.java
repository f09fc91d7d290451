/*
 * Empty class with no fields or methods of its own.
 */
package app.challenge.model;

public class PlaceholderModel {
}
