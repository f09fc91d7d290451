/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package app.live.model2;

public interface GiftMarker {
}
