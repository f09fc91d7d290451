package app.ui.callback;

public interface HybridMarker {
}
