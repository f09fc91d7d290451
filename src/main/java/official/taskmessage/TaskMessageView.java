/*
 * View callbacks driven by TaskMessageHandler: log an award URL, update the task count, show a
 * URL.
 */
package official.taskmessage;

import app.live.banner.LiveWidgetHost;

public interface TaskMessageView extends LiveWidgetHost {
    
    void sendTaskLog(String awardUrl);

    void setLeftTaskCount(long leftTaskCount);

    void showOpenUrl(String url);
}
