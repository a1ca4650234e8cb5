/*
 * Runnable that runs one of four VerificationCodeActivity steps chosen by type. Type 0 restores
 * focusability, 1 hides the error tip and 2 resets the code inputs. Any other value hides the
 * keyboard and runs the simulated verification from the input listener class.
 */
package app.evririo.ai.obfuscated;

import app.evririo.ai.activity.VerificationCodeActivity;
import app.evririo.ai.activity.VerificationCodeActivity$setupCodeInputListeners$1$1;

public final class DelayedAction2 implements Runnable {
    public final int type;
    public final VerificationCodeActivity activity;

    @Override
    public final void run() {
        int i = this.type;
        VerificationCodeActivity activity = this.activity;

        // Every type outside 0 to 2, including negative values, takes the default branch.
        switch (i) {
            case 0:
                VerificationCodeActivity.restoreFocusability(activity);
                break;
            case 1:
                VerificationCodeActivity.hideErrorTip(activity);
                break;
            case 2:
                VerificationCodeActivity.resetCodeInputs(activity);
                break;
            default:
                VerificationCodeActivity$setupCodeInputListeners$1$1.hideKeyboardAndSimulateVerification(activity);
                break;
        }
    }

    public DelayedAction2(VerificationCodeActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }
}
