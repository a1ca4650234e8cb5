package app.evririo.ai.activity;

import app.evririo.ai.utils.ToastUtil;
import app.evririo.ai.utils.VolcRtcManager;

/** The two delayed steps of LoginActivity's RTC test: simulate a remote user joining, then leave the room. */
public final class TestRtcRunnable implements Runnable {

    public final int variant;

    public TestRtcRunnable(int i) {
        this.variant = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                VolcRtcManager.INSTANCE.simulateRemoteUserJoined("remote_user_456");
                ToastUtil.INSTANCE.show("👥 模拟远端用户加入", android.widget.Toast.LENGTH_SHORT);
                return;
            default:
                VolcRtcManager.INSTANCE.leaveRoom();
                VolcRtcManager.INSTANCE.setOnRoomStateChanged(null);
                ToastUtil.INSTANCE.show("✅ RTC测试完成", android.widget.Toast.LENGTH_SHORT);
                return;
        }
    }
}
