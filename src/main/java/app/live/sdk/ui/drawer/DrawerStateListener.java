package app.live.sdk.ui.drawer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bytedance.android.livesdk.drawer.LiveDrawerLayout;

/**
 * Keeps the live drawer layout's isDrawerOpen flag in step with its drawer, which the layout's
 * touch handling reads.
 */
public class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    private final LiveDrawerLayout layout;

    public DrawerStateListener(LiveDrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        layout.isDrawerOpen = true;
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        layout.isDrawerOpen = false;
    }
}
