package sdk.web.hybrid.bullet.service.api.popup

import android.os.Bundle
import bullet.model.popup.PopupListener

/**
 * What a pop-up is opened with (PopupProvider.openSchema): its bundle (which names the container
 * view to show, "popup_rifle_container_view_hash") and the listener of the pop-up.
 */
class PopupConfig(val bundle: Bundle, val listener: PopupListener?)
