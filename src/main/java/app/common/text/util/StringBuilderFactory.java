package app.common.text.util;

/**
 * Starts a StringBuilder with the given text.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
