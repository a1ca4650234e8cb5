/*
 * Adapts one stored pair of objects, target and argument, to many single-method callback
 * interfaces, so one class can serve CameraX futures, option matching, cancellation, dialogs, list
 * actions, search and native client callbacks. Each callback casts target and argument to the
 * types it needs and forwards them, plus its own parameters, to a static method on a framework
 * class. Where one interface method serves several call sites, kind picks the branch; methods with
 * one branch ignore kind.
 */
package app.evririo.ai.obfuscated;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageProcessor;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.VideoCapture;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;

import io.rong.imkit.model.ContactModel;
import io.rong.imkit.usermanage.component.SearchComponent;
import io.rong.imkit.usermanage.group.follows.GroupFollowsFragment;
import io.rong.imkit.usermanage.group.groupsearch.GroupSearchFragment;
import io.rong.imkit.usermanage.group.groupsearch.GroupSearchViewModel;
import io.rong.imkit.usermanage.group.managerlist.GroupManagerListFragment;
import io.rong.imkit.usermanage.group.memberlist.GroupMemberListFragment;
import io.rong.imkit.usermanage.group.transfer.GroupTransferFragment;
import io.rong.imkit.usermanage.interfaces.OnActionClickListener;
import io.rong.imkit.widget.CommonDialog;
import io.rong.imlib.IResultCallback;
import io.rong.imlib.IUpdateUserProfileCallback;
import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.GroupMemberInfo;
import io.rong.imlib.thread.IAction;

import java.util.concurrent.atomic.AtomicReference;

public final class MultiCallback implements CallbackToFutureAdapter.Resolver, Config.OptionMatcher, CancellationSignal.OnCancelListener, CommonDialog.OnDialogButtonClickListener, OnActionClickListener, SearchComponent.OnSearchQueryListener, IAction, NativeObject.UpdateUserProfileCallback, NativeObject.SpeechToTextResultCallback {
    /**
     * Read by action, attachCompleter, onActionClick and onPositiveClick; any value a switch
     * doesn't list falls to its default branch, and a kind paired with the wrong objects throws
     * ClassCastException when the callback fires.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiCallback(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Ignores kind: forwards target as NativeClient, argument as a String, and the result code and
     * payload to a static NativeClient helper.
     */
    @Override
    public void OnSpeechToTextResult(final int n, final NativeObject.SpeechToTextPayload speechToTextPayload) {
        NativeClient.M((NativeClient)this.target, (String)this.argument, n, speechToTextPayload);
    }

    /**
     * Also ignores kind, passing argument as the IUpdateUserProfileCallback with the result code
     * and string array.
     */
    @Override
    public void OnUpdateUserProfileComplete(final int n, final String[] array) {
        NativeClient.A((NativeClient)this.target, (IUpdateUserProfileCallback)this.argument, n, array);
    }

    @Override
    public void action() {
        // Kind 9 forwards argument as an IResultCallback; every other kind forwards it as an
        // OnReceiveMessageListener.
        switch (this.kind) {
            default: {
                NativeClient.a((NativeClient)this.target, (NativeClient.OnReceiveMessageListener)this.argument);
                return;
            }
            case 9: {
                NativeClient.V((NativeClient)this.target, (IResultCallback)this.argument);
                return;
            }
        }
    }

    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        // Returns whatever the forwarded method returns, which CallbackToFutureAdapter uses as the
        // future's debug tag. Kinds 14, 13, 8 and 0 serve SurfaceRequest, ProcessCameraProvider,
        // InternalImageProcessor and CameraX; any other kind serves VideoCapture with a
        // SessionConfig.Builder.
        switch (this.kind) {
            default: {
                return VideoCapture.f((VideoCapture)this.target, (SessionConfig.Builder)this.argument, completer);
            }
            case 14:
                return SurfaceRequest.g((SurfaceRequest)this.target, (AtomicReference)this.argument, completer);
            case 13:
                // Kind 13 is the one branch where argument is passed first: argument is the
                // ProcessCameraProvider and target the CameraX.
                return ProcessCameraProvider.a((ProcessCameraProvider)this.argument, completer, (CameraX)this.target);
            case 8:
                return InternalImageProcessor.a((InternalImageProcessor)this.target, (ImageProcessor.Request)this.argument, completer);
            case 0:
                return CameraX.c((CameraX)this.target, (Context)this.argument, completer);
        }
    }

    @Override
    public void onActionClick(final Object o) {
        // Kind 4 passes the clicked item to GroupManagerListFragment, any other kind to
        // GroupMemberListFragment, each with the ConversationIdentifier held in argument.
        switch (this.kind) {
            default: {
                GroupMemberListFragment.c((GroupMemberListFragment)this.target, (ConversationIdentifier)this.argument, (ContactModel)o);
                return;
            }
            case 4: {
                GroupManagerListFragment.g((GroupManagerListFragment)this.target, (ConversationIdentifier)this.argument, (ContactModel)o);
                return;
            }
        }
    }

    @Override
    public void onCancel() {
        DefaultSpecialEffectsController.e((Animator)this.target, (SpecialEffectsController.Operation)this.argument);
    }

    @Override
    public boolean onOptionMatched(final Config.Option option) {
        // Ignores kind; target is the CaptureRequestOptions.Builder, argument the Config passed
        // along with each option, and the boolean comes back unchanged.
        return CaptureRequestOptions.Builder.a((CaptureRequestOptions.Builder)this.target, (Config)this.argument, option);
    }

    @Override
    public void onPositiveClick(final View view, final Bundle bundle) {
        // Kind 3 routes the positive click to GroupFollowsFragment, any other kind to
        // GroupTransferFragment, with argument as the GroupMemberInfo.
        switch (this.kind) {
            default: {
                GroupTransferFragment.d((GroupTransferFragment)this.target, (GroupMemberInfo)this.argument, view, bundle);
                return;
            }
            case 3: {
                GroupFollowsFragment.g((GroupFollowsFragment)this.target, (GroupMemberInfo)this.argument, view, bundle);
                return;
            }
        }
    }

    @Override
    public void onSearch(final String s) {
        GroupSearchFragment.c((GroupSearchFragment)this.target, (GroupSearchViewModel)this.argument, s);
    }

    /**
     * Fixes kind at 13 so attachCompleter takes its ProcessCameraProvider branch; provider is
     * stored as argument and cameraX as target.
     */
    public MultiCallback(final ProcessCameraProvider provider, final CameraX cameraX) {
        this.kind = 13;
        this.argument = provider;
        this.target = cameraX;
    }
}
