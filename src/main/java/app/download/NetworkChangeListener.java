/*
 * Called by SettingItem2 for each connectivity broadcast; DownloadTaskManager implements it.
 */
package app.download;

public
interface NetworkChangeListener {

    void onNetworkChanged();
}
