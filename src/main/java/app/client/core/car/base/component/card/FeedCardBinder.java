package app.client.core.car.base.component.card;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A component of a page fragment: the fragment attaches it and hands on its lifecycle calls. Every
 * call does nothing unless the component overrides it.
 */
public interface FeedCardBinder {
    default void onAttach(Activity activity, Fragment fragment) {
    }

    default void onCreate(Bundle savedInstanceState) {
    }

    default void onViewCreated(View view, Bundle savedInstanceState) {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroyView() {
    }

    default void onDestroy() {
    }

    default void setUserVisible2(boolean visible) {
    }
}
