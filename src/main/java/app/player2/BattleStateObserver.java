/*
 * Declares no methods; implementing it adds only the type to a class.
 */
package app.player2;

public interface BattleStateObserver {

}
