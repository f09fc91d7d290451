/*
 * Holds one BarrageStyleSetting in a public mutable field that the constructor sets.
 */
package app.barrage.gift;

import app.live.config2.BarrageStyleSetting;

public class ProviderHolder {

  public BarrageStyleSetting data;

  public ProviderHolder(BarrageStyleSetting data) {
    this.data = data;
  }

}
