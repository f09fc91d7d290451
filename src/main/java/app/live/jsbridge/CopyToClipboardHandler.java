package app.live.jsbridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import jsbridge.legacy.SchemaRequest;
import jsbridge.module.HybridHandler;

import org.json.JSONObject;

/**
 * The "copyToClipboard" bridge call: puts the page's "content" text on the clipboard and answers
 * code 1, or code 0 when there is no activity or no text.
 */
public class CopyToClipboardHandler implements HybridHandler {
    public final Activity activity;

    public CopyToClipboardHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void call(SchemaRequest schemaRequest, JSONObject jsonObject) throws Exception {
        String content = schemaRequest.params == null ? null : schemaRequest.params.optString("content");
        if (activity == null || TextUtils.isEmpty(content)) {
            jsonObject.put("code", 0);
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content));
        jsonObject.put("code", 1);
    }
}
