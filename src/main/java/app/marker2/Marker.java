/*
 * Declares an empty interface that carries no methods or constants.
 */
package app.marker2;

public interface Marker { }
