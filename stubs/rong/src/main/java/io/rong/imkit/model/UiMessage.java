// Stand-in for RongCloud IMKit's UiMessage (not served by any registry): a Message as shown in the list.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UiMessage {
    private final Message message;

    public UiMessage(Message message) { this.message = message; }

    public Message getMessage() { return message; }

    public Message.MessageDirection getMessageDirection() { return message.getMessageDirection(); }
}
