// Stand-in for RongCloud IMKit's DownloadEvent (not served by any registry): the media of a received message is available locally (SUCCESS) or failed.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

public class DownloadEvent {
    public static final int SUCCESS = 0, PROGRESS = 1, ERROR = 2, CANCEL = 3;
    private final int event;
    private final Message message;

    public DownloadEvent(int event, Message message) {
        this.event = event;
        this.message = message;
    }

    public int getEvent() { return event; }

    public Message getMessage() { return message; }
}
