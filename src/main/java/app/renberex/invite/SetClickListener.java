/*
 * Opens the audience settings dialog for the container's room and then dismisses the host view;
 * repeated taps on the same view id that isFastClick flags are ignored.
 */
package app.renberex.invite;

import android.view.View;

import app.common.util.ClickUtils;

public class SetClickListener implements View.OnClickListener {
    public final InteractAudienceContainerFragment container;

    public SetClickListener(InteractAudienceContainerFragment container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        new AudienceSettingDialog(container.room, container.getContext(), true).show();
        container.hostView.dismiss();
    }
}
