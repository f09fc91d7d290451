/*
 * Single-method callback that receives a view, the Aweme it concerns and a string.
 */
package app.challenge;

import android.view.View;

import com.ss.android.ugc.aweme.feed.model.Aweme;

public interface AwemeActionListener {
    void onAwemeAction(View view, Aweme aweme, String str);
}
