/*
 * Routes touch events for one scene to that scene's renderer. onEvent reads the numeric event type
 * and the payload, then picks one of seven handlers. Each handler looks up the EffectCenter
 * components for the stored scene type and forwards the payload fields to the renderer. No touch
 * state is kept here. The renderer is fetched again on every event, so it follows whatever
 * components EffectCenter holds for the scene at that moment.
 */
package app.live.areafilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import commerce.filter.callback.EffectCenter;
import commerce.filter.callback.EffectFilterManager;
import app.live.host.module.areafilter.touch.TouchEvent;

public class TouchEventDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scene key used on every event to find the renderer.
     */
    public final EffectFilterManager.EffectSceneType panelType;

    public TouchEventDispatcher(EffectFilterManager.EffectSceneType panelType) {
        this.panelType = panelType;
    }

    public void onEvent(TouchEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10850).isSupported) {
            return;
        }
        // Null events are dropped before the payload is read.
        if (event == null) {
            return;
        }

        int eventType = event.type;
        TouchEvent.TouchPayload payload = event.payload;

        // Codes 201 to 207 each map to one renderer call. Any other code falls through the switch
        // and is ignored without notice.
        switch (eventType) {
            case 201:
                processTouchDown(payload.x, payload.y, payload.pointerId);
                break;
            case 202:
                processTouchUp(payload.x, payload.y, payload.pointerId);
                break;
            case 203:
                // Pan forwards position, delta and scale together in one call.
                processPan(payload.x, payload.y, payload.deltaX, payload.deltaY, payload.scale);
                break;
            case 204:
                processLongPress(payload.x, payload.y);
                break;
            case 205:
                // Scale forwards only the focus and scale fields; coordinates are not passed on.
                processScale(payload.focus, payload.scale);
                break;
            case 206:
                processTouch(payload.x, payload.y);
                break;
            case 207:
                // The velocity fields fill the x2 and y2 parameters of processTouchWithType.
                processTouchWithType(payload.timestamp, payload.x, payload.y, payload.velocityX, payload.velocityY, payload.touchType, payload.pointerCount);
                break;
        }
    }

    private void processTouchDown(float x, float y, int pointerId) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(x), Float.valueOf(y), Integer.valueOf(pointerId)}, this, changeQuickRedirect, false, 10848).isSupported) {
            return;
        }
        // Forwards the coordinates and pointer id unchanged; no conversion happens on this side.
        EffectCenter.getComponents(panelType).getRenderController().getRenderer().processTouchDownEvent(x, y, pointerId);
    }

    private void processTouchUp(float x, float y, int pointerId) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(x), Float.valueOf(y), Integer.valueOf(pointerId)}, this, changeQuickRedirect, false, 10851).isSupported) {
            return;
        }
        EffectCenter.getComponents(panelType).getRenderController().getRenderer().processTouchUpEvent(x, y, pointerId);
    }

    private void processPan(float x, float y, float deltaX, float deltaY, float scale) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(x), Float.valueOf(y), Float.valueOf(deltaX), Float.valueOf(deltaY), Float.valueOf(scale)}, this, changeQuickRedirect, false, 10853).isSupported) {
            return;
        }
        EffectCenter.getComponents(panelType).getRenderController().getRenderer().processPanEvent(x, y, deltaX, deltaY, scale);
    }

    private void processLongPress(float x, float y) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(x), Float.valueOf(y)}, this, changeQuickRedirect, false, 10849).isSupported) {
            return;
        }
        EffectCenter.getComponents(panelType).getRenderController().getRenderer().processLongPressEvent(x, y);
    }

    private void processScale(float focus, float scale) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(focus), Float.valueOf(scale)}, this, changeQuickRedirect, false, 10852).isSupported) {
            return;
        }
        EffectCenter.getComponents(panelType).getRenderController().getRenderer().processScaleEvent(focus, scale);
    }

    private void processTouch(float x, float y) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(x), Float.valueOf(y)}, this, changeQuickRedirect, false, 10854).isSupported) {
            return;
        }
        EffectCenter.getComponents(panelType).getRenderController().getRenderer().processTouchEvent(x, y);
    }

    private void processTouchWithType(long timestamp, float x1, float y1, float x2, float y2, int touchType, int pointerCount) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(timestamp), Float.valueOf(x1), Float.valueOf(y1), Float.valueOf(x2), Float.valueOf(y2), Integer.valueOf(touchType), Integer.valueOf(pointerCount)}, this, changeQuickRedirect, false, 10856).isSupported) {
            return;
        }
        // All seven values pass straight through in order, with the timestamp first.
        EffectCenter.getComponents(panelType).getRenderController().getRenderer().processTouchEventWithTouchType(timestamp, x1, y1, x2, y2, touchType, pointerCount);
    }
}
