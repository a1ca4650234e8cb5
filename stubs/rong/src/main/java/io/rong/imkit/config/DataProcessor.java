// Stand-in for RongCloud IMKit's DataProcessor (not served by any registry): decides which conversation
// types the list shows gathered into one entry.
package io.rong.imkit.config;

import io.rong.imlib.model.ConversationIdentifier;

public interface DataProcessor<T> {
    boolean isGathered(ConversationIdentifier identifier);
}
