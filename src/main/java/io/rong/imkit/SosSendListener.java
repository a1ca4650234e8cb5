package io.rong.imkit;

import io.rong.imkit.utils.MyAudioRecordManager;

/**
 * Implemented by the screen that hosts the conversation input: the input's SOS button and its
 * hold-to-talk recording events (see CustomInputView).
 */
public interface SosSendListener extends MyAudioRecordManager.SendAudioFileListener {
    void onClickSos();
}
