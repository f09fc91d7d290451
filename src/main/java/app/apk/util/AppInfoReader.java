/*
 * Wraps one object and reads or writes its fields by name through FieldReader. The two getters
 * return field values, while put and putForced write a value and return the same wrapper, so
 * several writes on one target can be chained. Each method first defers to a hot-patch redirect
 * when one is installed.
 */
package app.apk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.reflect2.FieldReader;

/**
 * Reads and writes fields of the wrapped object via FieldReader.
 */
public class AppInfoReader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The object that every call reads or writes; it is set at construction and never replaced.
     */
    public final Object target;

    public AppInfoReader(Object target) {
        this.target = target;
    }

    public Object get(String fieldName) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{fieldName}, this, changeQuickRedirect, false, 118205);
        if (patchResult.isSupported) {
            return patchResult.result;
        }
        return FieldReader.getField(target, fieldName);
    }

    /**
     * Same as get, but goes through FieldReader.getFieldLenient with the flag set to true.
     */
    public Object getLenient(String fieldName) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{fieldName}, this, changeQuickRedirect, false, 118203);
        if (patchResult.isSupported) {
            return patchResult.result;
        }
        return FieldReader.getFieldLenient(target, fieldName, true);
    }

    public AppInfoReader put(String fieldName, Object value) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{fieldName, value}, this, changeQuickRedirect, false,
                118204);
        if (patchResult.isSupported) {
            return (AppInfoReader) patchResult.result;
        }
        FieldReader.setField(target, fieldName, value);
        return this;
    }

    /**
     * Like put, but goes through FieldReader.setFieldForced with the flag true; it also returns
     * this for chaining.
     */
    public AppInfoReader putForced(String fieldName, Object value) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{fieldName, value}, this, changeQuickRedirect, false,
                118202);
        if (patchResult.isSupported) {
            return (AppInfoReader) patchResult.result;
        }
        FieldReader.setFieldForced(target, fieldName, value, true);
        return this;
    }
}
