package g.a.a.b.a.r.callback;

import app.event3.CompletableViewModel;
import app.event3.ViewModelExtensionsKt;

public final class LinkServiceLocator {

    /**
     * Returns null when nothing is registered under the key or the holder has an unexpected type,
     * so callers must check for null.
     */
    public static LinkInternalService getLinkInternalService() {
        // Looks up the registered holder by its key; anything else yields null
        CompletableViewModel viewModel = ViewModelExtensionsKt.findViewModel("ILinkInternalService");
        if (!(viewModel instanceof IndicatorNotifier)) {
            return null;
        }
        // The held value is cast without a check; a value that is not a LinkInternalService throws
        // ClassCastException.
        return (LinkInternalService) ((IndicatorNotifier) viewModel).getLinkServiceHolder().getValue();
    }
}
