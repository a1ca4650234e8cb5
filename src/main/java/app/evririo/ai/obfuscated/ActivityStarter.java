/*
 * Starts an activity, either plainly or expecting a result back.
 */
package app.evririo.ai.obfuscated;

public interface ActivityStarter {
    void startActivity(@androidx.annotation.NonNull android.content.Intent intent);

    /**
     * The request code must lie between 1 and 65535, as its annotation states.
     */
    void startActivityForResult(@androidx.annotation.NonNull android.content.Intent intent, @androidx.annotation.IntRange(from = 1, to = 65535) int i);
}
