package app.evririo.ai.obfuscated;

/** Posted by {@link OverlayWindow}: kind 1 re-applies the window params to a shown overlay, kind 0 removes it. */
public final class OverlayUpdateTask implements Runnable {
    private final OverlayWindow window;
    private final int kind;

    public OverlayUpdateTask(OverlayWindow window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            window.dismiss();
        } else if (window.shown) {
            window.show();
        }
    }
}
