// Replaces the effect SDK's panel info model (com.ss.android.ugc.effectmanager.effect.model
// .PanelInfoModel): a panel's description and the recommendation id it came with.
package com.ss.android.ugc.effectmanager.effect.model;

public class PanelInfoModel {
    private String rec_id;

    public String getRecID() { return rec_id; }
}
