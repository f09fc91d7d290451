package app.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.client.core.car.base.component.card.FeedCardBinder;

/**
 * The base of the panels that a host fragment drives (the feed and detail panels): not a fragment
 * itself, it is handed the host fragment and its activity through onAttach and receives the host's
 * lifecycle calls, which subclasses override and pass on to super.
 */
public abstract class AbsFragmentBase implements FeedCardBinder {
    public Fragment fragment;
    public Activity activity;

    /** Called by the host fragment before the panel's onViewCreated. */
    public void onAttach(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /** Unsubscribes the panel from the event bus; subclasses that subscribe override it. */
    public void unregisterFromBus() {
    }

    /** Told when the host page becomes visible to the user or stops being so. */
    public void setUserVisible2(boolean visible) {
    }

    /** Whether the host fragment is attached and still has its view. */
    public boolean isViewValid() {
        return fragment != null && fragment.isAdded() && fragment.getView() != null;
    }

    public boolean isVisible() {
        return fragment != null && fragment.isVisible();
    }

    public boolean isHidden() {
        return fragment != null && fragment.isHidden();
    }
}
