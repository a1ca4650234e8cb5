/*
 * Runs one of four static ContentLoadingProgressBar operations on a stored bar, chosen by an
 * action code, so each call can be posted as a Runnable.
 */
package app.evririo.ai.obfuscated;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarTask implements Runnable {
    public final int action;
    public final ContentLoadingProgressBar bar;

    public ProgressBarTask(final ContentLoadingProgressBar bar, final int action) {
        this.action = action;
        this.bar = bar;
    }

    @Override
    public final void run() {
        // Actions 0, 1 and 2 map to separate methods; any other value, not just 3, reaches the
        // default branch.
        switch (this.action) {
            default: {
                ContentLoadingProgressBar.b(this.bar);
                return;
            }
            case 2: {
                ContentLoadingProgressBar.a(this.bar);
                return;
            }
            case 1: {
                ContentLoadingProgressBar.c(this.bar);
                return;
            }
            case 0: {
                ContentLoadingProgressBar.d(this.bar);
                return;
            }
        }
    }
}
