/*
 * Shows a four-page onboarding pager and, once the user taps past the last page, sends them to the
 * main screen, the account-binding screen or a login flow. The activity builds its view binding by
 * hand and fills a ViewPager2 with one GuideFragment per GuideItem through GuideAdapter. A
 * page-change callback keeps the single next button's label in step with the selected page.
 * Finishing the guide writes a preference flag, then either opens the next screen for a logged-in
 * user or tries one-key login. In one-key login the token is posted to the server, the session is
 * saved through UserManager, and the IM service is connected before the main flow starts.
 */
package app.evririo.ai.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.evririo.ai.R
import app.evririo.ai.app.App
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.LoginRequest
import app.evririo.ai.model.LoginResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil
import app.evririo.ai.obfuscated.ActivityGuideBinding
import app.evririo.ai.obfuscated.LoginCallback
import app.evririo.ai.obfuscated.OneKeyLoginHelper
import app.evririo.ai.utils.RongCloudMessageManager
import app.evririo.ai.utils.SpUtil
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager
import app.evririo.ai.utils.thread.CommonThreadPool

class GuideActivity : BaseActivity<ActivityGuideBinding>() {
    
    /**
     * Assigned in setupViewPager, called from onCreate; being lateinit, reading it before then
     * throws.
     */
    private lateinit var guideAdapter: GuideAdapter
    
    // 引导页数据
    private val guideItems = listOf(
        GuideItem(
            imageRes = R.drawable.guide_1,
            titleText = "对讲机",
            subtitleText = "新的沟通方式，不限距离，随时发声",
            buttonText = "继续"
        ),
        GuideItem(
            imageRes = R.drawable.guide_2,
            titleText = "到达/离开通知",
            subtitleText = "当家人/朋友到达或离开你添加的地点时， 你会立刻收到通知",
            buttonText = "继续"
        ),
        GuideItem(
            imageRes = R.drawable.guide_3,
            titleText = "入手配件，一触即聊",
            subtitleText = "手机锁屏、黑屏，盲按对讲",
            buttonText = "继续"
        ),
        GuideItem(
            imageRes = R.drawable.guide_4,
            titleText = "",
            subtitleText = "",
            buttonText = "开启触说之旅吧"
        )
    )
    
    override fun initViewBinding(): ActivityGuideBinding {
        // 手动绑定视图，缺少必需视图时抛出异常
        val view = layoutInflater.inflate(R.layout.activity_guide, null, false)
        // The id of the view being searched for is stored before each lookup, so the exception
        // below names the first missing one: next_button if the button is absent, view_pager if
        // only the pager is.
        var id = R.id.next_button
        val nextButton = ViewBindings.findChildViewById<TextView>(view, R.id.next_button)
        if (nextButton != null) {
            id = R.id.view_pager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
            if (viewPager != null) {
                // The root is cast to RelativeLayout, so a layout with another root type fails
                // here with a ClassCastException instead of the exception below.
                return ActivityGuideBinding(view as RelativeLayout, nextButton, viewPager)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setupViewPager()
        setupListeners()
    }
    
    private fun setupViewPager() {
        guideAdapter = GuideAdapter(this, guideItems)
        binding.viewPager.adapter = guideAdapter
        
        // 设置ViewPager2的样式
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        
        // 初始化按钮状态
        updateButton(0)
        
        // 监听页面变化
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Fires both for swipes and for the programmatic currentItem change in the click
            // listener, so the label follows either way; position indexes guideItems directly
            // because the adapter's item count is guideItems.size.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateButton(position)
            }
        })
    }
    
    private fun setupListeners() {
        binding.nextButton.setOnClickListener {
            val currentItem = binding.viewPager.currentItem
            // With four items the last index is 3: on pages 0 to 2 a tap advances one page (for
            // example 1 to 2), and on page 3 it ends the guide.
            if (currentItem < guideItems.size - 1) {
                // 滑动到下一页
                val nextItem = currentItem + 1
                binding.viewPager.currentItem = nextItem
            } else {
                // 最后一页，进入下一个界面
                finishGuide()
            }
        }
        // Added alongside the click listener; because the touch listener returns false, the click
        // still fires after the press animation.
        setupButtonPressEffect()
    }
    
    /**
     * The flag is written before any navigation, so the guide counts as shown even if the user
     * later abandons login.
     */
    private fun finishGuide() {
        // 标记引导页已经显示过
        SpUtil.putBoolean(this, "guide_shown", true)

        // 检查是否需要登录：数据是否存在
        val loginResult = UserManager.isLogin()

        // A logged-in user reaches MainActivity only when the bind flag equals 1; any other value
        // opens the binding screen. A user who is not logged in goes through startLogin.
        if (loginResult) {
            // 已登录，跳转到主页
            val bindWechat = UserManager.getBindWechat()
            val intent = if (bindWechat == 1) {
                Intent(this, MainActivity::class.java)
            } else {
                Intent(this, BindWechatActivity::class.java)
            }

            startActivity(intent)
        } else {
            // 未登录，跳转到登录页面
            startLogin()
        }

        // Closing the guide right after starting the next step removes it from the back stack, so
        // Back does not return to it.
        finish()
    }
    
    /**
     * 处理登录响应
     */
    private fun handleLoginResponse(response: LoginResponse, loginMethod: String) {
        // Only a successful response with data saves the session; IM is then connected with the
        // stored token, and the main flow starts whether the connection succeeds or fails. A
        // successful response without data falls back to LoginActivity. The caller calls this only
        // after isSuccess() is true, and its own branch covers failures.
        if (response.isSuccess()) {
            response.data?.let { loginData ->
                UserManager.saveLoginData(loginData)

                // 使用 im_token 连接 IM 服务
                UserManager.getImToken()?.let { imToken ->
                    RongCloudMessageManager.connectRy(imToken, object : RongCloudMessageManager.ConnectCallback {
                        override fun onConnectSuccess() {
                            startMainActivity()
                        }

                        override fun onConnectError(errorMessage: String) {
                            hideLoading()
                            // The toast and the screen change are posted to the UI thread rather
                            // than run on whatever thread delivers the error callback.
                            CommonThreadPool.runOnUi {
                                ToastUtil.show("IM服务连接失败: $errorMessage")
                                startMainActivity() // IM连接失败仍然进入主界面
                            }
                        }
                    })
                } ?: run {
                    // No IM token was stored with the login data, so the connection is skipped and
                    // the user goes straight on.
                    hideLoading()
                    startMainActivity()
                }
            } ?: run {
                // Success without a data payload sends the user back to the regular login screen.
                hideLoading()
                LoginActivity.start()
            }
        }
    }
    
    /**
     * 使用一键登录token进行登录
     */
    private fun performLoginWithOneKeyToken(loginToken: String) {

        // 创建登录请求
        val loginRequest = LoginRequest.createOneKeyLogin(loginToken)

        // The request goes to /user/login and the body is parsed as LoginResponse. A server-side
        // failure only shows errorMsg and stays on this screen. A transport error shows its
        // message and also opens LoginActivity.
        OkHttpUtil.postJson("/user/login", loginRequest, clazz = LoginResponse::class.java, callback = object : NetworkCallback<LoginResponse> {
            override fun onSuccess(data: LoginResponse) {
                if (data.isSuccess()) {
                    handleLoginResponse(data, "一键登录")
                } else {
                    hideLoading()
                    ToastUtil.show("一键登录失败：${data.errorMsg}")
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                hideLoading()
                ToastUtil.show("一键登录失败：$message")
                LoginActivity.start()
            }
        })
    }
    
    /**
     * 按钮按下效果 - 使用TouchListener实现立即响应
     */
    private fun setupButtonPressEffect() {
        // Scales the button to 97% over 80 ms on press and back to full size over 120 ms with a
        // slight overshoot on release; ACTION_CANCEL is handled too, so a cancelled gesture does
        // not leave it shrunk.
        binding.nextButton.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 按下时立即执行缩小
                    view.animate()
                        .scaleX(0.97f)
                        .scaleY(0.97f)
                        .setDuration(80)
                        .setInterpolator(AccelerateInterpolator())
                        .start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 抬起时立即执行恢复
                    view.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(120)
                        .setInterpolator(OvershootInterpolator(1.2f))
                        .start()
                }
            }
            // 返回false，不消费事件，让onClick仍然能正常触发
            false
        }
    }

    fun startLogin() {
        // Only a non-empty token from one-key login continues to the server login. In every other
        // case the user is sent to LoginActivity and this activity finishes: one-key login
        // unavailable, an empty or null token, a failure, or a switch to SMS login.
        if (OneKeyLoginHelper.canOneKeyLogin()) {
            OneKeyLoginHelper.startOneKeyLogin(App.context, object : LoginCallback {
                override fun onLoginSuccess(loginToken: String?) {
                    if (loginToken.isNullOrEmpty()){
                        LoginActivity.start()
                        finish()
                    }else{
                        performLoginWithOneKeyToken(loginToken)
                    }
                }

                override fun onLoginFailed(error: String?) {
                    LoginActivity.start()
                    finish()
                }

                override fun onSmsLogin() {
                    LoginActivity.start()
                    finish()
                }
            })
        } else {
            LoginActivity.start()
            finish()
        }
    }

    /**
     * 启动主Activity
     */
    fun startMainActivity() {
        val bindWechat = UserManager.getBindWechat()
        val intent = if (bindWechat == 1) {
            Intent(this, MainActivity::class.java)
        } else {
            Intent(this, BindWechatActivity::class.java)
        }

        // NEW_TASK together with CLEAR_TASK starts the target in a fresh task and clears every
        // existing activity in it, so Back cannot return to the guide or a login screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        // Replaces the default transition with a fade for this start.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
    
    private fun updateButton(position: Int) {
        // Positions come from ViewPager2, which reports only indices below the adapter's item
        // count, so they stay within guideItems.
        val item = guideItems[position]
        binding.nextButton.text = item.buttonText
    }

    /**
     * 引导页数据类
     */
    data class GuideItem(
        val imageRes: Int,
        val titleText: String,
        val subtitleText: String,
        val buttonText: String
    )
    
    /**
     * ViewPager2适配器
     */
    class GuideAdapter(
        fragmentActivity: FragmentActivity,
        private val items: List<GuideItem>
    ) : FragmentStateAdapter(fragmentActivity) {
        
        override fun getItemCount(): Int = items.size
        
        /**
         * Only the image, title and subtitle travel to the page; button text stays with the
         * activity. isLastPage is true only for index items.size - 1, which is 3 with the four
         * current items.
         */
        override fun createFragment(position: Int): Fragment {
            return GuideFragment.newInstance(
                imageRes = items[position].imageRes,
                titleText = items[position].titleText,
                subtitleText = items[position].subtitleText,
                isLastPage = position == items.size - 1
            )
        }
    }
}
