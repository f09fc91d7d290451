/*
 * Handles the audience page fetched in initAudienceInfo, moving the container's pager to the
 * invite tab when nobody has applied.
 */
package app.renberex.invite;

import com.bytedance.common.utility.collection.CollectionUtils;

import app.sytato.platform.model.SytaToUsersResponse;
import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

public class AudienceListConsumer implements Consumer {
    public final InteractAudienceContainerFragment container;

    public AudienceListConsumer(InteractAudienceContainerFragment container) {
        this.container = container;
    }

    @Override public void accept(Object o) {
        ApiResponse<SytaToUsersResponse> response = (ApiResponse<SytaToUsersResponse>) o;
        // A null response or data changes nothing; an empty users list with at least two pages
        // selects position 1, the invite page.
        if (response != null && response.data != null
                && CollectionUtils.isEmpty(response.data.users)
                && container.pagerAdapter.getCount() >= 2) {
            container.viewPager.setCurrentItem(1);
        }
    }
}
