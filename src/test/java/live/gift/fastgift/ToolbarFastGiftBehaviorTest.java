package live.gift.fastgift;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.model.state.ShowMvpPunishCommand;

/**
 * The fast-gift button's behaviour, unloaded while its view still sits in the toolbar, takes a
 * later MVP punish command without showing its popup.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarFastGiftBehaviorTest {
    @Test
    public void aPunishCommandAfterUnloadShowsNoPopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout toolbar = new FrameLayout(activity);
        View button = new View(activity);
        toolbar.addView(button);
        DataCenter dataCenter = DataCenter.create();
        ToolbarFastGiftBehavior behavior = new ToolbarFastGiftBehavior(activity, null);
        behavior.onLoad(button, dataCenter);
        behavior.onUnload(button, dataCenter);

        behavior.onCommand(new ShowMvpPunishCommand());

        assertNull("no popup for an unloaded button", behavior.popup);
    }
}
