/*
 * Wraps a TextureHelper texture-creation call in a Callable, so it runs only when called. The kind
 * code decides how eglContext is cast and which TextureHelper method receives it. The handler,
 * width, height and name are passed through unchanged.
 */
package app.evririo.ai.obfuscated;

import android.os.Handler;

import com.bytedance.realx.video.EglBase;
import com.ss.bytertc.engine.utils.TextureHelper;

import java.util.concurrent.Callable;

import javax.microedition.khronos.egl.EGLContext;

public final class TextureCallable implements Callable {
    public final Handler handler;
    /**
     * Typed as Object because three different EGL context classes share this field. The kind must
     * match the stored class, or the cast in call throws ClassCastException.
     */
    public final Object eglContext;
    public final int width;
    public final int height;
    public final String name;
    public final int kind;

    public TextureCallable(Object eglContext, Handler handler, int width, int height, String name, int kind) {
        this.kind = kind;
        this.eglContext = eglContext;
        this.handler = handler;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a javax.microedition.khronos EGL10 context and calls
                // TextureHelper.e.
                EGLContext eglContext = (EGLContext) this.eglContext;
                int height = this.height;
                String name = this.name;
                return TextureHelper.e(eglContext, handler, width, height, name);
            case 1:

                // Kind 1 expects an EglBase.Context and calls TextureHelper.b.
                EglBase.Context context = (EglBase.Context) this.eglContext;
                int height2 = this.height;
                String name2 = this.name;
                return TextureHelper.b(context, handler, width, height2, name2);
            default:
                // Any other kind expects an android.opengl EGL14 context and calls
                // TextureHelper.a.
                android.opengl.EGLContext eglContext2 = (android.opengl.EGLContext) this.eglContext;
                int height3 = this.height;
                String name3 = this.name;
                return TextureHelper.a(eglContext2, handler, width, height3, name3);
        }
    }
}
