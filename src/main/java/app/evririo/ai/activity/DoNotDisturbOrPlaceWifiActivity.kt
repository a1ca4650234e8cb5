/*
 * Lists the user's do-not-disturb and work WIFI entries held by the shared SettingViewModel,
 * opening an edit screen when an entry is tapped and an add screen from the add card. onCreate
 * wires the views and observes disturbWifiList; onResume asks the view model to query again, and
 * each list the observer receives refills the adapter and toggles the empty view.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.evririo.ai.adapter.DoNotDisturbOrPlaceWifiAdapter
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.DoNotDisturbOrPlaceWifiBinding
import app.evririo.ai.viewmodel.SettingViewModel

import com.base.view.recyclerView.LinearItemDecoration

import me.jessyan.autosize.utils.AutoSizeUtils

/**免打扰和工作WIFI*/
class DoNotDisturbOrPlaceWifiActivity : BaseActivity<DoNotDisturbOrPlaceWifiBinding>() {
    lateinit var adapter: DoNotDisturbOrPlaceWifiAdapter
    override fun initViewBinding(): DoNotDisturbOrPlaceWifiBinding {
        return DoNotDisturbOrPlaceWifiBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sizes the status-bar placeholder view to the top system-bar inset; the insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { v, insets ->//设置状态栏高度
            val insetsCompat = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val lp: ViewGroup.LayoutParams = binding.viewStatusBar.layoutParams
            lp.height = insetsCompat.top
            insets
        }
        binding.layoutBack.setOnClickListener{ finish() }

        // 12 dp of spacing between items, converted to pixels for this screen.
        binding.recyclerView.addItemDecoration(LinearItemDecoration(AutoSizeUtils.dp2px(baseContext, 12f).toFloat()))
        adapter = DoNotDisturbOrPlaceWifiAdapter(this@DoNotDisturbOrPlaceWifiActivity)
        adapter.setOnItemClickListener { data, _ -> //点击编辑界面
            EditDoNotDisturbOrPlaceWifiActivity.start(adapter.context,data)
        }
        binding.recyclerView.adapter = adapter

        binding.cardAdd.setOnClickListener { AddDoNotDisturbOrPlaceWifiActivity.start(this) }
        // The view model is a nullable shared instance, so !! throws if it does not exist yet.
        SettingViewModel.settingViewModel!!.disturbWifiList.observe(this) { list ->
            adapter.setData(list)
            // The empty placeholder shows only when the adapter holds no items after the new list
            // is set.
            binding.layoutEmpty.visibility = if (adapter.getCount() == 0) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the list is requested again after
        // returning from the add or edit screens.
        SettingViewModel.settingViewModel!!.queryMyAllDisturb()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DoNotDisturbOrPlaceWifiActivity::class.java)
            context.startActivity(intent)
        }
    }
}
