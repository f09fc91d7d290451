/*
 * Declares no members; implementing it only tags a type.
 */
package g.a.router;

public interface FeatureMarker {
}
