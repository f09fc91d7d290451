/*
 * Mutable holder for one public text string set by the constructor.
 */
package app.core.bus.payload;

public class TextPayload {

    public String text;

    public TextPayload(String text) {
        this.text = text;
    }
}
