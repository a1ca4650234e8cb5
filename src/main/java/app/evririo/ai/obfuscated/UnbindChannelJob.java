/*
 * A service job that moves one push channel to the unbind state. If the channel is not already
 * unbound and the service's a_5 returns an object, it calls c on that object with the channel's h
 * and b fields first. Then it always sets the unbind state, passing the given status code, token
 * and id.
 */
package app.evririo.ai.obfuscated;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.am$c;

public final class UnbindChannelJob extends Job2 {
    public final String clientId;
    public final String clientToken;
    public final com.xiaomi.push.service.b connection;
    public final XMPushService service;
    public final int statusCode;

    public UnbindChannelJob(XMPushService xMPushService, com.xiaomi.push.service.b connection, int statusCode, String clientId, String clientToken) {
        super(9);
        this.service = xMPushService;
        this.connection = connection;
        this.statusCode = statusCode;
        this.clientId = clientId;
        this.clientToken = clientToken;
    }

    @Override
    public final String getDescription() {
        // Uses the same h field that perform passes first to c.
        return "unbind the channel. " + this.connection.h;
    }

    @Override
    public final void perform() {
        am$c state = this.connection.m_2;
        am$c unbind = am$c.unbind;
        // The call is skipped when the state is already unbind or a_5 returns null. The state
        // change below still runs in both cases.
        if (state != unbind && XMPushService.a_5(this.service) != null) {
            try {
                XMPushService.a_5(this.service).c(this.connection.h, this.connection.b);
            } catch (com.xiaomi.push.fj e) {
                Logger.log(e);
                this.service.a(10, e);
            }
        }
        // Arguments go as state, status code, 0, token, then id, so id and token are swapped
        // relative to the constructor's order.
        this.connection.e(unbind, this.statusCode, 0, this.clientToken, this.clientId);
    }
}
