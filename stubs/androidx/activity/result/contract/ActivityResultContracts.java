/* Stand-in, see ComponentActivity. */
package androidx.activity.result.contract;

public class ActivityResultContracts {
    /**
     * Empty here, unlike androidx's Intent-to-ActivityResult contract.
     */
    public static class StartActivityForResult {
    }
}
