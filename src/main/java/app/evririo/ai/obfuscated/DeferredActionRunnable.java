/*
 * Wraps one of two deferred jobs in a Runnable, chosen by kind. Kind 0 steps a
 * SwipeDismissBehavior settle animation and reposts itself on the payload view while its
 * ViewDragHelper is still settling. Any other kind records the UserInfoBean payload through the r
 * target and, if flag is set, also calls its b method. Any Throwable from that work is caught
 * here.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.r;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public DeferredActionRunnable(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
            ViewDragHelper viewDragHelper = swipeDismissBehavior.viewDragHelper;
            // continueSettling(true) returns true while motion remains, so posting this same
            // instance again steps the animation once per frame until it stops.
            if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation((View) this.payload, this);
            } else if (this.flag) {
                swipeDismissBehavior.getClass();
            }
            return;
        }
        UserInfoBean userInfoBean = (UserInfoBean) this.payload;
        r recorder = (r) this.target;
        // Nothing runs unless r.a(recorder) returns true. A null bean skips the record step but
        // still lets the flag step run.
        if (r.a(recorder)) {
            try {
                if (userInfoBean != null) {
                    r.a(userInfoBean);
                    al.c("[UserInfo] Record user info.");
                    r.a(recorder, userInfoBean, false);
                }
                if (this.flag) {
                    recorder.b();
                }
            } catch (Throwable throwable) {
                // The stack trace is printed only when al.a returns false for the throwable.
                if (!al.a(throwable)) {
                    throwable.printStackTrace();
                }
            }
        }
    }
}
