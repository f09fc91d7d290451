package app.view;

import android.view.View;

import java.util.Set;

/**
 * Listener of a hybrid (web or Lynx) view's loading and lifecycle, which the container calls as
 * the page goes through its stages. Each method does nothing until overridden; the error and
 * fallback methods answer false, meaning "not handled here", so the container goes on with its
 * own handling.
 */
public class BaseWebViewClient {
    public void onPrepareComponent() {
    }

    public void onPrepareData(String url, String params, boolean firstLoad) {
    }

    public void onLoadUrl(View view, boolean firstLoad) {
    }

    public void onLoadStart(View view, String url, String title) {
    }

    public void onLynxLoadStart(View view, boolean firstLoad) {
    }

    public void onLoadingChanged(View view, boolean isLoading) {
    }

    public void onPageStart() {
    }

    public void onPageFinish() {
    }

    public void onLoadSuccess(View view) {
    }

    public void onReceiveError(View view, int errorCode, String message) {
    }

    public boolean onReceivedError(int errorCode, String errorMessage) {
        return false;
    }

    public boolean onError(int errorCode, String description) {
        return false;
    }

    public boolean onLoadError(int errorCode, String message) {
        return false;
    }

    public boolean onFallback(int code, String errorMessage) {
        return false;
    }

    public void onInnerFallback(int code, String errorMessage) {
    }

    public void onViewAttached(View hybridView) {
    }

    public void onStateChanged(View hybridView, Set<String> stateKeys) {
    }

    public void onVisibilityChanged(boolean isVisible) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
