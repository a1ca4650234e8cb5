/*
 * Lets the user pick or type a Wi-Fi network name and saves it through DoNotDisturbViewModel with
 * on set to true. onCreate wires the views, then getWifiList asks for fine location and, once
 * granted, fills the adapter with nearby SSIDs read from the Wi-Fi manager. Tapping a listed name
 * and confirming a typed one both call saveMyWifiDisturb, and any value on saveLiveData closes the
 * screen. mAdapter must be assigned before getWifiList runs, because the permission callback
 * writes into it.
 */
package app.evririo.ai.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.evririo.ai.adapter.DoNotDisturbOrPlaceSelectWifiAdapter
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.AddWifiBinding
import app.evririo.ai.obfuscated.Permission
import app.evririo.ai.obfuscated.PermissionEntry
import app.evririo.ai.obfuscated.PermissionRequest
import app.evririo.ai.obfuscated.NotificationPermissionChecker
import app.evririo.ai.viewmodel.DoNotDisturbViewModel
import com.base.tools.ToastUtil
import com.base.view.recyclerView.LinearItemDecoration
import me.jessyan.autosize.utils.AutoSizeUtils

class AddDoNotDisturbOrPlaceWifiActivity : BaseActivity<AddWifiBinding>() {

    override fun initViewBinding(): AddWifiBinding {
        return AddWifiBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<DoNotDisturbViewModel>()

    private lateinit var mAdapter: DoNotDisturbOrPlaceSelectWifiAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rootLayout.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Sizes the spacer to the top system-bar inset; the insets are returned unconsumed
                // so other views still receive them.
                binding.statusBarView.layoutParams.height = systemBars.top
                insets
            }
        }
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.wifiRecyclerView.addItemDecoration(
            LinearItemDecoration(AutoSizeUtils.dp2px(baseContext, 1f).toFloat()).apply {
                setDividerColor(Color.parseColor("#FFF2F2F2"))
            }
        )
        mAdapter = DoNotDisturbOrPlaceSelectWifiAdapter(this)
        binding.wifiRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { wifiName, _ ->
            viewModel.saveMyWifiDisturb(wifiName, on = true)
        }
        binding.confirmButton.setOnClickListener {
            // isNullOrBlank also rejects whitespace-only input, so a trimmed empty name never
            // reaches the view model.
            if(binding.wifiNameEdit.text.isNullOrBlank()) {
                ToastUtil.showMessage("请输入wifi名称")
            } else {
                viewModel.saveMyWifiDisturb(binding.wifiNameEdit.text.toString().trim(), on = true)
            }
        }
        // Both save paths end here, so the screen closes after whichever save emits first.
        viewModel.saveLiveData.observe(this) {
            finish()
        }
        getWifiList()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddDoNotDisturbOrPlaceWifiActivity::class.java))
        }
    }

    fun getWifiList() {
        PermissionRequest(this).apply {
            // Reuse the cached location permission or register a new one
            val permission: Permission = NotificationPermissionChecker.find(Manifest.permission.ACCESS_FINE_LOCATION)
                ?: PermissionEntry(Manifest.permission.ACCESS_FINE_LOCATION, "location_group", 23).also {
                    NotificationPermissionChecker.cache[it.getPermissionName()] = it
                }
            addPermission(mutableListOf(permission))
            onResult { grantedList, deniedList ->
                if (grantedList.size == 1) {
                    //权限这里是走了滴（这里有定位权限）
                    val wifiManager = getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
                    // Reads the results the system already holds; nothing here starts a new scan,
                    // so the list can be empty or stale.
                    val resultList = wifiManager.scanResults
                    val ssidSet = mutableListOf<String>()
                    resultList.forEach { scanResult ->
                        val ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            scanResult.wifiSsid?.toString()?.removeQuotes()
                        } else {
                            scanResult.SSID.removeQuotes()
                        }
                        // Names without any letter or CJK ideograph are dropped, e.g. "1234" or an
                        // empty hidden-network SSID, while "Home5G" is kept.
                        if (containsChineseOrEnglish(ssid.orEmpty())) {
                            ssidSet.add(ssid.orEmpty())
                        }

                    }
                    // toSet removes repeats from several access points sharing one SSID while
                    // keeping first-seen order, e.g. ["Home", "Cafe", "Home"] becomes ["Home",
                    // "Cafe"].
                    mAdapter.addData(ssidSet.toSet().toList())
                }
            }
        }
    }

    private fun String.removeQuotes(): String {
        // Strips one pair of surrounding double quotes, e.g. "\"Home\"" becomes "Home"; a name
        // quoted on one side only is returned unchanged.
        return if (startsWith('\"').and(endsWith('\"'))) {
            substring(1, length - 1)
        } else {
            this
        }
    }

    fun containsChineseOrEnglish(text: String): Boolean =
        containsChinese(text) || containsEnglish(text)

    /**
     * The range covers the common CJK unified ideographs; a single match anywhere is enough.
     */
    fun containsChinese(text: String): Boolean =
        Regex(pattern = "[\\u4e00-\\u9fa5]").containsMatchIn(text)

    fun containsEnglish(text: String): Boolean =
        Regex(pattern = "[a-zA-Z]").containsMatchIn(text)

}
