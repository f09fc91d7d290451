/*
 * Declares an empty class with no fields or methods.
 */
package app.live.misc;

public class Placeholder {

}
