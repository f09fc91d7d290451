/*
 * Class with no fields; its instances carry no data.
 */
package app.core.bus.payload;

public class EmptyPayload {
}
