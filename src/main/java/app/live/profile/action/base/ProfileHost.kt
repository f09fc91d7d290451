/*
 * Declares what a profile section needs from its host: fragment, data provider, type codes,
 * availability.
 */
package app.live.profile.action.base

import androidx.fragment.app.Fragment
import app.live.profile.ProfileDialogService

interface ProfileHost {
  val typeCode :Int
  val typeExtra :Int
  val fragment: Fragment
  fun getDataProvider(): ProfileDialogService
  val isAvailable: Boolean
}
