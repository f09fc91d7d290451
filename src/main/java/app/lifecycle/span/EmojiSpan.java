package app.lifecycle.span;

/**
 * A span that stands for one emoji in edited text; getText gives the emoji's original text
 * (InputChecker counts it in place of the image).
 */
public interface EmojiSpan {
    String getText();
}
