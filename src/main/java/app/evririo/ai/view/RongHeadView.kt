/*
 * Shows the avatar of a user or group, loading the portrait through Glide. setUserId first shows
 * the default drawable for the type and removes this view's callbacks for the previous id. It then
 * registers a callback with MyRongUserInfoManager for the new id. The callback loads the returned
 * portraitUri, or shows the default when the info is null. Both callbacks are created once and
 * reused, so each remove call passes the instance that was registered, and they are removed again
 * when the view leaves the window.
 */
package app.evririo.ai.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.evririo.ai.R
import app.evririo.ai.utils.MyRongUserInfoManager
import com.bumptech.glide.Glide
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

class RongHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // R.drawable.default_group_head: default group avatar, R.drawable.default_private_head: default private avatar

    private var grouplistener: ((Group?) -> Unit)? = null
        get() {
            // Built on first read and kept in the backing field; the lambda reads type when it
            // runs, so it uses the type from the latest setUserId.
            if (field != null) {
                return field
            }
            field = {
                if (it == null) {
                    // false keeps the callbacks registered after a null result.
                    setImageResource(if (type == Conversation.ConversationType.GROUP) R.drawable.default_group_head else R.drawable.default_private_head, false)
                } else {
                    // Placeholder and error both use the type's default drawable, so a missing or
                    // failed portrait shows it.
                    Glide.with(this).load(it.portraitUri)
                        .placeholder(if (type == Conversation.ConversationType.GROUP) R.drawable.default_group_head else R.drawable.default_private_head)
                        .error(if (type == Conversation.ConversationType.GROUP) R.drawable.default_group_head else R.drawable.default_private_head)
                        .into(this)
                }
            }
            return field
        }

    /**
     * Same lazy caching as grouplistener, but for user info.
     */
    private var listener: ((UserInfo?) -> Unit)? = null
        get() {
            if (field != null) {
                return field
            }
            field = {
                if (it == null) {
                    setImageResource(if (type == Conversation.ConversationType.GROUP) R.drawable.default_group_head else R.drawable.default_private_head, false)
                } else {
                    Glide.with(this).load(it.portraitUri)
                        .placeholder(if (type == Conversation.ConversationType.GROUP) R.drawable.default_group_head else R.drawable.default_private_head)
                        .error(if (type == Conversation.ConversationType.GROUP) R.drawable.default_group_head else R.drawable.default_private_head)
                        .into(this)
                }
            }
            return field
        }

    private var userId: String? = null
    private var type: Conversation.ConversationType? = null

    /**
     * Loading the drawable through Glide replaces any pending portrait request on this view. When
     * removedListener is true and an id is set, both callbacks are removed, since the id may have
     * been registered as either type.
     */
    fun setImageResource(resId: Int, removedListener: Boolean) {
        Glide.with(this).load(resId).into(this)
        if (removedListener && userId != null) {
            MyRongUserInfoManager.removeUserListener(userId!!, listener!!)
            MyRongUserInfoManager.removeGroupListener(userId!!, grouplistener!!)
        }
    }

    fun setUserId(userId: String?, type: Conversation.ConversationType =  Conversation.ConversationType.PRIVATE) {
        // Runs before userId is replaced, so the removal targets the previous id.
        setImageResource(if (type == Conversation.ConversationType.GROUP) R.drawable.default_group_head else R.drawable.default_private_head, true)
        this.userId = userId
        this.type = type
        // A null id leaves only the default drawable and registers no callback.
        userId?.apply {
            if (type == Conversation.ConversationType.PRIVATE) {
                MyRongUserInfoManager.getUserInfo(this, listener!!)
            } else {
                MyRongUserInfoManager.getGroupInfo(this, grouplistener!!)
            }
        }
    }


    /**
     * Both removals are tried, because the registered type is not checked here; userId stays set
     * after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userId?.apply {
            MyRongUserInfoManager.removeUserListener(this, listener!!)
            MyRongUserInfoManager.removeGroupListener(this, grouplistener!!)
        }
    }
}
