package app.gift.item;

import static org.junit.Assert.assertFalse;

import com.bytedance.android.livesdk.gift.model.Prop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A panel prop with no gift attached shows no guide.
 */
@RunWith(RobolectricTestRunner.class)
public class PropItemTest {
    @Test
    public void aPropWithoutAGiftShowsNoGuide() {
        Prop prop = new Prop();
        prop.id = 5L;

        assertFalse(new PropItem(prop).isGuideVisible());
    }
}
