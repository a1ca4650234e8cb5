/*
 * Wraps one of two OVMClient static calls in a Runnable so the call can be posted to another
 * thread or handler. Kind 0 selects the first call and any other kind the second.
 */
package app.evririo.ai.obfuscated;

/**
 * Runnable wrapper for OVMClient operations.
 */
public final class OvmClientRunnable implements Runnable {
    public final int kind;
    public final com.ss.bytertc.audio.device.hwearback.ovm.OVMClient client;

    /**
     * The client comes first and the kind second, the reverse of the field order.
     */
    public OvmClientRunnable(com.ss.bytertc.audio.device.hwearback.ovm.OVMClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: com.ss.bytertc.audio.device.hwearback.ovm.OVMClient.a(client);
                break;
            default: com.ss.bytertc.audio.device.hwearback.ovm.OVMClient.b(client);
                break;
        }
    }
}
