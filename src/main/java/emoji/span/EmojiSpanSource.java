/*
 * Declares no members of its own and only extends Marker.
 */
package emoji.span;

import app.live.Marker;

public interface EmojiSpanSource extends Marker {
}
