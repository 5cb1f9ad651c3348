/*
 * Wraps a possibly-null reference. The factories choose between a shared absent instance and a new
 * holder, and the accessors read the one field.
 */
package com.welletec.utils;

/**
 * A value that may be absent; Rx streams carry it where they cannot carry null.
 */
public final class Optional<T> {
    /**
     * One absent instance can serve every type parameter because it holds no value.
     */
    private static final Optional<?> ABSENT = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public static <T> Optional<T> of(T value) {
        // Rejects null with NullPointerException; ofNullable maps null to absent instead.
        return new Optional<>(Preconditions.checkNotNull(value));
    }

    public static <T> Optional<T> ofNullable(T value) {
        // Null maps to the shared instance, so absent() == ofNullable(null).
        return value == null ? Optional.<T>absent() : new Optional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * Throws on an absent value: check isPresent first.
     */
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Optional.get() cannot be called on an absent value");
        }
        return value;
    }

    public T orElse(T other) {
        // other may itself be null, in which case null is returned for an absent value.
        return value != null ? value : other;
    }
}
