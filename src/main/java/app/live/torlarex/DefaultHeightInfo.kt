/*
 * HeightInfo with expectedHeight from ItemSizes.selectWidth() and bottomMargin left at -10086.
 */
package app.live.torlarex

import app.text.dimen.ItemSizes

class DefaultHeightInfo : HeightInfo(ItemSizes.selectWidth())
