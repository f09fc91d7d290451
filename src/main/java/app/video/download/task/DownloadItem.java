/*
 * Turns one TaskInfo into a download session. refreshVideo stores the listener, marks the item
 * queued and resolves a URL. onEpisodeLoaded first parses the episode's video JSON into a
 * VideoRef, and onError resolves with whatever VideoRef is already set. resolveUrl posts a START
 * message carrying the URL, or a STOP message carrying the video id, to a main-looper handler.
 * handleMsg clears queued, then either builds a DownloadSession and calls listener.resume, or
 * calls onStopped.
 */
package app.video.download.task;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.ttvideoengine.model.VideoRef;

import app.cache.TaskInfo;
import app.download.model.DownloadSession;
import com.bytedance.android.live.network.response.ApiResponse;

import org.json.JSONObject;

public class DownloadItem implements WeakHandler.IHandler {

    /**
     * Assigned only in handleMsg on a START message, so getTargetFolder returns null until a URL
     * has been resolved.
     */
    public DownloadSession downloadTask;

    public TaskInfo taskInfo;
    public Listener listener;

    public int generation = 0;
    public WeakHandler handler;
    public int slot;
    /**
     * True from refreshVideo until handleMsg runs for the message that resolveUrl posted.
     */
    public boolean queued = false;

    /**
     * Kept equal to taskInfo.progress.state by setState.
     */
    public int state = 0;


    public DownloadItem(TaskInfo item) {
        // The handler uses the main looper, so handleMsg runs there whichever thread calls
        // resolveUrl.
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
        this.taskInfo = item;
    }

    public String getId() {
        return (taskInfo != null) ? taskInfo.videoId : "";
    }

    public String getTargetFolder() {
        return (downloadTask != null) ? downloadTask.path : null;
    }

    public void refreshVideo(Listener listener) {
        this.listener = listener;
        this.queued = true;
        resolveUrl();
    }


    /**
     * 获取视频的json字符串.并解析成VideoRef对象
     */
    public void onEpisodeLoaded(ApiResponse<Episode> data) {
        // This chain is read outside the try, so only JSON parsing and field extraction failures
        // are swallowed.
        String videoJson = data.data.video.watermarkedEncrypt.json;
        VideoRef videoRef = new VideoRef();
        try {
            videoRef.extractFields(new JSONObject(videoJson));
            // Set only after extraction succeeds; on failure the earlier videoRef stays, and
            // resolveUrl below still runs with it.
            taskInfo.videoRef = videoRef;
        }catch (Throwable e){
            e.printStackTrace();
        }

        this.resolveUrl();
    }

    public void onError(Throwable t) {
        // A failed load still resolves, using any VideoRef already on taskInfo; with none, the
        // result is a STOP message.
        this.resolveUrl();
    }


    public final void resolveUrl() {
        VideoInfoResolver inst = VideoInfoResolver.getInstance();
        String videoUrl = inst.resolveUrl(this.taskInfo);
        Message msg = Message.obtain();
        if(!TextUtils.isEmpty(videoUrl)){
            msg.what = WHAT_START;
            msg.obj = videoUrl;
            handler.sendMessage(msg);
        }else {
            msg.what = WHAT_STOP;
            // "-1" stands in when there is no taskInfo.
            msg.obj = taskInfo != null ? taskInfo.videoId : "-1";
            handler.sendMessage(msg);
        }
    }


    /** 设置下载状态. */
    public void setState(int status) {
        this.state = status;
        // Needs a non-null taskInfo.
        taskInfo.progress.state = status;
    }


    private static final int WHAT_STOP = 13;
    private static final int WHAT_START = 12;

    @Override
    public void handleMsg(Message msg) {
        this.queued = false;
        // Both branches require a listener; with none, the message only clears queued.
        if (msg.what == WHAT_STOP && listener != null) {
            listener.onStopped();
            JSONObject jo = new JSONObject();
            try {
                jo.put("video_id", (String)msg.obj);
            } catch (Throwable ignored) { }
        }else if (msg.what == WHAT_START && listener != null) {
            final String vurl = (String) msg.obj;
            if (taskInfo != null) {
                DownloadSession.Builder sessionBuilder = new DownloadSession.Builder();
                String videoStorage = DownloadManager.getInstance().offlineDir;
                // The file goes to offlineDir plus videoId, resumable and not forced new, with up
                // to 5 retries and a retry delay of 1000.
                sessionBuilder.path(videoStorage + taskInfo.videoId)
                        .url(vurl)
                        .forceNew(false)
                        .ignoreNetwork(false)
                        .resumable(true)
                        .retryDelay(1000)
                        .maxRetry(5);

                this.downloadTask = sessionBuilder.build();
                // Called only after downloadTask is assigned, so the listener can already read the
                // new session.
                listener.resume();
            } else {
                listener.onStopped();
            }
        }
    }

    @Override
    public String toString() {
        return (taskInfo == null) ? "null" : (taskInfo.toString());
    }


    /**
     * Called from handleMsg, on the handler's looper.
     */
    public static interface Listener {

        void onStopped();

        void resume();
    }


}
