package feedback.select;

/**
 * One option view of a feedback question: the question views read the chosen option's key, toast
 * and follow-up question, and select or clear options through it.
 */
public interface Option {
    /** The key of the answer option, sent with the submitted result. */
    String getOptionKey();

    /** The toast shown once this option is chosen; null when it has none. */
    String getToast();

    /** The question asked next when this option is chosen; null when none follows. */
    Long getSubQuestionId();

    /** Shows the option as chosen, without telling the listener. */
    void select();

    /** Shows the option as not chosen, without telling the listener. */
    void deselect();
}
