/*
 * Runnable bound to one ComputableLiveData. When run, it calls the static routine a on it for
 * action 0 and b for any other action.
 */
package app.evririo.ai.obfuscated;

import androidx.lifecycle.ComputableLiveData;

public final class ComputableLiveDataRunnable implements Runnable {
    public final int action;
    public final ComputableLiveData liveData;

    public ComputableLiveDataRunnable(ComputableLiveData liveData, int action) {
        this.action = action;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        switch (action) {
            case  0: ComputableLiveData.a(liveData); break;
            default: ComputableLiveData.b(liveData); break;
        }
    }
}
