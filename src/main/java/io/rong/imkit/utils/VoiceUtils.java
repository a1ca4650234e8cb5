/*
 * Drives hold-to-talk recording on the shared MyAudioRecordManager, either from a button's touch
 * listener or from the start and stopRecord calls, and hands finished audio files to a caller's
 * SendAudioFileListener. A press checks the microphone permission, stops any running recording and
 * applies a debounce window. It then stops audio playback and refuses to start while a call holds
 * the audio hardware. Static flags shared by every button and instance record whether the recorder
 * reports recording, whether the press has ended, and when presses and busy sounds last happened.
 */
package io.rong.imkit.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.evririo.ai.obfuscated.NotificationPermissionChecker;
import app.evririo.ai.obfuscated.Permission;
import app.evririo.ai.obfuscated.PermissionRequest;

import com.base.tools.ToastUtil;

import io.rong.imkit.R;
import io.rong.imlib.model.ConversationIdentifier;

import java.util.List;

public class VoiceUtils {
    /**
     * Single-element arrays let the anonymous listeners change these values, and because they are
     * static, the recording state, lift state and timestamps are shared by every button and every
     * VoiceUtils instance.
     */
    static final boolean[] isRecording = new boolean[]{false};

    /**
     * Time of the last press accepted as a new recording, in epoch milliseconds; 0 means none yet
     * and skips the debounce check.
     */
    static final long[] lastPressTime = new long[]{0};
    /**
     * Time the busy sound last played, so it does not repeat within 200 ms.
     */
    static final long[] lastPlayTime = new long[]{0};
    /**
     * True once the finger lifts or stopRecord is called; if the recorder reports a start after
     * that, the wrapper stops it at once.
     */
    static final boolean[] isUp = new boolean[]{false};
    private static VoiceUtils.ConversationIdentifierListener mConversationIdentifierListener;

    /**
     * The supplier goes into a static field, so it replaces any earlier one for all instances.
     */
    public static void setConversationIdentifierListener(VoiceUtils.ConversationIdentifierListener getter) {
        mConversationIdentifierListener = getter;
    }

    /**
     * Records while btnVoice is held and sends the result for the fixed conversation;
     * voiceStateText receives the recorder's status text and is reset on release, and isAni adds a
     * press animation.
     */
    public void setVoiceTouch(ConversationIdentifier mConversationIdentifier, TextView voiceStateText, View btnVoice, boolean isAni, MyAudioRecordManager.SendAudioFileListener sendAudioFileListener) {

        btnVoice.setOnTouchListener(new View.OnTouchListener() {
            private float mLastTouchY;
            private boolean mUpDirection;
            // Unlike the static lastPressTime, this belongs to one button and is also updated on
            // rejected presses, so taps repeated every 150 ms keep the busy sound silent.
            private long lastPressTime2 = 0;//上次按压到再次按压的时间判断

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float density = v.getContext().getResources().getDisplayMetrics().density;
                String[] PERMISSIONS = {
                        Manifest.permission.RECORD_AUDIO,
                };

                // Without microphone permission, a press only starts the permission request and is
                // consumed; move, up and cancel events skip this branch.
                if (!PermissionCheckUtil.checkPermissions(v.getContext(), PERMISSIONS)
                        && event.getAction() == MotionEvent.ACTION_DOWN) {
                    //提交申请
                    PermissionRequest request = new PermissionRequest(v.getContext());
                    request.permission(NotificationPermissionChecker.getRecordAudioPermission());
                    // Receives the granted and denied lists; nothing happens when nothing was
                    // denied.
                    request.request((granted, denied) -> {
                                        if (denied.isEmpty()) {
                                            return;
                                        }

                                        Context mContext = v.getContext();
                                        Activity activity = findActivity(mContext);

                                        // Only the first denied permission is inspected; with an
                                        // Activity and a denial that is not permanent, nothing
                                        // more is done and the next press simply requests again.
                                        if (activity != null && denied.get(0).isPermanentlyDenied(activity)) {
                                            // 永久拒绝：只能去设置页开启
                                            PermissionRequest.startSettingsActivity(activity, denied);
                                        } else if (activity == null) {
                                            // 没有 Activity 时从 Context 打开该权限的设置页
                                            Intent intent = denied.get(0).getSettingsIntent(mContext);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 避免无上下文情况启动失败
                                            try {
                                                mContext.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                });

                    return true;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Ends any recording still running before deciding whether this press may
                    // start one, and clears isUp so the coming start is not cancelled.
                    MyAudioRecordManager.getInstance().stopRecord();
                    isUp[0] = false;
                    // 防 连续操作
                    long nowTime = System.currentTimeMillis();
                    // Accepted only when the recorder is idle and at least 200 ms have passed
                    // since the last accepted press; after a press at 1000 ms, one at 1150 ms
                    // takes the busy branch while one at 1200 ms starts recording.
                    if (!isRecording[0] && (lastPressTime[0] <= 0 || (nowTime - lastPressTime[0]) >= 200)) {
                        lastPressTime2 = nowTime;
                        // The press time is stored before the call-occupancy check, so a press
                        // refused for an occupied microphone still counts toward the 200 ms
                        // window.
                        lastPressTime[0] = nowTime;

                        if (io.rong.imkit.manager.AudioPlayManager.getInstance().isPlaying()) {
                            io.rong.imkit.manager.AudioPlayManager.getInstance().stopPlay();
                        }
                        // While a call holds the audio hardware, a toast is shown and the press is
                        // consumed without recording or notifying the caller.
                        if (RongOperationPermissionUtils.isOnRequestHardwareResource()) {
                            String rcVoipOccupying = v.getContext().getResources().getString(io.rong.imkit.R.string.rc_voip_occupying);
                            ToastUtil.Companion.showMessage(rcVoipOccupying);
                            return true;
                        }

                        // The caller's startRecord is invoked directly, before the recorder
                        // starts, while the recorder's own callbacks go to the wrapper below.
                        if (sendAudioFileListener != null) {
                            sendAudioFileListener.startRecord();
                            SoundEffectManager.INSTANCE.playPressSound();
                            VibrationUtil.INSTANCE.vibrateSilentModeOff(v.getContext());
                            if (isAni) {
                                Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.button_press);
                                btnVoice.startAnimation(animation);
                            }
                        }

                        // A fresh wrapper replaces any previous one on the shared manager at each
                        // accepted press; it forwards audio files to the caller and keeps
                        // isRecording in step with the recorder, and its frequentOperation ignores
                        // the recorder's report.
                        MyAudioRecordManager.getInstance().setSendAudioFileListener(new MyAudioRecordManager.SendAudioFileListener() {

                            @Override
                            public void sendAudioFile(String audioFile) {
                                if (sendAudioFileListener == null) {
                                    return;
                                }
                                sendAudioFileListener.sendAudioFile(audioFile);
                            }

                            @Override
                            public void startRecord() {
                                // If the finger lifted before the recorder actually started, the
                                // recording is stopped right away instead of running without a
                                // held button.
                                isRecording[0] = true;
                                if (isUp[0]) {
                                    MyAudioRecordManager.getInstance().stopRecord();
                                }
                            }

                            @Override
                            public void stopRecord() {
                                isRecording[0] = false;
                            }

                            @Override
                            public void frequentOperation() {

                            }
                        });
                        // The wrapper is registered before this call so the recorder's start
                        // callback already reaches it.
                        MyAudioRecordManager.getInstance().startRecord(voiceStateText, mConversationIdentifier);
                        mLastTouchY = event.getY(); // 记录按下时的Y坐标
                        mUpDirection = false; // 初始滑动方向为向下
                    } else {
                        // Busy branch: taken when a recording is still flagged or the press came
                        // within 200 ms of the last accepted one.
                        if (isRecording[0]) {
                            // 正在录制，说明是上一个录制没有停止行为，此处停止录制即可
                            MyAudioRecordManager.getInstance().stopRecord();
                        }
                        // 超过200ms  防误操作
                        if ((nowTime - lastPlayTime[0]) >= 200 && (nowTime - lastPressTime2) > 200) {
                            // Plays only when over 200 ms have passed both since the last busy
                            // sound and since this button's previous press; an accepted press at
                            // 1000 ms and a busy press at 1150 ms give 150 ms, so no sound.
                            SoundEffectManager.INSTANCE.playBusySound();
                            lastPlayTime[0] = nowTime;

                        }

                        if (sendAudioFileListener != null) {
                            // The caller is notified of every rejected press, whether or not the
                            // sound played.
                            sendAudioFileListener.frequentOperation();
                        }
                        lastPressTime2 = nowTime;//记录当前时间
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP //按压抬起
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {//按压取消
                    // Up and cancel are handled alike; setting isUp lets the wrapper stop a
                    // recording whose start is reported after the release.
                    isUp[0] = true;
                    // Release sound and vibration only when the recorder has reported a start, so
                    // releasing after a refused press stays silent.
                    if (isRecording[0]) {
                        SoundEffectManager.INSTANCE.playReleaseSound();
                        VibrationUtil.INSTANCE.vibrateSilentModeOff(v.getContext());
                    }

                    // Stop is requested on every release regardless of the flags, then the label
                    // and press animation are reset.
                    MyAudioRecordManager.getInstance().stopRecord();
                    voiceStateText.setText("按住说话");
                    btnVoice.clearAnimation();

                    if (sendAudioFileListener != null) {
                        // Pairs with the startRecord made on press, but also runs after refused
                        // presses that never called it.
                        sendAudioFileListener.stopRecord();
                    }

                }
                // Every event is consumed so this listener receives the whole gesture and the
                // view's own touch handling does not run.
                return true;
            }
        });
    }

    /**
     * Same gesture handling as setVoiceTouch, except the conversation is read from getter at each
     * accepted press instead of being fixed when the listener is attached.
     */
    public void setVoiceTouch2(VoiceUtils.ConversationIdentifierListener getter, TextView voiceStateText, View btnVoice, boolean isAni, MyAudioRecordManager.SendAudioFileListener sendAudioFileListener) {
        btnVoice.setOnTouchListener(new View.OnTouchListener() {
            private float mLastTouchY;
            private boolean mUpDirection;
            private long lastPressTime2 = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float density = v.getContext().getResources().getDisplayMetrics().density;
                String[] PERMISSIONS = {
                        Manifest.permission.RECORD_AUDIO,
                };

                if (!PermissionCheckUtil.checkPermissions(v.getContext(), PERMISSIONS)
                        && event.getAction() == MotionEvent.ACTION_DOWN) {
                    //提交申请
                    PermissionRequest request = new PermissionRequest(v.getContext());
                    request.permission(NotificationPermissionChecker.getRecordAudioPermission());
                    request.request((granted, denied) -> {
                                });
                    return true;
                }

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        MyAudioRecordManager.getInstance().stopRecord();
                        isUp[0] = false;

                        // 防 连续操作
                        long nowTime = System.currentTimeMillis();
                        if (!isRecording[0] && (lastPressTime[0] <= 0 || (nowTime - lastPressTime[0]) >= 200)) {
                            lastPressTime2 = nowTime;
                            lastPressTime[0] = nowTime;

                            if (io.rong.imkit.manager.AudioPlayManager.getInstance().isPlaying()) {
                                io.rong.imkit.manager.AudioPlayManager.getInstance().stopPlay();
                            }
                            if (RongOperationPermissionUtils.isOnRequestHardwareResource()) {
                                String rcVoipOccupying = v.getContext().getResources().getString(io.rong.imkit.R.string.rc_voip_occupying);
                                ToastUtil.Companion.showMessage(rcVoipOccupying);
                                return true;
                            }

                            // Read at press time; a null result consumes the press without
                            // recording, after its time has already counted for debouncing.
                            ConversationIdentifier conversationIdentifier = getter.getConversationIdentifier();
                            if (conversationIdentifier == null) {
                                return true;
                            }

                            if (sendAudioFileListener != null) {
                                sendAudioFileListener.startRecord();
                                SoundEffectManager.INSTANCE.playPressSound();
                                VibrationUtil.INSTANCE.vibrateSilentModeOff(v.getContext());
                                if (isAni) {
                                    Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.button_press);
                                    btnVoice.startAnimation(animation);
                                }
                            }

                            MyAudioRecordManager.getInstance().setSendAudioFileListener(new MyAudioRecordManager.SendAudioFileListener() {

                                @Override
                                public void sendAudioFile(String audioFile) {
                                    if (sendAudioFileListener == null) {
                                        return;
                                    }
                                    sendAudioFileListener.sendAudioFile(audioFile);
                                }

                                @Override
                                public void startRecord() {
                                    isRecording[0] = true;
                                    if (isUp[0]) {
                                        MyAudioRecordManager.getInstance().stopRecord();
                                    }
                                }

                                @Override
                                public void stopRecord() {
                                    isRecording[0] = false;
                                }

                                @Override
                                public void frequentOperation() {

                                }
                            });
                            // Records into the conversation read for this press.
                            MyAudioRecordManager.getInstance().startRecord(voiceStateText, conversationIdentifier);
                            mLastTouchY = event.getY(); // 记录按下时的Y坐标
                            mUpDirection = false; // 初始滑动方向为向下
                        } else {
                            if (isRecording[0]) {
                                // 正在录制，说明是上一个录制没有停止行为，此处停止录制即可
                                MyAudioRecordManager.getInstance().stopRecord();
                            }
                            // 超过200ms  防误操作
                            if ((nowTime - lastPlayTime[0]) >= 200 && (nowTime - lastPressTime2) > 200) {
                                // Same 200 ms limits on the busy sound as in setVoiceTouch.
                                SoundEffectManager.INSTANCE.playBusySound();
                                lastPlayTime[0] = nowTime;

                            }
                            if (sendAudioFileListener != null) {
                                sendAudioFileListener.frequentOperation();
                            }
                            lastPressTime2 = nowTime;//记录当前时间
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP //按压抬起
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {//按压取消

                        isUp[0] = true;
                        if (isRecording[0]) {
                            SoundEffectManager.INSTANCE.playReleaseSound();
                            VibrationUtil.INSTANCE.vibrateSilentModeOff(v.getContext());
                        }

                        MyAudioRecordManager.getInstance().stopRecord();
                        voiceStateText.setText("按住说话");
                        btnVoice.clearAnimation();
                        if (sendAudioFileListener != null) {
                            sendAudioFileListener.stopRecord();
                        }
                    }
                    return true;
                }
        });
    }


    //录音代码编辑
    public synchronized void start(Application application, ConversationIdentifier mConversationIdentifier, MyAudioRecordManager.SendAudioFileListener sendAudioFileListener, Long interval) {
        // Starts recording from code rather than a touch; synchronized on this instance, it stops
        // playback and returns early while the hardware is occupied or the microphone permission
        // is missing, before any debounce state changes.
        if (io.rong.imkit.manager.AudioPlayManager.getInstance().isPlaying()) {
            io.rong.imkit.manager.AudioPlayManager.getInstance().stopPlay();
        }
        if (RongOperationPermissionUtils.isOnRequestHardwareResource()) {
            String rcVoipOccupying = application.getResources().getString(io.rong.imkit.R.string.rc_voip_occupying);
            ToastUtil.Companion.showMessage(rcVoipOccupying);
            return;
        }
        String[] PERMISSIONS = {
                Manifest.permission.RECORD_AUDIO,
        };
        if (!PermissionCheckUtil.checkPermissions(application, PERMISSIONS)) {
            ToastUtil.Companion.showMessage("请到设置页打开麦克风权限");
            return;
        }

        MyAudioRecordManager.getInstance().stopRecord();
        isUp[0] = false;

        // 防 连续操作
        long nowTime = System.currentTimeMillis();
        // interval replaces the fixed 200 ms window, in milliseconds, and presses from the touch
        // listeners count toward it too; it is unboxed only once an earlier press time exists, so
        // it must be non-null from then on.
        if (!isRecording[0] && (lastPressTime[0] <= 0 || (nowTime - lastPressTime[0]) >= interval)) {
            lastPressTime[0] = nowTime;

            if (RongOperationPermissionUtils.isOnRequestHardwareResource()) {
                String rcVoipOccupying = application.getResources().getString(io.rong.imkit.R.string.rc_voip_occupying);
                ToastUtil.Companion.showMessage(rcVoipOccupying);
                return;
            }

            // Unlike the touch path, no vibration or animation goes with the start.
            if (sendAudioFileListener != null) {
                sendAudioFileListener.startRecord();
                SoundEffectManager.INSTANCE.playPressSound();
            }

            // Same wrapper as the touch listeners: it relays files, tracks isRecording, and stops
            // a recording reported after stopRecord has set isUp.
            MyAudioRecordManager.getInstance().setSendAudioFileListener(new MyAudioRecordManager.SendAudioFileListener() {

                @Override
                public void sendAudioFile(String audioFile) {
                    if (sendAudioFileListener == null) {
                        return;
                    }
                    sendAudioFileListener.sendAudioFile(audioFile);
                }

                @Override
                public void startRecord() {
                    isRecording[0] = true;
                    if (isUp[0]) {
                        MyAudioRecordManager.getInstance().stopRecord();
                    }
                }

                @Override
                public void stopRecord() {
                    isRecording[0] = false;
                }

                @Override
                public void frequentOperation() {

                }
            });
            // A new unattached TextView takes the recorder's status text, since this path has no
            // visible label.
            MyAudioRecordManager.getInstance().startRecord(new TextView(application), mConversationIdentifier);
        } else {
            // Busy branch: the same conditions as the touch path, but measured against interval.
            if (isRecording[0]) {
                // 正在录制，说明是上一个录制没有停止行为，此处停止录制即可
                MyAudioRecordManager.getInstance().stopRecord();
            }
            // 超过200ms  防误操作
            if ((nowTime - lastPlayTime[0]) >= 200) {
                // 并限制200ms 内的重复播放
                SoundEffectManager.INSTANCE.playBusySound();

                // Here a toast joins the busy sound, both limited only by the 200 ms since the
                // last busy sound, with no per-button timestamp.
                ToastUtil.Companion.showMessage("操作繁忙，请稍后重试");
                lastPlayTime[0] = nowTime;


            }

            // The caller hears of every rejected call.
            if (sendAudioFileListener != null) {
                sendAudioFileListener.frequentOperation();
            }
        }
    }

    /**
     * Ends a recording begun by start: isUp is set first so a start the recorder reports later is
     * cancelled; the release sound depends on isRecording as read right after the stop request.
     */
    public synchronized void stopRecord() {
        isUp[0] = true;

        MyAudioRecordManager.getInstance().stopRecord();
        if (isRecording[0]) {
            // 正在录制的时候，播放抬起音效
            SoundEffectManager.INSTANCE.playReleaseSound();
        }

    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found; a chain without one, such as the
     * application context, yields null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Supplies the conversation for setVoiceTouch2 when a press is accepted; returning null
     * cancels that press.
     */
    public interface ConversationIdentifierListener {
        ConversationIdentifier getConversationIdentifier();
    }
}
