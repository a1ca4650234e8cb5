package app.evririo.ai.activity;

public final class TestRtcRunnable implements Runnable {

    public final int variant;

    public TestRtcRunnable(int i) {
        this.variant = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                LoginActivity$testRtcFunction$2$1.runSimulateRemoteJoin();
                return;
            default:
                LoginActivity$testRtcFunction$2$1.runLeaveRoom();
                return;
        }
    }
}
