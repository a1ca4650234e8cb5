/*
 * Shows one content view in a floating window added directly through WindowManager. The
 * constructor builds translucent, non-focusable, wrap-content params with the overlay window type
 * and records a weak reference in OverlayRegistry. setContent and setSize then adjust the root
 * view and params, and show either adds the root or, once it is shown, updates its layout. While
 * shown, each change removes any pending updateTask from the main handler and reposts it, so rapid
 * changes leave a single pending update. Call setContent before show, because show rejects an
 * empty root.
 */
package app.evririo.ai.obfuscated;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public final class OverlayWindow {
    public final Application appContext;
    public final OverlayUpdateTask updateTask;
    public final OverlayRootLayout rootView;
    /**
     * True only from a successful addView in show until the next dismiss. It decides whether show
     * adds or updates and whether changes post an update.
     */
    public boolean shown;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams windowParams;
    /**
     * Used here only as the token argument of postAtTime, tagging each posted update.
     */
    public final Object lock;

    public OverlayWindow(Application application) {
        // The weak reference lets OverlayRegistry list this overlay without keeping it alive once
        // its owner drops it.
        final WeakReference<OverlayWindow> weakReference = new WeakReference<>(this);
        this.lock = new Object();
        new OverlayUpdateTask(this, 0);
        this.updateTask = new OverlayUpdateTask(this, 1);
        this.appContext = application;
        OverlayRootLayout overlayRootLayout = new OverlayRootLayout(application);
        this.rootView = overlayRootLayout;
        // "window" is the value of Context.WINDOW_SERVICE.
        this.windowManager = (WindowManager) application.getSystemService("window");
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        this.windowParams = layoutParams;
        // -2 is WRAP_CONTENT on both sides and -3 is PixelFormat.TRANSLUCENT, so the window fits
        // its content and can show transparency.
        layoutParams.height = -2;
        layoutParams.width = -2;
        layoutParams.format = -3;
        // Uses the platform toast animation when the window appears and disappears.
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        layoutParams.packageName = application.getPackageName();
        // 40 combines FLAG_NOT_FOCUSABLE (8) and FLAG_NOT_TOUCH_MODAL (32), so the overlay takes
        // no key focus and touches outside it reach the windows below.
        layoutParams.flags = 40;
        // Register this overlay in the shared list of live overlays
        synchronized (OverlayRegistry.class) {
            if (weakReference.get() != null) {
                OverlayRegistry.overlays.add(weakReference);
            }
        }
        // From API 26, app overlays must use TYPE_APPLICATION_OVERLAY (2038); older releases use
        // TYPE_SYSTEM_ALERT (2003). Either way the app needs the overlay permission for addView to
        // succeed.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = 2038;
            if (this.shown) {
                OverlayUpdateTask overlayUpdateTask = this.updateTask;
                Handler handler = MainThreadHandler.mainHandler;
                handler.removeCallbacks(overlayUpdateTask);
                handler.postAtTime(overlayUpdateTask, this.lock, SystemClock.uptimeMillis());
                return;
            }
            return;
        }
        layoutParams.type = 2003;
        if (this.shown) {
            OverlayUpdateTask overlayUpdateTask2 = this.updateTask;
            Handler handler2 = MainThreadHandler.mainHandler;
            handler2.removeCallbacks(overlayUpdateTask2);
            handler2.postAtTime(overlayUpdateTask2, this.lock, SystemClock.uptimeMillis());
        }
    }

    /**
     * Does nothing when not shown. A removal failure is only printed, and the finally block clears
     * shown either way. A later show first removes any leftover parent before adding again.
     */
    public final void dismiss() {
        if (!this.shown) {
            return;
        }
        try {
            this.windowManager.removeViewImmediate(this.rootView);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.shown = false;
        }
    }

    /**
     * Replaces whatever the root holds with the given layout, zeroes the layout's margins, copies
     * gravity and size between it and the window, then refreshes the window if it is shown.
     */
    public final void setContent(FrameLayout frameLayout) {
        OverlayRootLayout overlayRootLayout = this.rootView;
        if (overlayRootLayout == null) {
            return;
        }
        if (overlayRootLayout.getChildCount() > 0) {
            this.rootView.removeAllViews();
        }
        this.rootView.addView(frameLayout);
        // The params are read after addView, so they include any the root assigned while adding.
        ViewGroup.LayoutParams childParams = frameLayout.getLayoutParams();
        // Margins are zeroed so the content sits flush inside the wrap-content window with no
        // inset.
        if (childParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childParams;
            marginLayoutParams.topMargin = 0;
            marginLayoutParams.bottomMargin = 0;
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.rightMargin = 0;
        }
        WindowManager.LayoutParams params = this.windowParams;
        // Gravity comes from the child only while the window has none; a gravity already set on
        // the window wins. A child gravity of -1 means unspecified and is skipped.
        if (params.gravity == 0) {
            if (childParams instanceof FrameLayout.LayoutParams) {
                int frameGravity = ((FrameLayout.LayoutParams) childParams).gravity;
                if (frameGravity != -1) {
                    params.gravity = frameGravity;
                }
            } else if (childParams instanceof LinearLayout.LayoutParams) {
                int linearGravity = ((LinearLayout.LayoutParams) childParams).gravity;
                if (linearGravity != -1) {
                    params.gravity = linearGravity;
                }
            }
            // Example: a child FrameLayout gravity of 80 (BOTTOM) gives the window 80, while a
            // child gravity of -1 leaves 0, which becomes 17 (Gravity.CENTER).
            int gravity = params.gravity;
            if (gravity == 0) {
                params.gravity = 17;
            } else {
                params.gravity = gravity;
            }
        }
        WindowManager.LayoutParams currentParams = this.windowParams;
        // While both window sides are still wrap-content, the window adopts the child's size. Once
        // either side has been set, as after setSize(300, 200), the window size wins and is copied
        // onto the child instead.
        if (childParams != null) {
            int width = currentParams.width;
            if (width == -2 && currentParams.height == -2) {
                currentParams.width = childParams.width;
                currentParams.height = childParams.height;
            } else {
                childParams.width = width;
                childParams.height = currentParams.height;
            }
        }
        if (this.shown) {
            OverlayUpdateTask overlayUpdateTask = this.updateTask;
            Handler handler = MainThreadHandler.mainHandler;
            handler.removeCallbacks(overlayUpdateTask);
            handler.postAtTime(overlayUpdateTask, this.lock, SystemClock.uptimeMillis());
        }
    }

    /**
     * Stores the size on the window first, so it applies even with no content. The first child
     * then gets the same size, but only if its own differs, and setLayoutParams re-lays it out. If
     * shown, a refresh is posted.
     */
    public final void setSize(int width, int height) {
        this.windowParams.width = width;
        this.windowParams.height = height;
        OverlayRootLayout overlayRootLayout = this.rootView;
        if (overlayRootLayout == null) {
            return;
        }
        if (overlayRootLayout.getChildCount() > 0) {
            // Only the first child is resized, which is enough because setContent keeps the root
            // to a single child.
            View childAt = this.rootView.getChildAt(0);
            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
            if (layoutParams != null && (layoutParams.width != width || layoutParams.height != height)) {
                if (layoutParams.width != width) {
                    layoutParams.width = width;
                }
                if (layoutParams.height != height) {
                    layoutParams.height = height;
                }
                childAt.setLayoutParams(layoutParams);
            }
        }
        if (this.shown) {
            OverlayUpdateTask overlayUpdateTask = this.updateTask;
            Handler handler = MainThreadHandler.mainHandler;
            handler.removeCallbacks(overlayUpdateTask);
            handler.postAtTime(overlayUpdateTask, this.lock, SystemClock.uptimeMillis());
        }
    }

    /**
     * An empty root throws IllegalArgumentException. On the first show, any parent left over from
     * a failed dismiss is removed before addView. An addView failure is printed and leaves shown
     * false, so the next call tries again. Once shown, the call only pushes the current params
     * through updateViewLayout.
     */
    public final void show() {
        OverlayRootLayout overlayRootLayout = this.rootView;
        if (overlayRootLayout == null) {
            return;
        }
        if (overlayRootLayout.getChildCount() == 0) {
            throw new IllegalArgumentException("WindowParams and view cannot be empty");
        }
        if (!this.shown) {
            try {
                if (this.rootView.getParent() != null) {
                    this.windowManager.removeViewImmediate(this.rootView);
                }
                this.windowManager.addView(this.rootView, this.windowParams);
                this.shown = true;
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Reached only when shown was true on entry, because the branch above returns whether
        // addView succeeds or fails.
        if (this.shown) {
            try {
                this.windowManager.updateViewLayout(this.rootView, this.windowParams);
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
            }
        }
    }
}
