/*
 * Declares an empty interface with no methods for other types to implement.
 */
package app.callback2;

public interface Listener { }
