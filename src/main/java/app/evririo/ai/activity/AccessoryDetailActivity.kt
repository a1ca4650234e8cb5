/*
 * Shows one accessory product passed in through start: it fills the images, prices, sales count
 * and description from a GoodsInfoItem and offers buttons that open the product's shop links and a
 * customer-service chat. start puts the item in the intent, onCreate reads it back into product
 * before setupViews runs, and every click handler re-reads product at the moment of the tap. Shop
 * buttons whose link is null or empty are hidden, so only the stores that carry the item are
 * shown.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.GoodsInfoItem
import app.evririo.ai.obfuscated.ActivityAccessoryDetailBinding
import app.evririo.ai.utils.UrlUtil
import app.evririo.ai.wegiht.CustomImageView
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

/** 配件详情：跳转拼多多/淘宝/抖音等购买链接。 */
class AccessoryDetailActivity : BaseActivity<ActivityAccessoryDetailBinding>() {

    /**
     * Null until onCreate reads the intent extra; it stays null when the extra is absent or of
     * another type.
     */
    private var product: GoodsInfoItem? = null

    companion object {
        private const val EXTRA_PRODUCT = "extra_product"

        /**
         * The caller supplies the item here, and onCreate later recovers it under the key
         * EXTRA_PRODUCT.
         */
        fun start(context: Context, product: GoodsInfoItem) {
            val intent = Intent(context, AccessoryDetailActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT, product)
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(): ActivityAccessoryDetailBinding {
        val view = layoutInflater.inflate(R.layout.activity_accessory_detail, null, false)
        // missingId is set before each lookup, so the throw below names the first view that is
        // absent.
        var missingId = R.id.btn_dy
        val btnDy = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
        if (btnDy != null) {
            missingId = R.id.btn_pdd
            val btnPdd = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
            if (btnPdd != null) {
                missingId = R.id.btn_tb
                val btnTb = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                if (btnTb != null) {
                    missingId = R.id.back_button
                    val btnBack = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
                    if (btnBack != null) {
                        missingId = R.id.btn_more
                        // This lookup and the TextView lookup further down only check that the
                        // views exist; neither is handed to the binding, yet a missing one still
                        // ends the chain with its id in missingId.
                        if (ViewBindings.findChildViewById<FrameLayout>(view, missingId) != null) {
                            missingId = R.id.cover_image
                            val coverImage = ViewBindings.findChildViewById<CustomImageView>(view, missingId)
                            if (coverImage != null) {
                                missingId = R.id.detail_image
                                val detailImage = ViewBindings.findChildViewById<CustomImageView>(view, missingId)
                                if (detailImage != null) {
                                    missingId = R.id.btn_service
                                    val btnService = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                    if (btnService != null) {
                                        missingId = R.id.price_text
                                        val priceText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (priceText != null) {
                                            missingId = R.id.old_price
                                            val oldPriceText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                            if (oldPriceText != null) {
                                                missingId = R.id.sale_text
                                                val saleText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                                if (saleText != null) {
                                                    missingId = R.id.desc_text
                                                    val descText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                                    if (descText != null) {
                                                        missingId = R.id.text_view
                                                        val nameText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                                        if (nameText != null) {
                                                            missingId = R.id.tv_detail_title
                                                            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                                                missingId = R.id.status_bar
                                                                val statusBar = ViewBindings.findChildViewById<View>(view, missingId)
                                                                if (statusBar != null) {
                                                                    return ActivityAccessoryDetailBinding(
                                                                        view as FrameLayout, btnDy, btnPdd, btnTb,
                                                                        btnBack, coverImage, detailImage, btnService,
                                                                        priceText, oldPriceText, saleText, descText,
                                                                        nameText, statusBar
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the id left in missingId to its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The status-bar spacer follows the top system-bar inset; the insets are passed on
            // unconsumed.
            binding.statusBar.layoutParams.height = sb.top
            insets
        }

        // Must run before setupViews, which reads product; the safe cast turns a missing or
        // foreign extra into null.
        product = intent.getSerializableExtra(EXTRA_PRODUCT) as? GoodsInfoItem

        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.btnService.setOnClickListener {
            // Opens a private conversation with the fixed target id given here, whatever the
            // product is.
            RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, "1")
        }
        binding.btnBack.setOnClickListener { finish() }

        product?.let { p ->
            val imageUrl = p.goodsImgs?.firstOrNull().orEmpty()
            binding.coverImage.loadUrl(imageUrl)
            binding.detailImage.loadUrl(imageUrl)

            binding.priceText.text = p.price ?: ""
            // OR-ing keeps any flags already set and adds strike-through to mark the old price.
            binding.oldPriceText.paintFlags = binding.oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // A null old price still shows the currency sign, e.g. oldPrice "99" gives "￥99" and
            // null gives "￥".
            binding.oldPriceText.text = "￥" + (p.oldPrice ?: "")
            binding.saleText.text = p.saleNumStr + "人付款"
            binding.nameText.text = p.goodsName ?: ""
            binding.descText.text = p.goodsDesc ?: ""
        }

        binding.btnPdd.setOnClickListener { p ->
            val stringUrl = product?.pddUrl ?: ""
            UrlUtil.openUrl(this@AccessoryDetailActivity, stringUrl)
        }
        binding.btnTb.setOnClickListener {
            UrlUtil.openUrl(this@AccessoryDetailActivity, product?.tbUrl ?: "")
        }
        binding.btnDy.setOnClickListener {
            UrlUtil.openUrl(this@AccessoryDetailActivity, product?.tkUrl ?: "")
        }

        // A button is shown only when its link has text; e.g. tbUrl "" hides btnTb while a
        // non-empty tkUrl keeps btnDy visible.
        binding.btnDy.visibility = if (product!!.tkUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.btnTb.visibility = if (product!!.tbUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.btnPdd.visibility = if (product!!.pddUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun ensureCoverSquare() {
        // Posting defers the check until after layout, when the width is known; a width of 0 means
        // the view is not laid out yet, and nothing changes.
        binding.coverImage.post {
            val w = binding.coverImage.width
            if (w > 0) {
                val lp = binding.coverImage.layoutParams
                // The height is set equal to the width, e.g. width 1080 with height 600 becomes
                // 1080 by 1080; reassigning layoutParams makes the view lay itself out again, and
                // skipping when they are already equal avoids needless layout passes.
                if (lp.height != w) {
                    lp.height = w
                    binding.coverImage.layoutParams = lp
                }
            }
        }
    }
}
