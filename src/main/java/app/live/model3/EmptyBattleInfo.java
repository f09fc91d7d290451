/*
 * A battle-info type with no fields or methods; instances carry only their type.
 */
package app.live.model3;

public class EmptyBattleInfo {


}
