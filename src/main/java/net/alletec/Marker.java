/*
 * Empty interface; implementing it adds no members or behaviour.
 */
package net.alletec;

public interface Marker {
}
