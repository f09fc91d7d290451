package app.interact.guest;

import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.liveinteract.paidlink.profilecard.PaidProfileCardWidget;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.ies.sdk.widgets.Widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.ServiceLocator;

/**
 * The interaction layer loads the paid link's profile card (link type 9) from the interact
 * service's profile-card service; it answered null before, so no card showed.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidProfileCardTest {
    @Test
    public void theInteractServiceHandsOutThePaidProfileCard() {
        Widget widget = ServiceLocator.getService(IInteractService.class)
                .getProfileCardOutService().createProfileCardWidget();
        assertTrue(String.valueOf(widget), widget instanceof PaidProfileCardWidget);
    }
}
