/*
 * Handles the header's close button: builds the container's turn-off confirmation from its
 * context, then dismisses the host view.
 */
package app.renberex.invite;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final InteractAudienceContainerFragment container;

    public CloseClickListener(InteractAudienceContainerFragment container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        InteractAudienceContainerFragment.showTurnOffConfirm(container);
        container.hostView.dismiss();
    }
}
