package app.live.crossroom;

/**
 * The anchor's current cross-room link (PK) session as LinkCrossRoomDataHolder keeps it; null
 * there while no session runs.
 */
public class CrossRoomInfo {
}
