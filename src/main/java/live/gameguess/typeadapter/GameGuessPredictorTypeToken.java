/*
 * Gson TypeToken that captures List<PredictorMessage.PredictorOption>, so a JSON array can be
 * parsed into that generic list type.
 */
package live.gameguess.typeadapter;

import com.bytedance.android.livesdk.gameguess.widget.GameGuessPredictorWidget;
import com.google.gson.reflect.TypeToken;

import app.live.message.PredictorMessage;

import java.util.List;

public class GameGuessPredictorTypeToken extends TypeToken<List<PredictorMessage.PredictorOption>> {
    public GameGuessPredictorTypeToken(GameGuessPredictorWidget gameGuessPredictorWidget) {
    }
}
