/*
 * Supplies a fixed list of numeric ID strings as the default value of a list setting, and hands
 * back the same list for both normal and monkey runs.
 */
package app.carplay.cache

import app.settings.provider.DefaultValueProvider

class DefaultIdListSetting : DefaultValueProvider<ArrayList<String>>() {
  /**
   * This is a single ArrayList instance, and both providers return the object itself, so a caller
   * that mutates the result changes every later default.
   */
  val defaultIds = arrayListOf(
      "6765303496397816331",
      "6802889174811673096",
      "6915922854475366926",
      "7137535517692068389",
      "6915964511958598158",
      "6532729771187503623",
      "6569375600929145351",
      "6862666133141455367",
      "7012095723927765535",
      "6914990299756364296",
      "6838497105925898759",
      "6843675315089179149",
      "6731490007757881863",
      "6762357664413385224",
      "6963832024784175652",
      "6963830517535867422",
      "6543794623825838606",
      "6741933902127956491",
      "6821741926434210317",
      "7036280594866635295",
      "6613987264479363597",
      "6779103491089498636",
      "7102342937249317413",
      "6807663230203200014",
      "6810367859496059400",
      "6843726002577736199",
      "6888533810661720583",
      "6915271323811840525",
      "6804698832585097741",
      "6868495562895786504",
      "7036257406703108639",
      "7061519420660974088",
      "7036279781804999198",
      "7054441277529522719",
      "6569377055811568142"
  )
  override fun provideDefaultValue(): ArrayList<String> = defaultIds
  /**
   * Monkey runs get exactly the same defaults as normal runs.
   */
  override fun provideDefaultValueForMonkey(): ArrayList<String> = defaultIds
}
