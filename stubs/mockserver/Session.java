// Part of the backend stand-in (mockserver.BackendServer): the server's session and its users'
// wallets. The signed-in user is the one whose QR ticket /passport/mobile/check_qrconnect/ confirmed,
// until the app's check-out (/app/v1/check/out/); the answers name them through the request
// parameter session_user_id, which the stand-in fills ("@users#uid=session_user_id"). A request that
// names them, a gift send or a wallet request while nobody is signed in is refused with status 8,
// the app's "not logged in". A user's wallet starts from DATA/webcast/wallet_api/diamond_wallet.json,
// which then answers its current balance; a gift send costs the gift's diamond_count in the room's
// gift list (DATA/webcast/gift/list.json) times its count: one that the balance covers lowers it and
// answers what is left in left_diamond, one that it does not cover is refused with 40001.
package mockserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class Session {
    /** The request parameter that names the signed-in user. */
    static final String USER = "session_user_id";
    private static final String WALLET = "webcast/wallet_api/diamond_wallet";
    private static final String GIFT_SEND = "webcast/gift/send";

    private static String user;
    private static final Map<String, Long> WALLETS = new HashMap<>();

    private Session() {
    }

    /** Puts the signed-in user's id into the request's parameters; refuses a wallet request or a gift send of nobody. */
    static synchronized void fill(String path, Map<String, String> params) {
        params.remove(USER);
        if (user != null) {
            params.put(USER, user);
        } else if (path.equals(WALLET) || path.equals(GIFT_SEND)) {
            throw new NotSignedIn();
        }
    }

    /** Follows sign-in and check-out; answers the wallet and a gift send from the user's wallet. */
    static synchronized JsonElement answer(File data, String path, Map<String, String> params, JsonElement answer) throws IOException {
        if (path.equals("passport/mobile/check_qrconnect")) {
            JsonElement ticket = answer.getAsJsonObject().get("data");
            if (ticket.isJsonObject() && "confirmed".equals(string(ticket, "status"))) user = string(ticket, "user_id");
        } else if (path.equals("app/v1/check/out")) {
            user = null;
        } else if (path.equals(WALLET)) {
            answer.getAsJsonObject().getAsJsonObject("data").addProperty("diamond", balance(data));
        } else if (path.equals(GIFT_SEND) && answer.getAsJsonObject().get("status_code").getAsInt() == 0) {
            Long price = price(data, params.get("gift_id"));
            if (price == null) return PaymentRule.answer(path, null);
            long cost = price * Long.parseLong(params.getOrDefault("count", "1"));
            long balance = balance(data);
            if (cost > balance) {
                return JsonParser.parseString("{\"status_code\":40001,\"status_msg\":\"not enough diamonds\","
                        + "\"data\":{\"prompts\":\"Not enough diamonds\"}}");
            }
            WALLETS.put(user, balance - cost);
            answer.getAsJsonObject().getAsJsonObject("data").addProperty("left_diamond", balance - cost);
        }
        return answer;
    }

    /** The refusal of a request that needs a signed-in user while nobody is. */
    static JsonElement notSignedIn() {
        return JsonParser.parseString("{\"status_code\":8,\"status_msg\":\"not logged in\","
                + "\"data\":{\"message\":\"not logged in\",\"prompts\":\"Please log in\"}}");
    }

    /** The signed-in user's balance, from the wallet file the first time. */
    private static long balance(File data) throws IOException {
        Long balance = WALLETS.get(user);
        if (balance == null) {
            balance = BackendServer.read(new File(data, WALLET + ".json")).getAsJsonObject().getAsJsonObject("data").get("diamond").getAsLong();
            WALLETS.put(user, balance);
        }
        return balance;
    }

    /** The gift's diamond_count in the room's gift list; null when the list has no such gift. */
    private static Long price(File data, String giftId) throws IOException {
        JsonObject list = BackendServer.read(new File(data, "webcast/gift/list.json")).getAsJsonObject().getAsJsonObject("data");
        for (JsonElement gift : list.getAsJsonArray("gifts")) {
            if (gift.getAsJsonObject().get("id").getAsString().equals(giftId)) return gift.getAsJsonObject().get("diamond_count").getAsLong();
        }
        return null;
    }

    private static String string(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A request that names the signed-in user while nobody is signed in. */
    static final class NotSignedIn extends RuntimeException {
    }
}
