package app.evririo.ai.obfuscated;

import androidx.activity.BackEventCompat;

/**
 * Callbacks for the stages of a back gesture: it starts, progresses, and then is either invoked or
 * cancelled.
 */
public interface BackGestureCallback {
    void onBackCancelled();

    void onBackInvoked();

    void onBackProgressed(BackEventCompat backEventCompat);

    void onBackStarted(BackEventCompat backEventCompat);
}
