/*
 * Empty marker interface; implementing it adds no behaviour.
 */
package g.a.a.b.gift.marker;

public interface Marker {
}
