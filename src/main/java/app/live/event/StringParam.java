/*
 * Event parameter that carries a single String in its text field.
 */
package app.live.event;

public class StringParam {
    public String text;
    public StringParam(boolean check, String text) {
        this.text = text;
    }
}
