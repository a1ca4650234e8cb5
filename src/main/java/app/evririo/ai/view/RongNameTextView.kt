/*
 * Shows the name of a user or group in a TextView, using the same register-and-remove pattern with
 * MyRongUserInfoManager as RongHeadView. setUserId clears the text and removes callbacks for the
 * previous id, stores the new id and type, then asks for user info when the type is PRIVATE and
 * for group info otherwise. The callback writes the name, or empty text for null info. Callbacks
 * are removed on detach or through removeListener.
 */
package app.evririo.ai.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.evririo.ai.utils.MyRongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

class RongNameTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Created once on first read, so registration and removal pass the same instance.
     */
    private var grouplistener: ((io.rong.imlib.model.Group?) -> Unit)? = null
        get() {
            if (field != null) {
                return field
            }
            field = {
                text = it?.name
            }
            return field
        }
    private var type: Conversation.ConversationType? = null
    private var listener: ((UserInfo?) -> Unit)? = null
        get() {
            if (field != null) {
                return field
            }
            field = {
                text = it?.name
            }
            return field
        }


    private var userId: String? = null

    /**
     * With the flag true, this also removes both callbacks for the current id.
     */
    fun setText(text: String, removedListener: Boolean) {
        setText(text)
        if (removedListener && userId != null) {
            MyRongUserInfoManager.removeUserListener(userId!!, listener!!)
            MyRongUserInfoManager.removeGroupListener(userId!!, grouplistener!!)
        }
    }

    fun setUserId(userId: String?, type: Conversation.ConversationType =  Conversation.ConversationType.PRIVATE) {
        // Runs before userId changes, so the callbacks removed belong to the previous id.
        setText("",true)
        this.userId = userId
        this.type = type
        userId?.apply {
            // Any type other than PRIVATE, including GROUP, takes the group branch.
            if (type ==  Conversation.ConversationType.PRIVATE) {
                MyRongUserInfoManager.getUserInfo(this, listener!!)
            } else {
                MyRongUserInfoManager.getGroupInfo(this, grouplistener!!)
            }
        }
    }
    /**
     * Callers can stop updates before the view detaches; a null id does nothing.
     */
    fun removeListener() {
        userId?.apply {
            MyRongUserInfoManager.removeUserListener(this, listener!!)
            MyRongUserInfoManager.removeGroupListener(this, grouplistener!!)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeListener()
    }
}
