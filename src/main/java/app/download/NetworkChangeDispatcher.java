/*
 * Holds the listeners SettingItem2 calls on each broadcast; DownloadManager adds the task manager
 * when it is built.
 */
package app.download;

import java.util.ArrayList;
import java.util.List;

public
class NetworkChangeDispatcher {

    public List<NetworkChangeListener> listeners = new ArrayList<NetworkChangeListener>();
}
