/*
 * Checks the icon choice in GradeDetail. getBadgeIcon returns the buff badge when buffInfo carries
 * one, else newImIconWithLevel, else imIconWithLevel, and null when none is set. getLevelIcon
 * stays on the level icons.
 */
package app.user.model2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.GradeBuffInfo;

import org.junit.Test;

public class GradeDetailTest {

    @Test
    public void badgeIconPrefersBuffBadgeThenNewIconThenOldIcon() {
        GradeDetail detail = new GradeDetail();
        assertNull(detail.getBadgeIcon());

        ImageModel oldIcon = new ImageModel();
        detail.imIconWithLevel = oldIcon;
        // With only the old icon set, it is the fallback of last resort.
        assertSame(oldIcon, detail.getBadgeIcon());

        ImageModel newIcon = new ImageModel();
        detail.newImIconWithLevel = newIcon;
        // A buff without a badge does not hide the level icon.
        detail.buffInfo = new GradeBuffInfo();
        assertSame(newIcon, detail.getBadgeIcon());

        ImageModel buffBadge = new ImageModel();
        detail.buffInfo.buffBadge = buffBadge;
        assertSame(buffBadge, detail.getBadgeIcon());
        // The level icon never shows the buff badge.
        assertSame(newIcon, detail.getLevelIcon());
    }
}
