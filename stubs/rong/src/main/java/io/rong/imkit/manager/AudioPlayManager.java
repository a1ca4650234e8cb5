// Stand-in for RongCloud IMKit's AudioPlayManager (not served by any registry): plays one voice file at a
// time through MediaPlayer. Starting a new clip stops the current one (onStop); a clip that ends reports
// onComplete; a clip that cannot be played reports onStop.
package io.rong.imkit.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import io.rong.common.rlog.RLog;

public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer player;
    private Uri playingUri;
    private IAudioPlayListener listener;

    public static AudioPlayManager getInstance() { return INSTANCE; }

    public synchronized boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public synchronized Uri getPlayingUri() { return player == null ? null : playingUri; }

    public synchronized void startPlay(Context context, Uri uri, IAudioPlayListener playListener) {
        if (context == null || uri == null) return;
        stopPlay();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        playingUri = uri;
        listener = playListener;
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mp.setDataSource(context, uri);
            mp.setOnCompletionListener(p -> finish(p, true));
            mp.setOnErrorListener((p, what, extra) -> {
                finish(p, false);
                return true;
            });
            mp.prepare();
            mp.start();
            if (playListener != null) playListener.onStart(uri);
        } catch (Exception e) {
            RLog.e("AudioPlayManager", "startPlay " + uri, e);
            finish(mp, false);
        }
    }

    public void stopPlay() {
        MediaPlayer p;
        synchronized (this) {
            p = player;
        }
        if (p != null) finish(p, false);
    }

    private void finish(MediaPlayer p, boolean completed) {
        Uri uri;
        IAudioPlayListener l;
        synchronized (this) {
            if (p != player) return;
            uri = playingUri;
            l = listener;
            player = null;
            playingUri = null;
            listener = null;
        }
        try {
            p.reset();
            p.release();
        } catch (RuntimeException ignored) {
        }
        if (l != null) {
            if (completed) l.onComplete(uri);
            else l.onStop(uri);
        }
    }
}
