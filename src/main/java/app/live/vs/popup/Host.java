/*
 * Marker interface with no members, standing for the popup callback's host.
 */
package app.live.vs.popup;

public interface Host {
}
