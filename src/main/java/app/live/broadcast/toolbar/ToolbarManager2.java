package app.live.broadcast.toolbar;

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room's toolbar manager: keeps the behaviours of each toolbar button and hands them the
 * states and commands sent to the button. One instance serves the room ({@link #instance}).
 */
public class ToolbarManager2 implements ToolbarManager3 {
    public static final ToolbarManager2 instance = new ToolbarManager2();

    private final Map<ToolbarButton, List<ToolbarContract.ToolbarListener>> listeners = new ConcurrentHashMap<>();

    public static ToolbarManager2 getInstance() {
        return instance;
    }

    private List<ToolbarContract.ToolbarListener> listOf(ToolbarButton button) {
        List<ToolbarContract.ToolbarListener> list = listeners.get(button);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            List<ToolbarContract.ToolbarListener> old = ((ConcurrentHashMap<ToolbarButton, List<ToolbarContract.ToolbarListener>>) listeners).putIfAbsent(button, list);
            if (old != null) {
                list = old;
            }
        }
        return list;
    }

    @Override
    public void register(ToolbarButton button, ToolbarContract.ToolbarListener listener) {
        if (button == null || listener == null) {
            return;
        }
        List<ToolbarContract.ToolbarListener> list = listOf(button);
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public void unregister(ToolbarButton button, ToolbarContract.ToolbarListener listener) {
        List<ToolbarContract.ToolbarListener> list = listeners.get(button);
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public void setButtonListener(ToolbarButton button, ToolbarContract.ToolbarListener listener) {
        if (button == null) {
            return;
        }
        List<ToolbarContract.ToolbarListener> list = listOf(button);
        list.clear();
        if (listener != null) {
            list.add(listener);
        }
    }

    @Override
    public List<ToolbarContract.ToolbarListener> getListeners(ToolbarButton button) {
        List<ToolbarContract.ToolbarListener> list = listeners.get(button);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    @Override
    public void updateState(ToolbarButton button, ToolbarEvent event) {
        for (ToolbarContract.ToolbarListener listener : getListeners(button)) {
            listener.onCommand(event);
        }
    }

    @Override
    public void dispatch(ToolbarButton button, ToolbarEvent event) {
        updateState(button, event);
    }

    @Override
    public void sendCommand(ToolbarButton button, ToolbarEvent event) {
        updateState(button, event);
    }
}
