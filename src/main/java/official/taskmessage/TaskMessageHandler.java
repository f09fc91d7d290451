/*
 * Presenter that listens for official task messages and H5 messages once a view is attached, and
 * forwards what they carry to TaskMessageView. A task message updates the remaining task count. If
 * it has an award URL, the message also logs that URL with added parameters, then reports the
 * message as JSON to MonitorReporter. An H5 message passes its top-left URL to showOpenUrl.
 */
package official.taskmessage;

import android.text.TextUtils;

import app.net.url.UrlBuilder;
import app.live.message.DouyinOfficialTaskMessage;
import app.live.message.ProjectDH5Message;
import app.live.message.presenter.BasePresenter2;
import app.monitor.JsonPutUtils;
import app.monitor.MonitorReporter;
import live.base.robust.JsonUtils;
import message.type.MessageType;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import org.json.JSONObject;

public class TaskMessageHandler extends BasePresenter2<TaskMessageView> implements OnMessageListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void attachView(TaskMessageView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 82128).isSupported) {
            return;
        }
        // The base class attaches the view first, so the view is already set when messages start
        // arriving.
        super.attachView(view);
        // With no message manager, no listeners are registered and onMessage is never driven by
        // this presenter.
        if (this.messageManager != null) {
            this.messageManager.addMessageListener(MessageType.DOUYIN_OFFICIAL_TASK_INFO.getIntType(), this);
            this.messageManager.addMessageListener(MessageType.D_H5_MESSAGE.getIntType(), this);
        }
    }

    @Override
    public void onMessage(IMessage iMessage) {
        if (PatchProxy.proxy(new Object[]{iMessage}, this, changeQuickRedirect, false, 82129).isSupported) {
            return;
        }
        TaskMessageView view = (TaskMessageView) this.view;
        // Messages arriving while no view is attached are dropped without effect.
        if (view != null) {
            if (iMessage instanceof DouyinOfficialTaskMessage) {
                DouyinOfficialTaskMessage taskMessage = (DouyinOfficialTaskMessage) iMessage;
                view.setLeftTaskCount(taskMessage.leftTaskCount);
                // The log is sent only for a non-empty award URL. Null or "" skips it.
                if (!TextUtils.isEmpty(taskMessage.awardUrl)) {
                    UrlBuilder urlBuilder = new UrlBuilder(taskMessage.awardUrl);
                    urlBuilder.addParam("award_type", 0);
                    // The count parameter is added with a null value.
                    urlBuilder.addParam("count", null);
                    urlBuilder.addParam("fallback_context", taskMessage.fallbackContext);
                    urlBuilder.addParam("task_id", 0L);
                    this.view.sendTaskLog(urlBuilder.build());
                }
                // The monitor report runs even when no award URL was logged. A Gson or JSON
                // failure is printed and swallowed, so earlier view updates stand.
                try {
                    JSONObject jsonObject = new JSONObject();
                    JsonPutUtils.putJson(jsonObject, "dtask_info", new JSONObject(JsonUtils.getGson().toJson(taskMessage)));
                    MonitorReporter.report("garvinia_dtask_info_receive", 1, jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (iMessage instanceof ProjectDH5Message) {
                // Other message types fall through both checks and are ignored.
                view.showOpenUrl(((ProjectDH5Message) iMessage).topLeftUrl);
            }
        }
    }

}
