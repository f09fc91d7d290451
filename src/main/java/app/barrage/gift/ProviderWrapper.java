/*
 * Holds one BarrageStyleSetting in a public mutable field that the constructor sets.
 */
package app.barrage.gift;

import app.live.config2.BarrageStyleSetting;

public class ProviderWrapper {

  public BarrageStyleSetting data;

  public ProviderWrapper(BarrageStyleSetting data) {
    this.data = data;
  }

}
