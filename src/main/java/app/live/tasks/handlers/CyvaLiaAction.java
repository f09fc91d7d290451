/*
 * Route handler that asks the dialog manager for a panel built with fixed entrance params
 * (auto-reactivate, empty strings, unspecified source) and shows it. It reports success whether or
 * not a panel was shown.
 */
package app.live.tasks.handlers;

import app.live.tasks.SchemaHandler;
import app.live.tasks.SchemaRoute;
import live.privilege.chat.service.DialogManager;
import app.profit.provider.EntranceParams;
import app.profit.provider.CyvaLiaDialogView;
import app.profit.provider.CyvaLiaViewContract;

import java.util.Map;

@SchemaRoute("webcast_inroom_showfansclub")
public class CyvaLiaAction extends SchemaHandler<Void>
        {
                    @Override
            public void handle(Map<String, Object> map) {
                    CyvaLiaViewContract cyvaLiaViewContract = DialogManager.getInstance();
            // Both the contract and the created panel can be null; each is checked, and success is
            // still reported.
            if (cyvaLiaViewContract != null) {
                                    CyvaLiaDialogView dialogView = cyvaLiaViewContract.createPanel(
                    new EntranceParams(EntranceParams.DialogParamsBuilder.AutoReactivate, false, "", "", "", false, EntranceParams.Source.Unspecified)
                );

                if (dialogView != null) {
                            dialogView.show();
                }
            }
            onSuccess(null);
    }
    }
