/*
 * Marker interface declaring no methods; implementers take on no obligations.
 */
package app.live.flag.listener;

public interface StreamListener {
}
