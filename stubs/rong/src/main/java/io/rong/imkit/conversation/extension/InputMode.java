// Stand-in for RongCloud IMKit's InputMode (not served by any registry): states of the conversation input bar.
package io.rong.imkit.conversation.extension;

public enum InputMode { NormalMode, TextInput, EmoticonMode }
