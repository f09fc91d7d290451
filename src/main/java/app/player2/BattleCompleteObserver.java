/*
 * Declares no methods, so any class can implement it without adding code.
 */
package app.player2;

public interface BattleCompleteObserver {

}
