/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.melveren;

public abstract class BaseHolder {
}
