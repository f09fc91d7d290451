/*
 * Declares id-keyed lookup, update and removal of Aweme items, plus positional access, size and
 * the current item.
 */
package app.feed.panel

import com.ss.android.ugc.aweme.feed.model.Aweme

interface AwemeDataSource {

  fun getAwemeById(awemeId: String?): Aweme?

  val currentAweme: Aweme?

  fun updateAweme(awemeId: String?, aweme: Aweme?): Boolean

  fun containsAwemeId(awemeId: String?): Boolean

  fun indexOfAweme(awemeId: String?): Int

  fun getSize(): Int

  fun removeAweme(aweme: Aweme?): Boolean

  operator fun get(index: Int): Aweme?

}
