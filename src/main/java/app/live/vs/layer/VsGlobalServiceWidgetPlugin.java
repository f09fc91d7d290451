/*
 * View layer that places VSGlobalServiceWidget under the parent kind that the current layout
 * mode's getLayerTag50 picks. The layer reports itself visible for any context.
 */
package app.live.vs.layer;

import com.bytedance.android.livesdk.chatroom.vs.widget.VSGlobalServiceWidget;
import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.layer.core.ParentKind;
import app.layer.core.ViewLayer;

public class VsGlobalServiceWidgetPlugin extends ViewLayer<LayerContext> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Class<? extends Widget> getWidgetClass() {
        return VSGlobalServiceWidget.class;
    }

    @Override
    public boolean isVisible(LayerContext layerContext) {
        // Visibility does not depend on the context, so the widget is shown in every layout mode.
        return true;
    }

    @Override
    public ParentKind getParentType(LayerContext layerContext) {
        // When a Robust patch is installed, it supplies the parent kind and the layout-mode lookup
        // below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layerContext}, this, changeQuickRedirect, false, 48744);
        if (proxy.isSupported) {
            return (ParentKind) proxy.result;
        }
        // The parent is read from the layout mode on each call, so a change of mode can move the
        // widget under a different parent.
        return ((LayerContext) layerContext).getLayoutMode().getLayerTag50();
    }
}
