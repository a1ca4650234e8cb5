/*
 * Thread whose run behaviour depends on a mode fixed at construction. Mode 0, which the
 * one-argument constructor also sets, sets thread priority 9 before running the task. Mode 2
 * swallows any Throwable from the task. Other modes simply run it.
 */
package app.evririo.ai.obfuscated;

public final class PriorityThread extends Thread {
    public final int mode;

    public PriorityThread(Runnable runnable, String str, int i) {
        super(runnable, str);
        this.mode = i;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
            case 2:
                try {
                    super.run();
                    return;
                } catch (Throwable unused) {
                    return;
                }
            default:
                super.run();
                return;
        }
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.mode = 0;
    }
}
