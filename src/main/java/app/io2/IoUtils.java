/*
 * Static IO helpers that copy a stream through a fixed buffer, close a resource while ignoring
 * IOException, and resolve a native library file inside the app's private lib directory. Each
 * method first asks PatchProxy, and it returns early, with the proxied result for the File
 * getters, when the call is supported.
 */
package app.io2;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 通用IO工具
 */
public class IoUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 拷贝输入流到输出流
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        if(PatchProxy.proxy(new Object[]{in,out}, null, changeQuickRedirect, true, 134959).isSupported){
            return;
        }
        int len;
        // Each read takes up to 4096 bytes, and only the count actually read is written. A
        // 10000-byte input, for example, is copied as 4096, 4096 and 1808. Neither stream is
        // flushed or closed here.
        byte[] buf = new byte[4096];
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }

    /**
     * 静默关闭，不抛异常
     */
    public static void closeQuietly(Closeable target) {
        if(PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect, true, 134958).isSupported){
            return;
        }
        // A null target is allowed and ignored; IOException from close is discarded, while
        // unchecked exceptions still propagate.
        try {
            if (target != null) {
                target.close();
            }
        } catch (IOException e) {
            // 忽略
        }
    }

    /**
     * @param baseName so name.
     * @return the library file inside the private "lib" directory
     */
    public static File getLibraryFile(Context context, String baseName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, baseName}, null, changeQuickRedirect, true, 134957);
        if (result.isSupported) {
            return (File) result.result;
        }
        // mapLibraryName turns a base name into the platform file name, so foo becomes libfoo.so
        // on Android; the returned file need not exist.
        String fileName = System.mapLibraryName(baseName);
        return new File(getDir(context), fileName);
    }

    private static File getDir(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 134961);
        if (result.isSupported) {
            return (File) result.result;
        }
        // getDir creates the private directory if it is missing.
        return context.getDir("lib", Context.MODE_PRIVATE);
    }
}
