/*
 * Runs tasks carried in Message.obj on the given looper. Only message code 1 calls process; code 0
 * and all other codes leave the task unprocessed before the default Handler handling.
 */
package app.evririo.ai.obfuscated;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class WorkHandler extends Handler {

    public WorkHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        // obj must be a BaseTask or null, otherwise the cast throws ClassCastException before any
        // code is checked.
        BaseTask task = (BaseTask) message.obj;
        int what = message.what;
        // Message 1 hands the task back for processing; message 0 does nothing with it.
        if (what != 0) {
            if (what == 1) {
                task.process();
            }
        } else {
            // This dereference throws NullPointerException if a code-0 message arrives with a null
            // obj.
            task.getClass();
        }
        super.handleMessage(message);
    }
}
