/*
 * Supplies two toolbar managers, one primary and one secondary.
 */
package app.live.scene;

import app.live.broadcast.toolbar.ToolbarManager3;

public interface DualTabProvider {
    ToolbarManager3 getPrimaryTab();

    ToolbarManager3 getSecondaryTab();
}
