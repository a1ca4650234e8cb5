/*
 * A chat input bar that switches between text entry, an emoticon board and a press-to-talk voice
 * panel. All of the wiring happens in bindToConversation, which must run before anything else
 * touches the lateinit views or mExtensionViewModel. Keyboard insets, focus changes and button
 * clicks each post an InputMode to the view model's live data. A single observer turns that mode
 * into button and panel visibility and sizes a spacer from keyboardHeight. Image picking, SOS and
 * sending are passed on to the injected RongSelectImage, the host activity and the view model.
 */
package io.rong.imkit.widget

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import io.rong.imkit.GradientRectDiffusionView
import io.rong.imkit.R
import io.rong.imkit.RongSelectImage
import io.rong.imkit.SosSendListener
import io.rong.imkit.conversation.MyRongExtensionViewModel
import io.rong.imkit.conversation.extension.InputMode
import io.rong.imkit.conversation.extension.component.emoticon.MyEmoticonBoard
import io.rong.imkit.utils.MyAudioRecordManager
import io.rong.imkit.utils.RongViewUtils
import io.rong.imkit.utils.VoiceUtils
import io.rong.imlib.model.ConversationIdentifier

import java.util.concurrent.atomic.AtomicReference

/**
 * 自定义输入框
 */
class CustomInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(
    context,
    attrs,
    defStyleAttr
) {

    private lateinit var btn_select_img: View
    private lateinit var btn_sos: View
    private lateinit var btn_send: View
    private lateinit var voice: LinearLayout
    private lateinit var space: View

    private lateinit var mBoardContainer: FrameLayout
    private lateinit var input: EditText
    private lateinit var btn_voice: ImageView
    private lateinit var btn_emoji: ImageView
    private lateinit var mEmoticonBoard: MyEmoticonBoard

    lateinit var mExtensionViewModel: MyRongExtensionViewModel

    /**
     * Keyboard height in pixels with the navigation bar excluded, or 0 while no keyboard shows.
     * The insets callbacks and the voice button write it, and the mode observer reads it to size
     * the spacer.
     */
    var keyboardHeight = 0
    private var conversationIdentifier: ConversationIdentifier? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_intput, this, true)
    }

    fun bindToConversation(
        fragment: Fragment,
        conversationIdentifier: ConversationIdentifier,
        rongSelectImage: RongSelectImage,
        showSos: Boolean
    ) {
        this.conversationIdentifier = conversationIdentifier
        // Only registers when the fragment already has a root view, so with a null view no
        // keyboard changes are reported.
        fragment.view?.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->

                val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

                val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

                val navigationHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

                if (isKeyboardVisible) {
                    // The IME inset bottom includes the system bars, so they are subtracted. For
                    // example, an IME bottom of 900 with a navigation bar of 120 gives a height of
                    // 780.
                    onKeyboardShown(keyboardHeight - navigationHeight)
                } else {
                    onKeyboardHidden()
                }

                insets
            }
        }

        // These lookups need the layout inflated in init, and each `!!` throws if the layout has
        // no view with that id.
        btn_select_img = findViewById<View>(R.id.btn_select_img)!!
        btn_sos = findViewById<View>(R.id.btn_sos)!!
        btn_sos.visibility = if (showSos) View.VISIBLE else View.GONE
        btn_send = findViewById<View>(R.id.btn_send)!!
        voice = findViewById<LinearLayout>(R.id.voice)!!
        space = findViewById<View>(R.id.space)!!

        mBoardContainer = findViewById<FrameLayout>(R.id.emoji)!!
        input = findViewById<EditText>(R.id.input)!!
        btn_voice = findViewById<ImageView>(R.id.btn_voice)!!
        btn_emoji = findViewById<ImageView>(R.id.btn_emoji)!!


        val targetId = conversationIdentifier.targetId

        // The view model is scoped to the fragment, so anything else that asks the same fragment
        // for it shares this instance and its input mode.
        mExtensionViewModel = ViewModelProvider(fragment)[MyRongExtensionViewModel::class.java]
        mExtensionViewModel.getAttachedInfoState()?.observe(fragment) {
            this.visibility = if (it) View.VISIBLE else View.GONE
        }
        mExtensionViewModel.setAttachedConversation(
            conversationIdentifier,
            input
        )
        // Losing focus falls back to NormalMode except in EmoticonMode, so opening the emoticon
        // board, which takes focus away, is not undone.
        input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mExtensionViewModel.getInputModeLiveData()?.postValue(InputMode.TextInput)
                return@setOnFocusChangeListener
            }
            if (mExtensionViewModel.getInputModeLiveData()?.getValue() != InputMode.EmoticonMode) {
                mExtensionViewModel.getInputModeLiveData()?.postValue(InputMode.NormalMode)
            }
            val length = if (input.getText() == null) 0 else input.getText().length
        }
        val mConversationType = conversationIdentifier.type
        val mTargetId = conversationIdentifier.targetId
        mEmoticonBoard =
            MyEmoticonBoard(fragment, mBoardContainer, mConversationType, mTargetId, false)
        mEmoticonBoard.getView().let {
            RongViewUtils.addView(mBoardContainer, it)
        }

        btn_emoji.setOnClickListener {
            // Posts CustomInputViewBindToConversationClosure4x1 to run 100 ms later, while the
            // soft keyboard is hidden straight away.
            postDelayed(
                CustomInputViewBindToConversationClosure4x1(
                    this
                ), 100
            )
            mExtensionViewModel.setSoftInputKeyBoard(false, true)
        }
        btn_voice.setOnClickListener {
            mExtensionViewModel.setSoftInputKeyBoard(false, true)
            // Resets the height before posting NormalMode so that the observer collapses the
            // spacer when the voice panel appears.
            keyboardHeight = 0
            mExtensionViewModel.getInputModeLiveData()?.postValue(InputMode.NormalMode)
        }
        btn_send.setOnClickListener {
            mExtensionViewModel.onSendClick()
        }

        btn_select_img.setOnClickListener {
            if (!rongSelectImage.hasPermission()) {
                // Without permission, the user first sees an explanation, and tapping the positive
                // button goes on to selectPic. Cancel only dismisses.
                val alertDialog = AlertDialog.Builder(context)
                    .setTitle("权限")
                    .setMessage("请允许使用照片和视频权限，方便您把照片或视频发送给对方")
                    .setPositiveButton("确定")
                    { _, _ ->
                        rongSelectImage.selectPic()
                    }
                    .setNegativeButton("取消")
                    { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()

                // Set before show() so that it fires when the dialog appears and tints both
                // buttons black.
                alertDialog.setOnShowListener {
                    val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    positiveButton?.setTextColor(ContextCompat.getColor(context, android.R.color.black))

                    val negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    negativeButton?.setTextColor(ContextCompat.getColor(context, android.R.color.black))
                }
                alertDialog.show()
                val dialogWindow = alertDialog.window
                if (dialogWindow != null) {
                    // The dialog is widened to 90% of the screen width after it is shown, so a
                    // 1080-pixel screen gives a 972-pixel dialog.
                    dialogWindow.setLayout(
                        (context.resources.displayMetrics.widthPixels * 0.90).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            } else {
                rongSelectImage.selectPic()
            }


        }
        btn_sos.setOnClickListener {
            val activity = fragment.activity
            // SOS is forwarded only when the host activity implements SosSendListener; otherwise
            // the click does nothing.
            if (activity is SosSendListener) {
                activity.onClickSos()
            }

        }

        // The diffusion view found here is wrapped in an AtomicReference and handed to the closure
        // that VoiceUtils receives for the press-to-talk control.
        val gradientRectDiffusionView = AtomicReference<GradientRectDiffusionView?>(findViewById(R.id.gradientRectDiffusionView))

        val voiceUtils = VoiceUtils()
        voiceUtils.setVoiceTouch(
            conversationIdentifier,
            findViewById(R.id.tv_voice_state),
            findViewById(R.id.btn_talk),
            false,
            CustomInputViewBindToConversationClosure9(gradientRectDiffusionView, fragment)
        )

        mExtensionViewModel.getInputModeLiveData()?.observe(fragment) {
            // Resizes the spacer on every mode change, so it takes up the keyboard's height while
            // keyboardHeight is non-zero and collapses to 0 when it is reset.
            space.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight)
            // EmoticonMode shows the board and the voice button, TextInput hides both panels, and
            // NormalMode shows the voice panel and hides the voice button. Any other mode only
            // resizes the spacer.
            when (it) {
                InputMode.EmoticonMode -> {
                    btn_voice.visibility = View.VISIBLE
                    btn_emoji.visibility = View.GONE
                    mBoardContainer.visibility = View.VISIBLE
                    voice.visibility = View.GONE
                }

                InputMode.TextInput -> {
                    btn_voice.visibility = View.VISIBLE
                    btn_emoji.visibility = View.VISIBLE
                    mBoardContainer.visibility = View.GONE
                    voice.visibility = View.GONE
                }

                InputMode.NormalMode -> {
                    btn_voice.visibility = View.GONE
                    btn_emoji.visibility = View.VISIBLE
                    mBoardContainer.visibility = View.GONE
                    voice.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        // Starts the bar in voice mode; postValue delivers the mode to the observer that was just
        // registered.
        mExtensionViewModel.getInputModeLiveData()?.postValue(InputMode.NormalMode)

        input.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The send button shows only for non-empty text. A null sequence gives a null
                // length, which is not 0, so it leaves the button visible.
                btn_send.visibility = if (s?.length == 0) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    private fun onKeyboardShown(height: Int) {
        // The height is stored before the mode is posted, and postValue delivers later on the main
        // thread, so the observer sees the new height.
        keyboardHeight = height
        mExtensionViewModel.getInputModeLiveData()?.postValue(InputMode.TextInput)
    }

    private fun onKeyboardHidden() {
        // Clearing the height before posting NormalMode makes the observer shrink the spacer to 0
        // when the keyboard hides.
        keyboardHeight = 0
        mExtensionViewModel.getInputModeLiveData()?.postValue(InputMode.NormalMode)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any recording still running through MyAudioRecordManager when the bar leaves the
        // window.
        MyAudioRecordManager.getInstance().stopRecord()
    }

}
