/*
 * Pairs an emoji drawable with its offsets in text. findEmojiSpans builds these with start
 * inclusive and end exclusive.
 */
package emoji.span.model;

import android.graphics.drawable.Drawable;

public class EmojiSpan {
  public Drawable drawable;
  public int start;
  public int end;

  public EmojiSpan(Drawable drawable, int start, int end) {
    this.drawable = drawable;
    this.start = start;
    this.end = end;
  }
}
