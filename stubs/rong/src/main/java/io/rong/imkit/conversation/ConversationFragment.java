// Stand-in for RongCloud IMKit's ConversationFragment (not served by any registry): one conversation's
// messages (a framework ListView built in code, so no library resources are needed; registered message providers render their contents, other
// contents show as text / image / playable voice) above an input bar. With a "showSos" argument the input
// bar is the app's own io.rong.imkit.widget.CustomInputView, bound via bindToConversation(fragment,
// identifier, RongSelectImage, showSos) and looked up by name because it lives in the app; otherwise a plain
// text field with a send button. The conversation is taken from the arguments or the host activity's
// intent extras "targetId" / "ConversationType" (as RouteUtils puts them). Shown messages are marked read.
package io.rong.imkit.conversation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import io.rong.common.rlog.RLog;
import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.manager.IAudioPlayListener;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    public static final int REQUEST_CODE_PERMISSION = 1101;
    public static final int REQUEST_CODE_PICK = 1102;
    private static final String CUSTOM_INPUT = "io.rong.imkit.widget.CustomInputView";
    private static final String SELECT_IMAGE = "io.rong.imkit.RongSelectImage";

    private final Adapter adapter = new Adapter();
    private ConversationIdentifier identifier;
    private ConversationViewModel viewModel;
    private ListView list;
    private View input;
    private boolean customInput;
    private Object selectImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = requireContext();
        identifier = resolveConversation();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(ctx);
        list.setDivider(null);
        list.setStackFromBottom(true);
        list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Bundle args = getArguments();
        if (args != null && args.containsKey("showSos")) {
            try {
                input = (View) Class.forName(CUSTOM_INPUT).getConstructor(Context.class).newInstance(ctx);
                customInput = true;
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                RLog.e("ConversationFragment", "custom input unavailable", e);
            }
        }
        if (input == null) input = plainInput(ctx);
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ConversationViewModel.class);
        viewModel.bindConversation(identifier);
        viewModel.getUiMessageLiveData().observe(getViewLifecycleOwner(), messages -> {
            adapter.setItems(messages);
            if (isResumed()) markRead(messages);
        });
        if (customInput) bindCustomInput();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) viewModel.refresh();
    }

    /** True when the back press was used to close the open soft keyboard. */
    public boolean onBackPressed() {
        View root = getView();
        View focus = root == null ? null : root.findFocus();
        WindowInsetsCompat insets = root == null ? null : ViewCompat.getRootWindowInsets(root);
        if (focus == null || insets == null || !insets.isVisible(WindowInsetsCompat.Type.ime())) return false;
        InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        focus.clearFocus();
        return true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callSelectImage("onActivityResult", new Class<?>[] {int.class, int.class, Intent.class, ConversationIdentifier.class},
                requestCode, resultCode, data, identifier);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        callSelectImage("onRequestPermissionResult", new Class<?>[] {int.class, String[].class, int[].class},
                requestCode, permissions, grantResults);
    }

    private ConversationIdentifier resolveConversation() {
        Bundle args = getArguments();
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        String targetId = args == null ? null : args.getString("targetId");
        String type = args == null ? null : args.getString("ConversationType");
        if (targetId == null && intent != null) targetId = intent.getStringExtra("targetId");
        if (type == null && intent != null) type = intent.getStringExtra("ConversationType");
        Conversation.ConversationType t = Conversation.ConversationType.PRIVATE;
        try {
            if (type != null && !type.isEmpty()) t = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
        } catch (IllegalArgumentException ignored) {
        }
        return ConversationIdentifier.obtain(t, targetId == null ? "" : targetId, "");
    }

    private void bindCustomInput() {
        try {
            Class<?> selectClass = Class.forName(SELECT_IMAGE);
            selectImage = selectClass.getConstructor(Fragment.class, int.class, int.class)
                    .newInstance(this, REQUEST_CODE_PERMISSION, REQUEST_CODE_PICK);
            input.getClass().getMethod("bindToConversation", Fragment.class, ConversationIdentifier.class, selectClass,
                    boolean.class).invoke(input, this, identifier, selectImage, requireArguments().getBoolean("showSos"));
        } catch (InvocationTargetException e) {
            RLog.e("ConversationFragment", "bindToConversation failed", e.getCause());
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            RLog.e("ConversationFragment", "custom input not bound", e);
        }
    }

    private void callSelectImage(String name, Class<?>[] types, Object... args) {
        if (selectImage == null) return;
        try {
            selectImage.getClass().getMethod(name, types).invoke(selectImage, args);
        } catch (ReflectiveOperationException e) {
            RLog.e("ConversationFragment", name, e);
        }
    }

    private View plainInput(Context ctx) {
        LinearLayout bar = new LinearLayout(ctx);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        EditText edit = new EditText(ctx);
        edit.setHint("输入消息");
        Button send = new Button(ctx);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = edit.getText().toString().trim();
            if (text.isEmpty()) return;
            edit.setText("");
            IMCenter.getInstance().sendMessage(identifier.getType(), identifier.getTargetId(), TextMessage.obtain(text),
                    null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {}

                        @Override
                        public void onSuccess(Message message) {}

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Toast.makeText(v.getContext(), "发送失败: " + errorCode.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        });
        bar.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(send);
        return bar;
    }

    private void markRead(List<UiMessage> messages) {
        Message lastUnread = null;
        for (UiMessage ui : messages) {
            Message m = ui.getMessage();
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()) lastUnread = m;
        }
        if (lastUnread == null) return;
        IMCenter.getInstance().clearMessagesUnreadStatus(identifier.getType(), identifier.getTargetId(), null);
        if (RongConfigCenter.conversationConfig().isEnableReadReceipt()
                && identifier.getType() == Conversation.ConversationType.PRIVATE) {
            IMCenter.getInstance().sendMessage(identifier.getType(), identifier.getTargetId(),
                    ReadReceiptMessage.obtain(lastUnread.getSentTime()), null, null, null);
        }
    }

    private static int dp(Context ctx, int v) { return (int) (v * ctx.getResources().getDisplayMetrics().density); }

    /** A list row: the provider's (or the default) content view inside a full-width row. */
    private static final class Row extends ViewHolder {
        final LinearLayout row;
        final ViewHolder content;
        final BaseMessageItemProvider<?> provider;
        final int viewType;

        Row(Context ctx, LinearLayout row, ViewHolder content, BaseMessageItemProvider<?> provider, int viewType) {
            super(ctx, row);
            this.row = row;
            this.content = content;
            this.provider = provider;
            this.viewType = viewType;
        }
    }

    private static final class DefaultHolder extends ViewHolder {
        final TextView text;
        final ImageView image;

        DefaultHolder(Context ctx, LinearLayout view, TextView text, ImageView image) {
            super(ctx, view);
            this.text = text;
            this.image = image;
        }
    }

    private final class Adapter extends BaseAdapter {
        private List<UiMessage> items = new ArrayList<>();
        private final IViewProviderListener<UiMessage> providerListener = (clickType, data) -> {
            if (viewModel != null) viewModel.refresh();
        };

        void setItems(List<UiMessage> messages) {
            items = new ArrayList<>(messages);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() { return items.size(); }

        @Override
        public Object getItem(int position) { return items.get(position); }

        @Override
        public long getItemId(int position) { return items.get(position).getMessage().getMessageId(); }

        @Override
        public int getViewTypeCount() { return RongConfigCenter.conversationConfig().getMessageProviders().size() + 1; }

        @Override
        public int getItemViewType(int position) {
            BaseMessageItemProvider<?> p = BaseMessageItemProvider.providerFor(items.get(position).getMessage().getContent());
            return p == null ? 0 : RongConfigCenter.conversationConfig().getMessageProviders().indexOf(p) + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            Row h = convertView != null && convertView.getTag() instanceof Row
                    && ((Row) convertView.getTag()).viewType == viewType ? (Row) convertView.getTag() : create(parent, viewType);
            bind(h, position);
            return h.row;
        }

        private Row create(ViewGroup parent, int viewType) {
            Context ctx = parent.getContext();
            LinearLayout row = new LinearLayout(ctx);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(dp(ctx, 12), dp(ctx, 6), dp(ctx, 12), dp(ctx, 6));
            List<BaseMessageItemProvider<?>> providers = RongConfigCenter.conversationConfig().getMessageProviders();
            BaseMessageItemProvider<?> p = viewType > 0 && viewType <= providers.size() ? providers.get(viewType - 1) : null;
            ViewHolder content;
            if (p != null) {
                content = p.createView(row, viewType);
            } else {
                LinearLayout box = new LinearLayout(ctx);
                box.setOrientation(LinearLayout.VERTICAL);
                box.setPadding(dp(ctx, 10), dp(ctx, 8), dp(ctx, 10), dp(ctx, 8));
                TextView text = new TextView(ctx);
                ImageView image = new ImageView(ctx);
                image.setAdjustViewBounds(true);
                image.setMaxWidth(dp(ctx, 160));
                image.setMaxHeight(dp(ctx, 200));
                box.addView(text);
                box.addView(image);
                content = new DefaultHolder(ctx, box, text, image);
            }
            row.addView(content.itemView);
            Row h = new Row(ctx, row, content, p, viewType);
            row.setTag(h);
            return h;
        }

        private void bind(Row h, int position) {
            UiMessage ui = items.get(position);
            boolean send = ui.getMessageDirection() == Message.MessageDirection.SEND;
            boolean center = h.provider != null && h.provider.getConfig().centerInHorizontal;
            h.row.setGravity(center ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START);
            if (h.provider == null || h.provider.getConfig().showContentBubble) {
                GradientDrawable bubble = new GradientDrawable();
                bubble.setCornerRadius(dp(h.getContext(), 8));
                bubble.setColor(send ? 0xFF95EC69 : 0xFFFFFFFF);
                h.content.itemView.setBackground(bubble);
            }
            if (h.provider != null) h.provider.bindView(h.content, h, ui, position, items, providerListener);
            else bindDefault((DefaultHolder) h.content, ui);
            h.content.itemView.setOnClickListener(v -> {
                if (h.provider == null || !h.provider.click(h.content, ui, position, items, providerListener)) {
                    clickDefault(v.getContext(), ui);
                }
            });
        }

        private void bindDefault(DefaultHolder h, UiMessage ui) {
            Message m = ui.getMessage();
            MessageContent content = m.getContent();
            Context ctx = h.getContext();
            Uri image = content instanceof ImageMessage ? ((ImageMessage) content).getLocalUri() : null;
            h.image.setVisibility(image == null ? View.GONE : View.VISIBLE);
            if (image != null) RongConfigCenter.featureConfig().getKitImageEngine().loadImage(ctx, image, h.image);
            StringBuilder text = new StringBuilder();
            if (m.getConversationType() == Conversation.ConversationType.GROUP
                    && m.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                UserInfo u = RongUserInfoManager.getInstance().getUserInfo(m.getSenderUserId());
                text.append(u != null && u.getName() != null ? u.getName() : m.getSenderUserId()).append(": ");
            }
            if (image == null) text.append(BaseMessageItemProvider.summaryOf(ctx, content));
            Uri voice = voiceUri(content);
            if (voice != null) text.append(voice.equals(AudioPlayManager.getInstance().getPlayingUri()) ? " ■" : " ▶");
            if (m.getSentStatus() == Message.SentStatus.FAILED) text.append(" (发送失败)");
            h.text.setText(text);
            h.text.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
        }

        private Uri voiceUri(MessageContent content) {
            return content instanceof VoiceMessage || content instanceof HQVoiceMessage
                    ? ((MediaMessageContent) content).getLocalPath() : null;
        }

        private void clickDefault(Context ctx, UiMessage ui) {
            MessageContent content = ui.getMessage().getContent();
            Uri voice = voiceUri(content);
            if (voice != null) {
                AudioPlayManager player = AudioPlayManager.getInstance();
                if (voice.equals(player.getPlayingUri())) {
                    player.stopPlay();
                } else {
                    player.startPlay(ctx, voice, new IAudioPlayListener() {
                        @Override
                        public void onStart(Uri uri) { notifyDataSetChanged(); }

                        @Override
                        public void onStop(Uri uri) { notifyDataSetChanged(); }

                        @Override
                        public void onComplete(Uri uri) { notifyDataSetChanged(); }
                    });
                }
                return;
            }
            String mime = content instanceof ImageMessage ? "image/*" : content instanceof SightMessage ? "video/*"
                    : content instanceof FileMessage ? "*/*" : null;
            Uri uri = mime == null ? null : ((MediaMessageContent) content).getLocalPath();
            if (uri == null) return;
            try {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } catch (ActivityNotFoundException | SecurityException e) {
                RLog.e("ConversationFragment", "cannot open " + uri, e);
            }
        }
    }
}
