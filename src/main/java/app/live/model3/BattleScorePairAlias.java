/*
 * Adds nothing, so it parses exactly like BattleScorePair, and its toString still begins with
 * BattleScorePair{.
 */
package app.live.model3;

public class BattleScorePairAlias extends BattleScorePair {
}
