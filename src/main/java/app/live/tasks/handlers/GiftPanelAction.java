/*
 * Route handler that opens the gift panel, optionally preselecting a gift, after reading tab,
 * gift_id, buff_level and source from loosely typed arguments. The source is stored on the current
 * dialog manager's gift panel data before the dialog opens, and success is reported afterwards.
 */
package app.live.tasks.handlers;

import com.bytedance.android.live.core.gift.IGiftCoreService;

import app.core.ServiceLocator;
import app.live.tasks.SchemaHandler;
import app.live.tasks.SchemaRoute;
import app.live.dialog.DialogManager;

import java.util.Map;

@SchemaRoute("webcast_inroom_giftpanel")
public class GiftPanelAction extends SchemaHandler<Void> {
    @Override
    public void handle(Map args) {
        int tabIndex = 0;
        long giftId = -1;
        int buffLevel = 0;
        String source = "";
        // Numbers may come as strings or boxed values; a parse failure stops reading the remaining
        // keys but keeps values already set. Example: tab "2" and gift_id "abc" give tab 2 and
        // gift id -1, so the plain openGiftDialog(2) runs.
        try {
            Object tab = args.get("tab");
            if (tab instanceof Integer) {
                tabIndex = (int) tab;
            } else if (tab instanceof String) {
                tabIndex = Integer.parseInt((String) tab);
            }
            Object giftIdTmp = args.get("gift_id");
            if (giftIdTmp instanceof String) {
                giftId = Long.parseLong((String) giftIdTmp);
            } else if (giftIdTmp instanceof Integer || giftIdTmp instanceof Long) {
                giftId = ((Number) giftIdTmp).longValue();
            }
            Object buffLevelTmp = args.get("buff_level");
            if (buffLevelTmp instanceof String) {
                buffLevel = Integer.parseInt((String) buffLevelTmp);
            } else if (buffLevelTmp instanceof Integer) {
                buffLevel = (int) buffLevelTmp;
            }
            Object sourceTmp = args.get("source");
            if (sourceTmp != null) {
                source = sourceTmp.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (DialogManager.current() != null) {
            DialogManager.current().getGiftPanelSourceData().setValue(source);
        }

        // A positive id opens the panel on that gift with the buff level; otherwise only the tab
        // is chosen.
        if (giftId > 0) {
            ServiceLocator.getService(IGiftCoreService.class).openGiftDialog(tabIndex, giftId, 0L, null, buffLevel);
        } else {
            ServiceLocator.getService(IGiftCoreService.class).openGiftDialog(tabIndex);
        }
        onSuccess(null);
    }
}
