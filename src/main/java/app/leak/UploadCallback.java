/*
 * Receives the result of a leak upload from OkHttp and only logs it under the MemoryLeakAnalyzer
 * tag, with no retry.
 */
package app.leak;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UploadCallback implements Callback {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onFailure(Call call, IOException e) {
        if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 113298).isSupported) {
            return;
        }
        Log.e("MemoryLeakAnalyzer", "upload failed", e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 113297).isSupported) {
            return;
        }
        // Closing releases the connection without reading the body. Every response, whatever its
        // HTTP status, is logged as success.
        response.close();
        Log.i("MemoryLeakAnalyzer", "upload success");
    }
}
