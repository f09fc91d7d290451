// Stand-in for the payment services that the host wallet hands orders to (the store's billing and
// the third-party cash desks), which can't be had here: every order answers unpaid.
package billing;

public final class Billing {
    /** The wallet's pay result codes. */
    public static final int PAID = 1;
    public static final int CANCELLED = 2;
    public static final int UNPAID = 3;

    private static int nextAnswer = UNPAID;

    private Billing() {
    }

    /** Takes an order and answers it: unpaid, unless a test has set the answer of this one order. */
    public static synchronized int pay() {
        int answer = nextAnswer;
        nextAnswer = UNPAID;
        return answer;
    }

    /** For a test's own call only: the answer of the next order (then unpaid again). */
    public static synchronized void answerNextOrderWith(int code) {
        nextAnswer = code;
    }

    /** The text that goes with an answer. */
    public static String message(int code) {
        return code == PAID ? "" : code == CANCELLED ? "Payment cancelled" : "Payment is not available";
    }
}
