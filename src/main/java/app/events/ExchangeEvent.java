/*
 * An event object that carries one int type code, fixed when it is built.
 */
package app.events;

public class ExchangeEvent {
    public final int type;

    public ExchangeEvent(int type) {
        this.type = type;
    }
}
