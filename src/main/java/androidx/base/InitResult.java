/*
 * Event carrying whether access was granted, for JiuZmHelper.onInitialization.
 */
package androidx.base;

public class InitResult {
    public final boolean authorized;

    public InitResult(boolean authorized) {
        this.authorized = authorized;
    }
}
