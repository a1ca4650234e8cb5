/*
 * Packages a start or stop call on a Controller as a Runnable, chosen at construction, so it can
 * be handed to an executor or thread.
 */
package app.evririo.ai.obfuscated;

public final class ControllerRunnable implements Runnable {
    public final Controller controller;
    // Selects which controller action run() performs.
    public final int kind;

    public ControllerRunnable(Controller controller, int i) {
        this.kind = i;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.controller.start();
                return;
            // Any kind other than 0, negatives included, stops.
            default:
                this.controller.stop();
                return;
        }
    }
}
