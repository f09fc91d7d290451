// The backend stand-in's payment rule: a payment, wallet, recharge, exchange, paid-room or gift-send
// POST is never answered by the catch-all success; with no data file, or a data file with no "data"
// for it (e.g. a gift that gift_sends.json does not list), it is refused, as billing here answers unpaid;
// a listed item with a status_code of its own is refused with that code.
package mockserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.regex.Pattern;

final class PaymentRule {
    /** A path word (between slashes or underscores) that names money (wallet_api/income_exchange, paid_live/...), or the gift send. */
    private static final Pattern PAYMENT = Pattern.compile(
            "(^|[/_])(wallet|diamond|recharge|charge|exchange|pay|paid|payment|purchase|billing|withdraw|income|cashier)([/_]|$)"
                    + "|(^|/)gift/send$");

    private PaymentRule() {
    }

    /** The answer to a POST whose "@kind#..." item is missing: a payment's is refused, else notFound stands. */
    static JsonElement unlisted(String path, JsonElement notFound) {
        return PAYMENT.matcher(path).find() ? answer(path, null) : notFound;
    }

    /** The answer to a POST: a data file's answer stands unless it is a payment's with no data. */
    static JsonElement answer(String path, JsonElement fileAnswer) {
        if (!PAYMENT.matcher(path).find()) return fileAnswer;
        if (fileAnswer != null && fileAnswer.isJsonObject() && fileAnswer.getAsJsonObject().has("data")
                && !fileAnswer.getAsJsonObject().get("data").isJsonNull()) {
            // A listed refusal (an item with its own status_code, e.g. 43011: only fans may send it) answers with that code.
            JsonElement data = fileAnswer.getAsJsonObject().get("data");
            if (data.isJsonObject() && data.getAsJsonObject().has("status_code")) fileAnswer.getAsJsonObject().add("status_code", data.getAsJsonObject().remove("status_code"));
            return fileAnswer;
        }
        // 40001: the balance does not cover it (the app's code for a send it must recharge for).
        return JsonParser.parseString("{\"status_code\":40001,\"status_msg\":\"unpaid\","
                + "\"data\":{\"prompts\":\"Payment is not available\"}}");
    }
}
