/*
 * Mutable holder for one public name string set by the constructor.
 */
package app.core.bus.payload;

public class NamedPayload {

    public String name;

    public NamedPayload(String name) {
        this.name = name;
    }
}
