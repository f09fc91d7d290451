/*
 * Sends a gift for a schema request. It reads the gift id, count, type and source from the
 * arguments and submits the send through the gift service, using the schedulers from
 * RxTransformers. The returned gift messages become a JSON reply with code 1 and a result_list.
 * Send errors are passed to the handler's onError.
 */
package app.live.tasks.handlers;

import com.bytedance.android.live.gift.IGiftService;

import app.core.ServiceLocator;
import app.gift.info.SendGiftFrom;
import app.gift.info.SendGiftParams;
import app.gift.message2.GiftActionResult;
import app.gift.message2.GiftInfo;
import app.gift.message2.GiftMessage;
import app.live.tasks.SchemaHandler;
import app.live.tasks.SchemaRoute;
import app.common.util.rx.RxTransformers;
import app.statusbar.ValueParser;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SchemaRoute("webcast_inroom_sendgift")
public class SendGiftAction extends SchemaHandler<JSONObject> {
    /**
     * Filled from the arguments on each handle call and passed into SendGiftParams.
     */
    public String giftSource = "";
    public String giftType;

    @Override
    public void handle(Map<String, Object> args) {
        long giftId = ValueParser.parseLong(String.valueOf(args.get("gift_id")));
        int count = ValueParser.parseInt(String.valueOf(args.get("count")), 0);
        if (args.get("allow_charge") != null) {
            // parsed, but the value is not passed on
            ValueParser.parseInt(String.valueOf(args.get("allow_charge")), 0);
        }
        // A missing gift_type or gift_source becomes an empty string.
        giftType = args.get("gift_type") != null ? String.valueOf(args.get("gift_type")) : "";
        giftSource = args.get("gift_source") != null ? String.valueOf(args.get("gift_source")) : "";

        // Nothing is sent, and neither callback runs, unless both values are positive; for
        // example, a count that parses to 0 stops here.
        if (giftId > 0 && count > 0) {
            ServiceLocator.getService(IGiftService.class).sendGift(new SendGiftParams(giftId, SendGiftFrom.Schema, null, null, 0, 0, giftSource, giftType), count)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(pair -> {
                        // A null pair is ignored, so the handler reports neither success nor
                        // error.
                        if (pair != null)
                            handleGiftResult((GiftActionResult) pair.data);
                    }, this::onSendError);
        }
    }

    /**
     * A named method so it can be passed to subscribe as the error consumer.
     */
    public final void onSendError(Throwable throwable) {
        onError(throwable);
    }

    public final void handleGiftResult(GiftActionResult result) {

        List<GiftMessage> gifts = result.gifts;

        JSONObject response = new JSONObject();

        try {
            response.put("code", 1);
            JSONArray jsonArray = new JSONArray();
            for (GiftMessage gift : gifts) {
                JSONObject giftInfo = new JSONObject();
                giftInfo.put("gift_id", gift.giftId);
                giftInfo.put("group_count", gift.groupCount);
                GiftInfo info = ServiceLocator.getService(IGiftService.class).findGiftById(gift.giftId);
                // Each gift is looked up in the gift service, and gift_type falls back to 1 when
                // no GiftInfo is found.
                giftInfo.put("gift_type", info != null ? info.giftType : 1);
                giftInfo.put("combo_count", gift.comboCount);
                jsonArray.put(giftInfo);
            }
            response.put("result_list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        onSuccess(response);
    }
}
