/*
 * Downloads a list of (url, local path) pairs one after another and reports combined progress to
 * an Rx emitter. start runs downloadNext once. Each success callback then either starts the next
 * file or, after the last one, completes the emitter, so only one request is active at a time.
 * index is the shared cursor: it starts at -1 and downloadNext advances it before use, while
 * isLast and the progress formula both read it. Any failure ends the stream with an error.
 */
package live.backtrack;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import app.download.listener.BaseDownloadListener;
import app.download.error.DownloadException;
import app.download.model.AdContext;
import app.download.task.TaskListener;
import app.download.callback.DownloadRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class FlowContract {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single callback object is reused for every file's request, so it always reads the current
     * index.
     */
    public final BaseDownloadListener downloadCallback;

    public List<Pair<String, String>> files;
    public DownloadListener2 listener;
    public int index;
    public TaskListener currentRequest;
    public boolean started;

    public FlowContract(List<Pair<String, String>> fileList, DownloadListener2 listener) {
        // The list is copied, so later changes to the caller's list do not shift the sequence.
        // Each pair holds a URL first and a full local file path second.
        this.files = new ArrayList<>(fileList);
        this.listener = listener;
        // Starts at -1 so that the first downloadNext increments it to 0.
        this.index = -1;
        this.started = false;
        this.downloadCallback = new BaseDownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(AdContext extend, DownloadException exception) {
                if (PatchProxy.proxy(new Object[]{extend, exception}, this, changeQuickRedirect, false, 36850).isSupported) {
                    return;
                }
                super.onFailed(extend, exception);
                // The listener must be an RxDownloadListener; any other DownloadListener2 fails
                // this cast.
                RxDownloadListener rxListener = (RxDownloadListener) FlowContract.this.listener;
                if (!PatchProxy.proxy(new Object[]{files, exception}, rxListener, RxDownloadListener.changeQuickRedirect, false, 36903).isSupported) {
                    // A null exception is replaced with one built by the controller, so onError
                    // always receives a non-null throwable.
                    rxListener.emitter.onError(exception == null
                            ? BacktrackController.createExceptionFor(rxListener.controller, "download failed.")
                            : exception);
                }
            }

            @Override
            public void onProgress(AdContext context) {
                if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36848).isSupported) {
                    return;
                }
                super.onProgress(context);
                if (context == null) {
                    return;
                }
                int size = files.size();
                // Completed files count as whole shares, plus the current file's share, using
                // integer division. Example: with 4 files, index 1 and the current file at 50,
                // this gives 100/4=25 plus 50/4=12, so 37, which is then emitted as 37*90/100=33.
                int progress = index * 100 / size + context.getDownloadProgress() / size;
                RxDownloadListener rxListener = (RxDownloadListener) listener;
                if (!PatchProxy.proxy(new Object[]{progress}, rxListener, RxDownloadListener.changeQuickRedirect, false, 36902).isSupported) {
                    // 下载进度占总进度的 90%
                    rxListener.emitter.onNext(progress * 90 / 100);
                }
            }

            @Override
            public void onSuccessed(AdContext extend) {
                if (PatchProxy.proxy(new Object[]{extend}, this, changeQuickRedirect, false, 36849).isSupported) {
                    return;
                }
                super.onSuccessed(extend);
                // After the last file the stream completes; otherwise the next request starts from
                // this callback, which chains the downloads.
                if (isLast()) {
                    RxDownloadListener rxListener = (RxDownloadListener) FlowContract.this.listener;
                    if (!PatchProxy.proxy(new Object[]{files}, rxListener, RxDownloadListener.changeQuickRedirect, false, 36901).isSupported) {
                        rxListener.emitter.onComplete();
                    }
                } else {
                    downloadNext();
                }
            }
        };
    }

    public FlowContract start() {
        PatchProxyResult _result_ = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36854);
        if (_result_.isSupported) {
            return (FlowContract) _result_.result;
        }
        // Repeated calls return this without starting a second chain.
        if (started) {
            return this;
        }
        started = true;
        downloadNext();
        return this;
    }

    public final void downloadNext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36852).isSupported) {
            return;
        }
        // The cursor advances first, so files.get(index) reads the entry this call is about to
        // fetch. With an empty list, the first call throws IndexOutOfBoundsException.
        index++;
        // The second element is split at its last slash: "/a/b/c.mp4" is saved as name "c.mp4" in
        // directory "/a/b".
        currentRequest = DownloadRequestBuilder.with(ScreenUtils2.getContext())
                .url(files.get(index).first)
                .name(getFileName(files.get(index).second))
                .savePath(getFilePath(files.get(index).second));
        currentRequest.listener(downloadCallback);
        currentRequest.download();
    }

    private String getFileName(String filePath) {
        PatchProxyResult _result_ = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 36851);
        if (_result_.isSupported) {
            return (String) _result_.result;
        }
        int idx = filePath.lastIndexOf("/");
        String fileName = null;
        // With no slash, both this method and getFilePath return null. With only a leading slash,
        // as in "/c.mp4", the directory part is the empty string.
        if (idx != -1) {
            fileName = filePath.substring(idx + 1);
        }
        return fileName;
    }

    private String getFilePath(String filePath) {
        PatchProxyResult _result_ = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 36855);
        if (_result_.isSupported) {
            return (String) _result_.result;
        }
        int idx = filePath.lastIndexOf("/");
        String fileName = null;
        if (idx != -1) {
            fileName = filePath.substring(0, idx);
        }
        return fileName;
    }

    private boolean isLast() {
        PatchProxyResult _result_ = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36853);
        if (_result_.isSupported) {
            return (Boolean) _result_.result;
        }
        // True only while the cursor is on the final entry, e.g. index 3 of 4 files.
        return index == files.size() - 1;
    }

    /**
     * 批量下载的整体回调
     */
    public interface DownloadListener2 {
    }
}
