/*
 * Lets a component be handed a list of Aweme items to use.
 */
package app.feed.preload

import com.ss.android.ugc.aweme.feed.model.Aweme

interface AwemeListSink {
  fun setAwemes(awemes: List<Aweme>)
}
