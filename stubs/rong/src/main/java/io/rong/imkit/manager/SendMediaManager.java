// Stand-in for RongCloud IMKit's SendMediaManager (not served by any registry): sends a picked video as a
// SightMessage through IMCenter (duration given in ms, stored in seconds).
package io.rong.imkit.manager;

import android.content.Context;
import android.net.Uri;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.message.SightMessage;

public class SendMediaManager {
    private static final SendMediaManager INSTANCE = new SendMediaManager();

    public static SendMediaManager getInstance() { return INSTANCE; }

    public void sendMedia(Context context, ConversationIdentifier conversation, Uri videoUri, long durationMs) {
        if (conversation == null || videoUri == null) return;
        IMCenter.getInstance().sendMessage(conversation.getType(), conversation.getTargetId(),
                SightMessage.obtain(videoUri, (int) Math.round(durationMs / 1000.0)), null, null, null);
    }
}
