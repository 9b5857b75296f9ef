/*
 * Shared static holder of one flag recording that access was granted.
 */
package androidx.base;

public class AppConfig {
    public static AppConfig instance;
    public boolean initialized;
}
