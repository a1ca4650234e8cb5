/*
 * Builds a do-not-disturb settings screen that links to the time and Wi-Fi sub-screens and keeps
 * an auto-speech switch in step with the shared SettingViewModel instance. The switch shows the
 * view model's auto-speech LiveData and writes user toggles back through setAutoSpeechEnabled. A
 * query is fired only after the observer is registered.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.DoNotDisturbOrPlaceBinding
import app.evririo.ai.viewmodel.SettingViewModel

class DoNotDisturbOrPlaceActivity : BaseActivity<DoNotDisturbOrPlaceBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Size the status bar spacer to the top system bar inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.statusBarView.layoutParams.height = systemBars.top
            insets
        }
        binding.layoutBack.setOnClickListener { finish() }
        binding.layoutTime.setOnClickListener { DoNotDisturbOrPlaceTimeActivity.start(this) }
        binding.layoutWifi.setOnClickListener { DoNotDisturbOrPlaceWifiActivity.start(this) }
        val autoSpeechEnabledLiveDataObserver = Observer<Boolean> {
            binding.switchAutoSpeech.setChecked(it, false)
        }
        // The observer is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed. The !! throws if the static view model has not been set before this screen
        // opens.
        SettingViewModel.settingViewModel!!.autoSpeechEnabledLiveData.observe(this, autoSpeechEnabledLiveDataObserver)
        binding.switchAutoSpeech.onCheckedChangeListener = {
            SettingViewModel.settingViewModel!!.setAutoSpeechEnabled(it)
        }
        SettingViewModel.settingViewModel!!.queryMyDisturb()
    }

    override fun initViewBinding(): DoNotDisturbOrPlaceBinding {
        return DoNotDisturbOrPlaceBinding.inflate(layoutInflater)
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, DoNotDisturbOrPlaceActivity::class.java))
        }

    }
}
