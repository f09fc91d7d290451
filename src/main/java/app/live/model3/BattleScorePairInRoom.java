package app.live.model3;

/** Decoded by {@code _BattleScorePairInRoom_ProtoDecoder}. */
public class BattleScorePairInRoom extends BattleScorePair {
}
