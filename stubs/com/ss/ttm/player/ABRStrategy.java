// Replaces the player's adaptive bit-rate strategy type (com.ss.ttm.player.ABRStrategy). The app
// only passes it on; it calls none of its members.
package com.ss.ttm.player;

public class ABRStrategy {
}
