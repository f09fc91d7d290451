/*
 * Base behaviour for the toolbar's more button. It reads the room and anchor flag from a
 * DataCenter and gathers the toolbar buttons that have listeners in the toolbar manager. It uses
 * those buttons to drive a red dot and the more dialog. onLoad rebinds the DataCenter, finds the
 * dot view, rebuilds the lists and refreshes the dot; onClick shows the dialog and refreshes
 * again; onUnload dismisses the dialog and drops the view.
 */
package app.live.toolbar;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.ArrayList;
import java.util.List;

import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarItem2;
import app.live.broadcast.toolbar.ToolbarManager;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.broadcast.toolbar.ToolbarManager3;

public abstract class ToolbarMoreBehavior implements ToolbarManager3.ToolbarListener, Observer<KVData>, OnMessageListener {

    public final Context context;
    public DataCenter dataCenter;
    public Room room;
    public boolean isAnchor;
    /**
     * Null before onLoad, after onUnload, or when the loaded view has no view_red_dot child;
     * setRedDotVisibility then does nothing.
     */
    public View redDotView;
    /**
     * onClick and onUnload skip the dialog while this is null.
     */
    public Dialog moreDialog;

    public List<ToolbarButton> buttons = new ArrayList<>();
    /**
     * A separate copy of buttons made in collectButtons, so reordering it leaves buttons
     * untouched.
     */
    public List<ToolbarButton> sortedButtons = new ArrayList<>();
    public List<ToolbarButton> pendingButtons = new ArrayList<>();
    public List<ToolbarItem2> panelItems = new ArrayList<>();
    public ToolbarItem2 mActivityPanelItem;

    public long lastTimestamp = -1L;

    public ToolbarMoreBehavior(Context context, DataCenter dataCenter) {
        this.context = context;
        this.dataCenter = dataCenter;
        readRoom(dataCenter);
    }

    private void readRoom(DataCenter dataCenter) {
        // A null DataCenter leaves room and isAnchor as they were.
        if (dataCenter == null) {
            return;
        }
        room = dataCenter.get("data_room");
        isAnchor = dataCenter.get("data_is_anchor", Boolean.FALSE);
    }

    /**
     * Overridable, so a subclass can supply another manager; collectButtons and refreshRedDot both
     * look up listeners through it.
     */
    public ToolbarManager getToolbarManager() {
        return ToolbarManager2.getInstance();
    }

    private void collectButtons() {
        ToolbarManager manager = getToolbarManager();
        // Both lists are cleared first so a repeated onLoad does not add each button twice.
        buttons.clear();
        panelItems.clear();
        for (ToolbarButton button : ToolbarButton.values()) {
            // MORE is skipped so the more button never counts itself; a button with no registered
            // listener is left out of both lists.
            if (button == ToolbarButton.MORE || manager.getListeners(button).isEmpty()) {
                continue;
            }
            buttons.add(button);
            panelItems.add(button.extended());
        }
        sortedButtons = new ArrayList<>(buttons);
    }

    @Override
    public void onLoad(View view, DataCenter dataCenter) {
        this.dataCenter = dataCenter;
        readRoom(dataCenter);
        redDotView = view.findViewById(R.id.view_red_dot);
        collectButtons();
        refreshRedDot();
    }

    @Override
    public void onUnload(View view, DataCenter dataCenter) {
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
        redDotView = null;
    }

    @Override
    public void onClick(View view) {
        if (moreDialog != null && !moreDialog.isShowing()) {
            moreDialog.show();
        }
        refreshRedDot();
    }

    @Override
    public void onCommand(ToolbarEvent command) {
    }

    /**
     * Stops at the first listener of a gathered button, other than this behaviour itself, whose
     * shouldShow is true; buttons A and B where only B has such a listener gives VISIBLE. Before
     * onLoad the list is empty, so the dot goes GONE.
     */
    public void refreshRedDot() {
        ToolbarManager manager = getToolbarManager();
        for (ToolbarButton button : buttons) {
            for (ToolbarManager3.ToolbarListener listener : manager.getListeners(button)) {
                if (listener != this && listener.shouldShow()) {
                    setRedDotVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        setRedDotVisibility(View.GONE);
    }

    public void setRedDotVisibility(int visibility) {
        if (redDotView != null) {
            redDotView.setVisibility(visibility);
        }
    }

    @Override
    public void onChanged(KVData kvData) {
        onKvChanged(kvData);
    }

    public void onKvChanged(KVData kvData) {
        if (kvData == null) {
            return;
        }
        String key = kvData.getKey();
        // Only the room and anchor keys matter; the values are re-read from the current dataCenter
        // field rather than taken from kvData.
        if ("data_room".equals(key) || "data_is_anchor".equals(key)) {
            readRoom(dataCenter);
        }
    }

    @Override
    public void onMessage(IMessage message) {
    }
}
