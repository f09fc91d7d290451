package app.view;

import android.view.View;

import java.util.Set;

import hybrid.model.HybridType;

/**
 * The plain base of a hybrid (web or Lynx) view's lifecycle listener, {@link ViewCallback}: each
 * method does nothing until overridden, and tryRecover answers false, meaning "not handled here",
 * so the container goes on with its own handling.
 */
public class BaseWebViewClient implements ViewCallback {
    @Override
    public void bindView(View view) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void showError(int code, String message) {
    }

    @Override
    public void onLoadSuccess(View view) {
    }

    @Override
    public boolean tryRecover(int code, String message) {
        return false;
    }

    @Override
    public void applyConfig(View view, HybridType type) {
    }

    @Override
    public void applyTags(View view, Set<String> tags) {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void clear() {
    }

    @Override
    public void setViewAttr(View view, int key, String value) {
    }

    @Override
    public void setChecked(View view, boolean checked) {
    }

    @Override
    public void bindText(View view, String key, String value) {
    }

    @Override
    public void trackEvent(String eventType, String event, boolean pause) {
    }
}
