// Stand-in for RongCloud IMKit's SendEvent (not served by any registry): a plain message was attached, sent or failed.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

public class SendEvent {
    public static final int ATTACHED = 0, SUCCESS = 1, ERROR = 2;
    private final int event;
    private final Message message;

    public SendEvent(int event, Message message) {
        this.event = event;
        this.message = message;
    }

    public int getEvent() { return event; }

    public Message getMessage() { return message; }
}
