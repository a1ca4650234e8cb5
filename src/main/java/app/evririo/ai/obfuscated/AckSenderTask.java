/*
 * A Job2 subclass that sends an acknowledgement for a push packet through XMPushService. mode 0
 * reports that the target package is absent, and any other mode reports an unmatched package. Both
 * paths build the ack with PushMessageHelper.createAckMessage, add their own fields and send it
 * with PacketSender. An fj failure is logged and handed to the service's a(10, e) instead of being
 * thrown.
 */
package app.evririo.ai.obfuscated;

import com.xiaomi.push.service.XMPushService;

public final class AckSenderTask extends Job2 {
    public final int mode;
    public final XMPushService service;
    public final com.xiaomi.push.hc packet;
    public final String packageName;

    public AckSenderTask(XMPushService service, com.xiaomi.push.hc packet, String packageName, int mode) {
        super(4);
        this.mode = mode;
        this.service = service;
        this.packet = packet;
        this.packageName = packageName;
    }

    @Override
    public final String getDescription() {
        // The text follows the same mode split as execute: 0 for the absent-package ack, anything
        // else for the wrong-message ack.
        switch (mode) {
            case 0:
                return "send app absent ack message for message.";
            default:
                return "send wrong message ack for message.";
        }
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                XMPushService xMPushService = this.service;
                try {
                    com.xiaomi.push.hc ackMessage = PushMessageHelper.createAckMessage(xMPushService, this.packet);
                    // packageName is stored under "absent_target_package" in the map returned by
                    // a_9().
                    ackMessage.a_9().a("absent_target_package", this.packageName);
                    PacketSender.send(xMPushService, ackMessage);
                    return;
                } catch (com.xiaomi.push.fj e) {
                    Logger.logThrowable(e);
                    xMPushService.a(10, e);
                    return;
                }
            default:
                XMPushService xMPushService2 = this.service;
                try {
                    com.xiaomi.push.hc ackMessage2 = PushMessageHelper.createAckMessage(xMPushService2, this.packet);
                    // Here packageName is the "reason" value, next to the fixed error
                    // "unmatched_package", both stored in a_7.
                    ackMessage2.a_7.a("error", "unmatched_package");
                    ackMessage2.a_7.a("reason", this.packageName);
                    PacketSender.send(xMPushService2, ackMessage2);
                    return;
                } catch (com.xiaomi.push.fj e2) {
                    Logger.logThrowable(e2);
                    xMPushService2.a(10, e2);
                    return;
                }
        }
    }
}
