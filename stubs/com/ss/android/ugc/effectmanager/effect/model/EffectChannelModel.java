// Replaces the effect SDK's panel list model (com.ss.android.ugc.effectmanager.effect.model
// .EffectChannelModel): a panel's effects; valid once the answer named its panel and gave effects.
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.List;

public class EffectChannelModel {
    private String panel;
    private List<Effect> effects;

    public boolean checkValued() { return panel != null && effects != null; }
}
