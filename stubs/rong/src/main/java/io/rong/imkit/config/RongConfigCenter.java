// Stand-in for RongCloud IMKit's RongConfigCenter (not served by any registry): the kit's settings, read
// by ConversationFragment (message providers, read receipts, media picker), the media picker (image engine)
// and IMCenter (notification interceptor, wiping notifications when the app comes to the foreground).
package io.rong.imkit.config;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.notification.DefaultInterceptor;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RongConfigCenter {
    private static final ConversationConfig CONVERSATION = new ConversationConfig();
    private static final FeatureConfig FEATURE = new FeatureConfig();
    private static final NotificationConfig NOTIFICATION = new NotificationConfig();
    private static final ConversationListConfig CONVERSATION_LIST = new ConversationListConfig();

    private RongConfigCenter() {}

    public static ConversationConfig conversationConfig() { return CONVERSATION; }

    public static FeatureConfig featureConfig() { return FEATURE; }

    public static NotificationConfig notificationConfig() { return NOTIFICATION; }

    public static ConversationListConfig conversationListConfig() { return CONVERSATION_LIST; }

    /** Loads an image into a view; used for image messages. */
    public interface KitImageEngine {
        void loadImage(Context context, Uri uri, ImageView view);
    }

    public static final class ConversationConfig {
        /** Whether the media picker offers videos besides images. */
        public boolean rc_media_selector_contain_video = true;
        private boolean showMoreClickAction = true;
        private boolean enableReadReceipt = true;
        private final List<BaseMessageItemProvider<?>> providers = new CopyOnWriteArrayList<>();

        public void setShowMoreClickAction(boolean show) { showMoreClickAction = show; }

        public boolean isShowMoreClickAction() { return showMoreClickAction; }

        public void setEnableReadReceipt(boolean enable) { enableReadReceipt = enable; }

        public boolean isEnableReadReceipt() { return enableReadReceipt; }

        /** Later providers win over earlier ones for the same content. */
        public void addMessageProvider(BaseMessageItemProvider<?> provider) {
            if (provider != null) providers.add(0, provider);
        }

        public List<BaseMessageItemProvider<?>> getMessageProviders() { return providers; }
    }

    public static final class FeatureConfig {
        /** Clear the kit's message notifications when the app comes to the foreground. */
        public boolean rc_wipe_out_notification_message;
        private KitImageEngine kitImageEngine = (context, uri, view) -> view.setImageURI(uri);

        public KitImageEngine getKitImageEngine() { return kitImageEngine; }

        public void setKitImageEngine(KitImageEngine engine) { if (engine != null) kitImageEngine = engine; }
    }

    public static final class NotificationConfig {
        private DefaultInterceptor interceptor = new DefaultInterceptor();

        public void setInterceptor(DefaultInterceptor interceptor) {
            this.interceptor = interceptor == null ? new DefaultInterceptor() : interceptor;
        }

        public DefaultInterceptor getInterceptor() { return interceptor; }
    }

    public static final class ConversationListConfig {
        /** No conversation type is gathered into a single list entry. */
        private final DataProcessor<Conversation> dataProcessor = (ConversationIdentifier id) -> false;

        public DataProcessor<Conversation> getDataProcessor() { return dataProcessor; }
    }
}
