package app.leak;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import v.e;
import v.e0;
import v.f;

/**
 * Only logs the upload result; it does nothing else on success or failure.
 */
public class UploadCallback implements f{

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onFailure(e call, IOException e) {
        if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 113298).isSupported) {
            return;
        }
        Log.e("MemoryLeakAnalyzer", "upload failed", e);
    }

    @Override
    public void onResponse(e call, e0 response) {
        if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 113297).isSupported) {
            return;
        }
        // Closes the response without reading its body, releasing its resources.
        response.close();
        Log.i("MemoryLeakAnalyzer", "upload success");
    }
}
