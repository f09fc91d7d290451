package app.cyvalia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import app.live.chatroom.proto.RankListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fan clubs' auto-light list: a recycled row keeps no switch of the club shown before. */
@RunWith(RobolectricTestRunner.class)
public class CyvaLiaAutoLightAdapterTest {

    @Test
    public void rowWithoutBadgeKeepsNoSwitchOfThePreviousRow() {
        CyvaLiaAutoLightAdapter adapter = new CyvaLiaAutoLightAdapter();
        CyvaLiaAutoLightAdapter.AutoLightViewHolder holder = (CyvaLiaAutoLightAdapter.AutoLightViewHolder)
                adapter.onCreateItemViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        RankListResponse.Rank withBadge = new RankListResponse.Rank();
        withBadge.cyvaLia = new RankListResponse.Rank.CyvaLia();
        withBadge.cyvaLia.badge = new RankListResponse.Rank.CyvaLia.Badge();
        withBadge.cyvaLia.badge.title = "Club";
        withBadge.cyvaLia.autoRenewal = 1;
        holder.bind(withBadge, 0);
        assertTrue(holder.switchView.hasOnClickListeners());

        holder.bind(new RankListResponse.Rank(), 1);
        assertFalse(holder.switchView.hasOnClickListeners());
        assertNull(holder.switchView.getDrawable());
    }
}
