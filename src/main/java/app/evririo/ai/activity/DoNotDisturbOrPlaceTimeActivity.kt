/*
 * Lists the user's do-not-disturb time entries and opens AddDoNotDisturbOrPlaceTimeActivity in two
 * ways: empty from the add card for a new entry, or with an item's data to edit it. The list comes
 * from the shared view model's disturbTimeList LiveData, which refills the adapter and toggles the
 * empty placeholder. onResume re-runs the query, so changes made on the add or edit screen appear
 * when the user returns.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.evririo.ai.adapter.DoNotDisturbOrPlaceTimeAdapter
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.DoNotDisturbOrPlaceTimeBinding
import app.evririo.ai.viewmodel.SettingViewModel
import com.base.view.recyclerView.LinearItemDecoration
import me.jessyan.autosize.utils.AutoSizeUtils

class DoNotDisturbOrPlaceTimeActivity : BaseActivity<DoNotDisturbOrPlaceTimeBinding>() {

    lateinit var adapter: DoNotDisturbOrPlaceTimeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Size the status bar spacer to the top system bar inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.statusBarView.layoutParams.height = systemBars.top
            insets
        }
        binding.layoutBack.setOnClickListener { finish() }
        // Puts 12 dp of spacing between rows, converted to pixels for this context.
        binding.recyclerView.addItemDecoration(LinearItemDecoration(AutoSizeUtils.dp2px(baseContext, 12.0f).toFloat()))
        adapter = DoNotDisturbOrPlaceTimeAdapter(this)
        adapter.setOnItemClickListener { data, _ ->
            AddDoNotDisturbOrPlaceTimeActivity.start(this@DoNotDisturbOrPlaceTimeActivity, data)
        }
        binding.recyclerView.adapter = adapter
        binding.cardAdd.setOnClickListener { AddDoNotDisturbOrPlaceTimeActivity.start(this) }
        // The adapter must be assigned above, since this observer uses it. The placeholder shows
        // only when the adapter reports zero items.
        SettingViewModel.settingViewModel!!.disturbTimeList.observe(this) {
            adapter.setData(it)
            if (adapter.getCount() == 0) {
                binding.layoutEmpty.visibility = View.VISIBLE
            } else {
                binding.layoutEmpty.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs on first display, so onCreate needs no separate query.
        SettingViewModel.settingViewModel!!.queryMyAllDisturb()
    }

    override fun initViewBinding(): DoNotDisturbOrPlaceTimeBinding {
        return DoNotDisturbOrPlaceTimeBinding.inflate(layoutInflater)
    }


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DoNotDisturbOrPlaceTimeActivity::class.java))
        }

    }
}
