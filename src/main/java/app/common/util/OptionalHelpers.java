package app.common.util;

import java.util.NoSuchElementException;

/**
 * Small functional helpers that work on every API level: a value-or-empty holder and a one-method
 * result callback.
 */
public final class OptionalHelpers {
    private OptionalHelpers() {
    }

    /** Receives one result, for example the outcome of an asynchronous check. */
    public interface ResultCallback<T> {
        void accept(T result);
    }

    /** Turns one value into another, for example text into the result of opening it. */
    public interface Converter<T, R> {
        R apply(T value);
    }

    /** Holds one value or nothing. */
    public static final class Optional<T> {
        public static final Optional<?> EMPTY = new Optional<>(null);

        private final T value;

        private Optional(T value) {
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        public static <T> Optional<T> empty() {
            return (Optional<T>) EMPTY;
        }

        public static <T> Optional<T> of(T value) {
            if (value == null) {
                throw new NullPointerException();
            }
            return new Optional<>(value);
        }

        public static <T> Optional<T> ofNullable(T value) {
            return value == null ? empty() : new Optional<>(value);
        }

        public boolean isPresent() {
            return value != null;
        }

        public T get() {
            if (value == null) {
                throw new NoSuchElementException("No value present");
            }
            return value;
        }

        public T orElse(T other) {
            return value != null ? value : other;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Optional && java.util.Objects.equals(value, ((Optional<?>) obj).value);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hashCode(value);
        }
    }
}
