/*
 * Service2 contract supplying an optional AnnieFragment item; callers must handle a null result.
 */
package card.item

import app.service2.Service2
import annie.hybrid.view.AnnieFragment

interface ItemProvider : Service2 {
  fun getItem(): AnnieFragment?
}
