// Stand-in for RongCloud IMKit's SendImageManager (not served by any registry): sends a picked image as an
// ImageMessage through IMCenter.
package io.rong.imkit.manager;

import android.net.Uri;

import io.rong.imkit.IMCenter;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.message.ImageMessage;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() { return INSTANCE; }

    public void sendImage(ConversationIdentifier conversation, LocalMedia image, boolean isFull) {
        if (conversation == null || image == null || image.getPath() == null) return;
        Uri uri = Uri.parse(image.getPath());
        if (uri.getScheme() == null) uri = Uri.parse("file://" + image.getPath());
        IMCenter.getInstance().sendMessage(conversation.getType(), conversation.getTargetId(),
                ImageMessage.obtain(uri, uri, isFull), null, null, null);
    }
}
