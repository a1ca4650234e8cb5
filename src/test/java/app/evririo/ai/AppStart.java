package app.evririo.ai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the program (README: "Start"): the stand-in server on a free loopback port, then the app from
 * its launcher entry (App.onCreate, then SplashActivity) under Robolectric. Prints what the screen shows and saves a
 * screenshot to app/target/start-screen.png. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("app.server", server.baseUrl());
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The app's launcher entry is the MAIN/LAUNCHER activity under the app's own label (the other one is the developer
        // menu, labelled as such); -Dstart.activity=DeveloperActivity starts that one instead
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String wanted = System.getProperty("start.activity", "");
        for (android.content.pm.ResolveInfo info : context.getPackageManager().queryIntentActivities(launch, 0)) {
            if (wanted.isEmpty() ? info.activityInfo.labelRes == 0 : info.activityInfo.name.endsWith("." + wanted)) {
                launch.setClassName(context, info.activityInfo.name);
            }
        }
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View top = activity.getWindow().getDecorView();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog ==");
            print(dialog.getWindow().getDecorView(), "");
            top = dialog.getWindow().getDecorView();
        }
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            snapshot(activity.getWindow().getDecorView(), top).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(indent + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /** The activity's window, with a dialog's window drawn centred over it. */
    static Bitmap snapshot(View screen, View top) {
        int w = Math.max(screen.getWidth(), 1), h = Math.max(screen.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (top != screen) {
            canvas.drawARGB(100, 0, 0, 0);
            canvas.translate((w - top.getWidth()) / 2f, (h - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        return bitmap;
    }
}
