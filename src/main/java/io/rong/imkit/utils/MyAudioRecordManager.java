package io.rong.imkit.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.base.tools.ToastUtil;

import java.io.File;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.message.HQVoiceMessage;

/**
 * Hold-to-talk voice message recorder: records the microphone to an AAC file while the talk button
 * is held, then sends it as a voice message to the conversation it was started for. Recordings
 * shorter than 1 s are dropped; recording stops by itself after 60 s. An incoming call
 * (CallStateListener, event 6) cancels the recording.
 */
public class MyAudioRecordManager {
    public interface SendAudioFileListener {
        void sendAudioFile(String audioFile);

        void startRecord();

        void stopRecord();

        void frequentOperation();
    }

    private static final int EVENT_TICK = 1;
    private static final int EVENT_CANCEL = 6;
    private static final int MAX_SECONDS = 60;
    private static final long MIN_MILLIS = 1000;

    private static final MyAudioRecordManager INSTANCE = new MyAudioRecordManager();

    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    private SendAudioFileListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private TextView stateText;
    private ConversationIdentifier target;
    private Context context;
    private PhoneStateListener callListener;

    public static MyAudioRecordManager getInstance() {
        return INSTANCE;
    }

    public void setSendAudioFileListener(SendAudioFileListener listener) {
        this.listener = listener;
    }

    public final void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public synchronized void startRecord(TextView voiceStateText, ConversationIdentifier conversation) {
        if (recorder != null) {
            if (listener != null) listener.frequentOperation();
            return;
        }
        if (conversation == null || voiceStateText == null) return;
        context = voiceStateText.getContext().getApplicationContext();
        stateText = voiceStateText;
        target = conversation;
        File dir = new File(context.getCacheDir(), "voice");
        dir.mkdirs();
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".aac");
        try {
            MediaRecorder r = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MediaRecorder(context) : new MediaRecorder();
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioSamplingRate(16000);
            r.setAudioEncodingBitRate(32000);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
            recorder = r;
        } catch (Exception e) {
            file.delete();
            ToastUtil.Companion.showMessage("录音失败，请检查麦克风");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        stateText.setText("松开 发送");
        listenCalls(true);
        handler.sendEmptyMessageDelayed(EVENT_TICK, 1000);
        if (listener != null) listener.startRecord();
    }

    /** Stops recording and sends the clip (no-op when not recording). */
    public synchronized void stopRecord() {
        finish(true);
    }

    private boolean handleMessage(Message msg) {
        if (msg.what == EVENT_CANCEL) {
            finish(false);
        } else if (msg.what == EVENT_TICK && recorder != null) {
            int elapsed = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            if (elapsed >= MAX_SECONDS) {
                finish(true);
            } else {
                if (MAX_SECONDS - elapsed <= 10) stateText.setText("还可以说 " + (MAX_SECONDS - elapsed) + " 秒");
                handler.sendEmptyMessageDelayed(EVENT_TICK, 1000);
            }
        }
        return true;
    }

    private synchronized void finish(boolean send) {
        MediaRecorder r = recorder;
        if (r == null) return;
        recorder = null;
        handler.removeMessages(EVENT_TICK);
        listenCalls(false);
        long millis = SystemClock.elapsedRealtime() - startTime;
        try {
            r.stop();
        } catch (Exception e) {
            send = false;
        }
        r.release();
        SendAudioFileListener l = listener;
        if (l != null) l.stopRecord();
        if (!send || millis < MIN_MILLIS) {
            if (send) ToastUtil.Companion.showMessage("说话时间太短");
            file.delete();
            return;
        }
        String path = file.getAbsolutePath();
        int seconds = (int) Math.min(MAX_SECONDS, Math.max(1, Math.round(millis / 1000f)));
        HQVoiceMessage content = HQVoiceMessage.obtain(Uri.fromFile(file), seconds);
        IMCenter.getInstance().sendMessage(target.getType(), target.getTargetId(), content, null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        ToastUtil.Companion.showMessage("语音发送失败");
                    }
                });
        if (l != null) l.sendAudioFile(path);
    }

    @SuppressWarnings("deprecation")
    private void listenCalls(boolean on) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) return;
            if (on) {
                callListener = new CallStateListener(this);
                tm.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
            } else if (callListener != null) {
                tm.listen(callListener, PhoneStateListener.LISTEN_NONE);
                callListener = null;
            }
        } catch (Exception ignored) {
            // READ_PHONE_STATE not granted: recording goes on without call interruption
        }
    }
}
