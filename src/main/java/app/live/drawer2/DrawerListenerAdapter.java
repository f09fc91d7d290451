/*
 * Mirrors DrawerLayout callbacks onto two public flags of a LiveDrawerLayout. Any slide turns
 * interception on, and only a return to the idle state turns it off, while the opened and closed
 * callbacks set and clear the open flag. Each callback first offers its arguments to PatchProxy
 * and returns without touching the layout when the proxy reports the call as supported.
 */
package app.live.drawer2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bytedance.android.livesdk.drawer.LiveDrawerLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 把抽屉的开关和拖动状态同步到 LiveDrawerLayout
 */
public class DrawerListenerAdapter implements DrawerLayout.DrawerListener {
    /**
     * Handed to every PatchProxy.proxy call below, together with an id that differs per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The layout whose isInterceptEnabled and isDrawerOpen flags mirror this listener's events. It is
     * fixed at construction.
     */
    public final LiveDrawerLayout drawerLayout;

    public DrawerListenerAdapter(LiveDrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        if (PatchProxy.proxy(new Object[]{drawerView, new Float(slideOffset)},
                this, changeQuickRedirect, false, 57213).isSupported) {
            return;
        }

        // Set on every slide offset, so interception stays on for the whole drag, including frames
        // before the opened or closed callback fires.
        drawerLayout.isInterceptEnabled = true;
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView},
                this, changeQuickRedirect, false, 57212).isSupported) {
            return;
        }

        drawerLayout.isDrawerOpen = true;
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView},
                this, changeQuickRedirect, false, 57214).isSupported) {
            return;
        }

        drawerLayout.isDrawerOpen = false;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (PatchProxy.proxy(new Object[]{new Integer(newState)},
                this, changeQuickRedirect, false, 57215).isSupported) {
            return;
        }

        // 抽屉停止拖动后不再拦截
        if (newState == DrawerLayout.STATE_IDLE) {
            drawerLayout.isInterceptEnabled = false;
        }
    }
}
