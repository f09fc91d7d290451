package app.live.message;

import java.util.List;

import message.type.MessageType;

/**
 * The game-guess predictor message that {@link ItemListMessageDecoder4} decodes: a timestamp (tag
 * 2), the predictor's own type number (tag 3) and its statistics (tag 4, one option each). The
 * game-guess widget listens for it under {@link MessageType#GAME_GUESS_PREDICTOR_START_MESSAGE}.
 */
public class GameGuessPredictorData extends BaseMessage {
    public long timestamp;

    /** The predictor's type number from the wire (tag 3); the message type is {@link BaseMessage#type}. */
    public int type;

    public List<PredictorMessage.PredictorOption> statistics;

    public GameGuessPredictorData() {
        super.type = MessageType.GAME_GUESS_PREDICTOR_START_MESSAGE;
    }
}
