/*
 * Adds spacing, and optionally coloured divider strips, between the items of a RecyclerView laid
 * out by a LinearLayoutManager. getItemOffsets opens a gap before every item except the first,
 * with optional extra gaps before the first item (header) and after the last item (footer), along
 * the layout's orientation. onDraw paints strips only after setDividerColor has built the Paint;
 * without that call the decoration gives spacing only. The setters return the instance so that
 * calls can be chained.
 */
package com.base.view.recyclerView

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearItemDecoration @JvmOverloads constructor(space: Float) : RecyclerView.ItemDecoration() {

    /**
     * Only setDividerColor creates this paint; assigning the dividerColor property directly
     * neither creates it nor changes its colour.
     */
    private lateinit var mPaint: Paint

    /**
     * The space is truncated to whole pixels, so 1.9f becomes 1.
     */
    private var spacePx: Int = space.toInt()

    var showHeaderDivider: Boolean = false

    var showFooterDivider: Boolean = false

    var dividerColor: Int = 0

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The cast throws if the list has no LinearLayoutManager or uses some other layout
        // manager.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
            // All sides start at zero so that only the gaps set below apply.
            outRect.top = 0
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = 0
            // Example with 5 items and spacePx 10: item 0 gets top 0 (10 with a header), items 1
            // to 4 get top 10, and item 4 also gets bottom 10 when the footer is on.
            if (showFooterDivider && parent.getChildAdapterPosition(view) == layoutManager.itemCount - 1) {
                outRect.bottom = spacePx
            }
            if (parent.getChildAdapterPosition(view) == 0) {
                if (showHeaderDivider) {
                    outRect.top = spacePx
                }
            } else {
                outRect.top = spacePx
            }
        }

        // Mirrors the vertical case, with left and right taking the place of top and bottom.
        if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.top = 0
            outRect.bottom = 0
            outRect.right = 0
            outRect.left = 0

            // 显示尾部分割线时，最后一条设置右偏移
            if (showFooterDivider && parent.getChildAdapterPosition(view) == layoutManager.itemCount - 1) {
                outRect.right = spacePx
            }
            if (parent.getChildAdapterPosition(view) == 0) {
                if (showHeaderDivider) {
                    outRect.left = spacePx
                }
            } else {
                outRect.left = spacePx
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // When no paint has been created, nothing is drawn.
        if (::mPaint.isInitialized) {
            val layoutManager = parent.layoutManager as LinearLayoutManager
            if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                drawVertical(c, parent)
            } else {
                drawHorizontal(c, parent)
            }
        }
    }

    /**
     * Draws one strip, spacePx tall, directly under each attached child, spanning the width
     * between the parent's left and right padding.
     */
    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val leftPadding = parent.paddingLeft
        val rightPadding = parent.measuredWidth - parent.paddingRight
        val childCount = parent.childCount

        var top: Int = 0
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val dividerTop = child.bottom + params.bottomMargin

            val bottom = dividerTop + spacePx
            canvas.drawRect(
                leftPadding.toFloat(),
                dividerTop.toFloat(),
                rightPadding.toFloat(),
                bottom.toFloat(),
                mPaint
            )
            // The header strip is placed spacePx above the top margin of the first attached child;
            // when there are no children, top stays 0 and the strip is drawn from 0 to spacePx.
            if (i == 0) {
                top = child.top - params.topMargin - spacePx
            }
        }
        if (showHeaderDivider) {
            canvas.drawRect(
                leftPadding.toFloat(),
                top.toFloat(),
                rightPadding.toFloat(),
                (top + spacePx).toFloat(),
                mPaint
            )
        }
    }

    /**
     * Draws one strip, spacePx wide, directly to the right of each attached child, spanning the
     * height between the parent's top and bottom padding.
     */
    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {

        val topPadding = parent.paddingTop
        val bottomPadding = parent.measuredHeight - parent.paddingBottom
        val childCount = parent.childCount

        var left: Int
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            left = child.right + params.rightMargin

            val right = left + spacePx
            canvas.drawRect(
                left.toFloat(),
                topPadding.toFloat(),
                right.toFloat(),
                bottomPadding.toFloat(),
                mPaint
            )

        }
        // Unlike the vertical case, the header strip here is fixed at x 0 to spacePx and does not
        // follow the first child.
        if (showHeaderDivider) {

            canvas.drawRect(
                0f,
                topPadding.toFloat(),
                spacePx.toFloat(),
                bottomPadding.toFloat(),
                mPaint
            )
        }
    }

    /**
     * Each call builds a new anti-aliased fill Paint in the given colour; this is the call that
     * turns drawing on.
     */
    fun setDividerColor(dividerColor: Int): LinearItemDecoration {
        this.dividerColor = dividerColor

        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.color = this.dividerColor
        mPaint.style = Paint.Style.FILL
        return this
    }

    /**
     * The header flag affects both the gap added before the first item and whether the header
     * strip is drawn.
     */
    fun setShowHeaderDivider(showHeaderDivider: Boolean): LinearItemDecoration {
        this.showHeaderDivider = showHeaderDivider
        return this
    }

    /**
     * The footer flag only adds the gap after the last item; the drawing code does not read it.
     */
    fun setShowFooterDivider(showFooterDivider: Boolean): LinearItemDecoration {
        this.showFooterDivider = showFooterDivider
        return this
    }

}
