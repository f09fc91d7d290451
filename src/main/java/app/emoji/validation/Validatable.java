package app.emoji.validation;

/**
 * Receives a validation result along with the version it belongs to.
 */
public interface Validatable {
    void onValidated(ValidationResult result, int version);

    boolean isValid();
}
