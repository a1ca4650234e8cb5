// Stand-in for RongCloud IMKit's RefreshEvent (not served by any registry): a stored message changed (e.g. it was read by the other side).
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

public class RefreshEvent {
    private final Message message;

    public RefreshEvent(Message message) { this.message = message; }

    public Message getMessage() { return message; }
}
