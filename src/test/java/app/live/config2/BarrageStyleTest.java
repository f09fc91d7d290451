/*
 * Checks BarrageStyle's speed, which is stored as a float factor in the speed field and mapped
 * back to a PlaybackSpeed only on an exact match. It also checks how PlaybackSpeed.fromLevel falls
 * back to NORMAL.
 */
package app.live.config2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BarrageStyleTest {
    @Test
    public void speedIsTheSpeedWhoseFactorMatchesExactlyElseNormal() {
        BarrageStyle style = new BarrageStyle();
        assertEquals(PlaybackSpeed.NORMAL, style.getSpeed());

        style.setSpeed(PlaybackSpeed.FAST);
        // Setting FAST stores the factor 1.5.
        assertEquals(1.5f, style.speed, 0f);
        assertEquals(PlaybackSpeed.FAST, style.getSpeed());

        style.speed = 1.49f;
        // 1.49 is close to FAST's 1.5 but not equal to it, so the lookup falls back to NORMAL.
        assertEquals(PlaybackSpeed.NORMAL, style.getSpeed());
        style.speed = 0f;
        assertEquals(PlaybackSpeed.NORMAL, style.getSpeed());
    }

    @Test
    public void levelLookupFallsBackToNormal() {
        assertEquals(PlaybackSpeed.SLOW, PlaybackSpeed.Companion.fromLevel(0));
        // Level 0 maps to SLOW, and level 5 matches no level, so it gives NORMAL.
        assertEquals(PlaybackSpeed.NORMAL, PlaybackSpeed.Companion.fromLevel(5));
    }
}
