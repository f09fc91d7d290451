/*
 * Contract for the barrage service. It puts a styled message on the barrage screen and builds a
 * barrage context. It also hands out the comment, landscape and portrait barrage widgets, and
 * builds the barrage setting dialogs for landscape and portrait VS rooms.
 */
package com.bytedance.android.livesdk.interactivity.api;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.Keep;

import com.bytedance.ies.sdk.widgets.Widget;

import app.accessibility.widget.CommonDialogFragment;
import app.live.Marker;
import app.room.item.ItemFlags;
import app.torlarex.widget.style.WidgetStyle;

@Keep
public interface IBarrageService extends Marker {

    void addBarrageToScreen(WidgetStyle msg);

    ItemFlags createBarrageContext();

    Widget provideCommentBarrageWidget();

    Widget provideLandscapeBarrageWidget();

    Widget providePortraitBarrageWidget();

    Dialog provideVSLandscapeBarrageSettingDialog(Context context);

    CommonDialogFragment provideVSPortraitBarrageSettingDialog(Context context);
}
