/* Stand-in, see ComponentActivity. */
package androidx.activity.result;

public interface ActivityResultLauncher<I> {
    void launch(I input);
}
