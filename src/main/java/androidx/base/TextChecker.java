/*
 * True only for non-null text holding a non-whitespace character; "  " gives false.
 */
package androidx.base;

public class TextChecker {
    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
