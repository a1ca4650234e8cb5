/*
 * Routes a view's touch events to one of three handlers, chosen by kind: a DragStartHelper, a
 * DataLoader tap tracker, or EasyVideoPlayer.a. The DataLoader branch always returns false, so the
 * event is never consumed there and the view keeps its own touch handling.
 */
package app.evririo.ai.obfuscated;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.DragStartHelper;

import io.rong.sight.player.EasyVideoPlayer;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0:
                DragStartHelper dragStartHelper = (DragStartHelper) this.target;
                return dragStartHelper.onTouch(v, event);
            case 1:
                DataLoader dataLoader = (DataLoader) this.target;
                // Action 1 is MotionEvent.ACTION_UP, so only finger lifts count as taps.
                if (event.getAction() == 1) {
                    // A tap counts as quick only when it follows the previous one within 300 ms
                    long elapsed = System.currentTimeMillis() - dataLoader.lastTapTime;
                    // A negative gap also clears doubleTap. For example, taps 250 ms apart keep it
                    // true, while taps 400 ms apart clear it before handleTap runs.
                    if (elapsed < 0 || elapsed > 300) {
                        dataLoader.doubleTap = false;
                    }
                    dataLoader.handleTap();
                    // The flag is set and the time is stamped after handleTap. A following lift
                    // within 300 ms therefore finds doubleTap still true.
                    dataLoader.doubleTap = true;
                    dataLoader.lastTapTime = System.currentTimeMillis();
                }
                return false;
            default:
                EasyVideoPlayer easyVideoPlayer = (EasyVideoPlayer) this.target;
                return EasyVideoPlayer.a(easyVideoPlayer, v, event);
        }
    }
}
