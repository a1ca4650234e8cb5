// Stand-in for RongCloud IMKit's MessageItemProviderConfig (not served by any registry): how the
// conversation list frames a provider's view (ConversationFragment reads centerInHorizontal and
// showContentBubble).
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showReadState = true;
    public boolean showPortrait = true;
    public boolean showProgress = true;
    public boolean centerInHorizontal;
    public boolean showWarning = true;
    public boolean showSummaryWithName = true;
    public boolean showContentBubble = true;
}
