/*
 * Shows a flat list of avatar items as swipeable pages of twelve, each page laid out as up to
 * three rows of four. updateAvatars splits the list into page chunks and rebinds everything. Each
 * PageViewHolder rebuilds its three row layouts on bind, spacing the avatars by how many land in a
 * row. The talking-state methods change isTalking on the stored items in place and notify only the
 * affected page positions, so the next bind redraws the badges. Taps on an avatar go to clickName
 * with the item and its view.
 */
package app.evririo.ai.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.R
import app.evririo.ai.obfuscated.AvatarItemBinding
import app.evririo.ai.obfuscated.PageItemBinding
import app.evririo.ai.view.RongHeadView
import app.evririo.ai.view.RongNameTextView

class AvatarPagerAdapter(
    val clickName: (AvatarAdapter.AvatarItem, View) -> Unit,
    private val avatarPages: MutableList<List<AvatarAdapter.AvatarItem>> = mutableListOf()
) : RecyclerView.Adapter<AvatarPagerAdapter.PageViewHolder>() {

    companion object {
        /**
         * Must stay equal to rows times itemsPerRow in bind; with a larger value, items past the
         * twelfth on a page fall into a fourth chunk that bind ignores.
         */
        const val ITEMS_PER_PAGE = 12  // 每页12个头像（3行 × 4个）
    }

    inner class PageViewHolder(private val binding: PageItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Fades out and shrinks to 0.8 over 150 ms, and only then sets INVISIBLE, so the view
         * keeps its layout space and stays visible for the whole animation.
         */
        private fun hideNicknameWithAnimation(nicknameContainer: View) {
            val animatorSet = AnimatorSet()
            val alphaAnimator = ObjectAnimator.ofFloat(nicknameContainer, "alpha", 1f, 0f)
            val scaleXAnimator = ObjectAnimator.ofFloat(nicknameContainer, "scaleX", 1f, 0.8f)
            val scaleYAnimator = ObjectAnimator.ofFloat(nicknameContainer, "scaleY", 1f, 0.8f)

            animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
            animatorSet.duration = 150

            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    nicknameContainer.visibility = View.INVISIBLE
                }
            })

            animatorSet.start()
        }

        private fun setupRowWithSpacing(rowLayout: LinearLayout, rowAvatars: List<AvatarAdapter.AvatarItem>) {
            val context = binding.root.context

            // A row of exactly two is kept together around the centre by margins; any other count
            // gets equal-width cells across the screen.
            if (rowAvatars.size == 2) {
                setupTwoAvatarsWithCenterSpacing(rowLayout, rowAvatars, context)
            } else {
                setupAvatarsWithEqualSpacing(rowLayout, rowAvatars, context)
            }
        }

        private fun setupTwoAvatarsWithCenterSpacing(
            rowLayout: LinearLayout,
            rowAvatars: List<AvatarAdapter.AvatarItem>,
            context: Context
        ) {
            // The value is in pixels, and each avatar takes half of it. For example, 24 px gives a
            // right margin of 12 on the first avatar and a left margin of 12 on the second, so the
            // full gap sits between them.
            val centerMarginDp = context.resources.getDimensionPixelSize(R.dimen.avatar_center_margin)

            rowAvatars.forEachIndexed { index, avatar ->
                val avatarLayout = createAvatarView(avatar)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                when (index) {
                    0 -> layoutParams.rightMargin = centerMarginDp / 2
                    1 -> layoutParams.leftMargin = centerMarginDp / 2
                }

                avatarLayout.layoutParams = layoutParams
                rowLayout.addView(avatarLayout)
            }
        }

        private fun setupAvatarsWithEqualSpacing(
            rowLayout: LinearLayout,
            rowAvatars: List<AvatarAdapter.AvatarItem>,
            context: Context
        ) {
            val avatarCount = rowAvatars.size
            val screenWidth = context.resources.displayMetrics.widthPixels
            val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.page_horizontal_padding) * 2
            val availableWidth = screenWidth - horizontalPadding
            // Uses the whole display width, not the parent's width. With 1080 px and a padding
            // dimen of 16 px, this is (1080 - 32) / 4 = 262 px per cell. Integer division drops
            // any remainder, and chunked never yields an empty row, so the divisor is not zero.
            val totalAvatarWidth = availableWidth / avatarCount

            rowAvatars.forEach { avatar ->
                val avatarLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = android.view.Gravity.CENTER
                    layoutParams = LinearLayout.LayoutParams(
                        totalAvatarWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    addView(createAvatarView(avatar))
                }
                rowLayout.addView(avatarLayout)
            }
        }

        private fun createAvatarView(avatar: AvatarAdapter.AvatarItem): View {
            // Inflated with no parent, so the root's XML layout params are not applied; both
            // callers set params or wrap the view themselves.
            val itemBinding = AvatarItemBinding.inflate(
                LayoutInflater.from(binding.root.context), null
            )

            val profileImageView = itemBinding.ivAvatar
            val nicknameText = itemBinding.tvNickname

            // 设置头像和昵称对应的用户
            profileImageView.setUserId(avatar.userId)
            nicknameText.setUserId(avatar.userId)

            // 设置说话状态背景
            profileImageView.setBackgroundResource(
                if (avatar.isTalking) R.drawable.avatar_ringing_badge
                else R.drawable.avatar_recent_badge
            )

            // 点击头像时回调
            profileImageView.setOnClickListener {
                clickName(avatar, it)
            }

            return itemBinding.root
        }

        /**
         * The starting alpha and scale are set before the animation starts, so the view does not
         * appear at full size for a frame.
         */
        private fun showNicknameWithAnimation(nicknameContainer: View) {
            nicknameContainer.visibility = View.VISIBLE
            nicknameContainer.alpha = 0f
            nicknameContainer.scaleX = 0.8f
            nicknameContainer.scaleY = 0.8f

            val animatorSet = AnimatorSet()
            val alphaAnimator = ObjectAnimator.ofFloat(nicknameContainer, "alpha", 0f, 1f)
            val scaleXAnimator = ObjectAnimator.ofFloat(nicknameContainer, "scaleX", 0.8f, 1f)
            val scaleYAnimator = ObjectAnimator.ofFloat(nicknameContainer, "scaleY", 0.8f, 1f)

            animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
            animatorSet.duration = 200
            animatorSet.start()
        }

        private fun toggleNicknameVisibility(itemBinding: AvatarItemBinding) {
            val nicknameContainer = itemBinding.llNicknameContainer
            if (nicknameContainer.visibility == View.VISIBLE) {
                hideNicknameWithAnimation(nicknameContainer)
            } else {
                showNicknameWithAnimation(nicknameContainer)

                // 3秒后自动隐藏
                nicknameContainer.postDelayed({
                    if (nicknameContainer.visibility == View.VISIBLE) {
                        hideNicknameWithAnimation(nicknameContainer)
                    }
                }, 3000)
            }
        }

        /**
         * Holders are recycled, so the rows are emptied first; otherwise views from the previous
         * page would pile up.
         */
        fun bind(avatars: List<AvatarAdapter.AvatarItem>) {
            // 清空现有行
            binding.llRow1.removeAllViews()
            binding.llRow2.removeAllViews()
            binding.llRow3.removeAllViews()

            // 将12个头像分成3行，每行4个
            val rows = listOf(binding.llRow1, binding.llRow2, binding.llRow3)
            val itemsPerRow = 4

            // For example, 10 avatars give rows of 4, 4 and 2, so the third row takes the centred
            // two-avatar layout.
            avatars.chunked(itemsPerRow).forEachIndexed { rowIndex, rowAvatars ->
                if (rowIndex < 3) {
                    val currentRow = rows[rowIndex]
                    setupRowWithSpacing(currentRow, rowAvatars)
                }
            }
        }
    }

    /**
     * For example, 30 avatars become pages of 12, 12 and 6, and the whole pager is rebound.
     */
    fun updateAvatars(allAvatars: List<AvatarAdapter.AvatarItem>) {
        avatarPages.clear()

        // 将所有头像按每页12个进行分页
        val pages = allAvatars.chunked(ITEMS_PER_PAGE)
        avatarPages.addAll(pages)

        notifyDataSetChanged()
    }

    // 更新特定用户的说话状态
    fun setUserTalkingState(userId: String, isTalking: Boolean) {
        // When isTalking is true, every other talking avatar is cleared, so at most one stays
        // marked. When it is false, only avatars with a matching userId change. A page may be
        // notified more than once in a single call.
        avatarPages.forEachIndexed { pageIndex, pageAvatars ->
            pageAvatars.forEach { avatar ->
                if (avatar.userId == userId) {
                    avatar.isTalking = isTalking
                    notifyItemChanged(pageIndex)
                } else if (isTalking && avatar.isTalking) {
                    // 如果有新用户开始通话，其他用户停止说话状态
                    avatar.isTalking = false
                    notifyItemChanged(pageIndex)
                }
            }
        }
    }

    // 清除所有说话状态
    fun clearAllTalkingStates() {
        // Each page is notified at most once, and only if one of its avatars was actually talking.
        avatarPages.forEachIndexed { pageIndex, pageAvatars ->
            var pageUpdated = false
            pageAvatars.forEach { avatar ->
                if (avatar.isTalking) {
                    avatar.isTalking = false
                    pageUpdated = true
                }
            }
            if (pageUpdated) {
                notifyItemChanged(pageIndex)
            }
        }
    }

    override fun getItemCount(): Int = avatarPages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = PageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(avatarPages[position])
    }
}
