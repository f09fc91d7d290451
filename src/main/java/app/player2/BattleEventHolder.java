/*
 * An empty class: it has no fields or methods, so instances hold no state.
 */
package app.player2;

public class BattleEventHolder {

}
