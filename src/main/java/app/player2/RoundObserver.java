/*
 * Declares no methods, so implementing it costs a class nothing.
 */
package app.player2;

public interface RoundObserver {

}
