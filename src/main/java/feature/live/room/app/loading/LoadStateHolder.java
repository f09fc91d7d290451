package feature.live.room.app.loading;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The process-wide holder of the room pages' load state. The live play page creates the one
 * instance lazily (double-checked on the class) when its widgets start loading.
 */
public class LoadStateHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static volatile LoadStateHolder instance;
}
