/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package app.carnival.api;

public interface CommentFoldMarker {
}
