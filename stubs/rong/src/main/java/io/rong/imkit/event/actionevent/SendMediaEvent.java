// Stand-in for RongCloud IMKit's SendMediaEvent (not served by any registry): a media message was attached, sent or failed.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

public class SendMediaEvent {
    public static final int ATTACHED = 0, SUCCESS = 1, PROGRESS = 2, ERROR = 3, CANCEL = 4;
    private final int event;
    private final Message message;

    public SendMediaEvent(int event, Message message) {
        this.event = event;
        this.message = message;
    }

    public int getEvent() { return event; }

    public Message getMessage() { return message; }
}
