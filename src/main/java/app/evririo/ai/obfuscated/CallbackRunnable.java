package app.evririo.ai.obfuscated;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.media.projection.MediaProjection;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.Preview;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.processing.SurfaceProcessorWithExecutor;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoOutput;
import androidx.camera.video.internal.encoder.Encoder;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import app.evririo.ai.activity.SearchUserTestActivity;
import app.evririo.ai.model.SearchUser;
import app.evririo.ai.network.ApiResult;
import app.evririo.ai.network.NetworkCallback;
import app.evririo.ai.network.OkHttpUtil;

import com.ss.bytertc.base.media.screen.ScreenAudioCaptureAndroidManager;
import com.ss.bytertc.engine.mediaio.SurfaceEglRender;

import io.rong.imkit.conversation.extension.component.inputpanel.InputPanel;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imkit.usermanage.friend.select.FriendSelectFragment;
import io.rong.imkit.usermanage.group.manage.GroupManagementFragment;
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment;
import io.rong.imkit.usermanage.group.transfer.GroupTransferFragment;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.PagingQueryResult;
import io.rong.push.PushManager;

import java.io.File;
import java.util.List;

import okhttp3.Response;

// Generic Runnable: the kind selects which deferred call receives the two stored values on run.
public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FragmentStrictMode.a((String) target, (Violation) argument);
                return;
            case 1:
                FriendSelectFragment.f((FriendSelectFragment) target, (List) argument);
                return;
            case 2:
                GroupManagementFragment.d((GroupManagementFragment) target, (LinearLayout) argument);
                return;
            case 3:
                GroupProfileFragment.l((GroupProfileFragment) target, (List) argument);
                return;
            case 4:
                GroupTransferFragment.f((GroupTransferFragment) target, (List) argument);
                return;
            case 5:
                IRongCoreCallback.PageResultCallback.a((IRongCoreEnum.CoreErrorCode) argument, (IRongCoreCallback.PageResultCallback) target);
                return;
            case 6:
                IRongCoreCallback.PageResultCallback.c((IRongCoreCallback.PageResultCallback) target, (PagingQueryResult) argument);
                return;
            case 7:
                ImageAnalysis.a((SafeCloseImageReaderProxy) target, (SafeCloseImageReaderProxy) argument);
                return;
            case 8:
                InputPanel.a((InputPanel) argument, (String) target);
                return;
            case 9:
                LiveDataObservable.c((LiveDataObservable) target, (CallbackToFutureAdapter.Completer) argument);
                return;
            case 10:
                LocationManagerCompat.a((Consumer) target, (Location) argument);
                return;
            case 11:
                MetadataImageReader.a((MetadataImageReader) target, (ImageReaderProxy.OnImageAvailableListener) argument);
                return;
            case 12:
                OkHttpUtil.dispatchResult((ApiResult) target, (NetworkCallback) argument);
                return;
            case 13:
                OkHttpUtil.notifyHttpFailure((NetworkCallback) target, (Response) argument);
                return;
            case 14:
                OkHttpUtil.notifyDownloadSuccess((NetworkCallback) target, (File) argument);
                return;
            case 15:
                OkHttpUtil.notifySaveError((NetworkCallback) target, (Exception) argument);
                return;
            case 16:
                OkHttpUtil.notifyHttpError((NetworkCallback) target, (OkHttpUtil.HttpError) argument);
                return;
            case 17:
                Preview.a((Preview.SurfaceProvider) target, (SurfaceRequest) argument);
                return;
            case 18:
                PushManager.a((PushManager) target, (Context) argument);
                return;
            case 19:
                Recorder.h((Recorder) target, (VideoOutput.SourceState) argument);
                return;
            case 20:
                Recorder.k((Recorder) target, (Encoder) argument);
                return;
            case 21:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) target, (Typeface) argument);
                return;
            case 22:
                RongNotificationManager.b((RongNotificationManager) target, (Message) argument);
                return;
            case 23:
                ScreenAudioCaptureAndroidManager.b((ScreenAudioCaptureAndroidManager) target, (MediaProjection) argument);
                return;
            case 24:
                SearchUserTestActivity.onAddFriendConfirmed((SearchUser) target, (SearchUserTestActivity) argument);
                return;
            case 25:
                SurfaceEglRender.i((SurfaceEglRender) target, (SurfaceView) argument);
                return;
            case 26:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) target, (SurfaceRequest) argument);
                return;
            case 27:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) target, (SurfaceOutput) argument);
                return;
            case 28:
                TakePictureRequest.c((TakePictureRequest) target, (ImageProxy) argument);
                return;
            default:
                TakePictureRequest.b((TakePictureRequest) target, (ImageCapture.OutputFileResults) argument);
                return;
        }
    }

    public CallbackRunnable(InputPanel panel, String text) {
        this.kind = 8;
        this.argument = panel;
        this.target = text;
    }
}
