/*
 * Shows one Wi-Fi do-not-disturb entry, lets the user edit its remark, and saves or deletes it
 * through DoNotDisturbViewModel. The entry arrives as an intent extra written by start and read in
 * onCreate before any view is filled. Both save and delete close the screen only when the view
 * model's matching LiveData emits.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.evririo.ai.adapter.DoNotDisturbOrPlaceSelectTimeAdapter
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.DisturbWifi
import app.evririo.ai.obfuscated.EditDoNotDisturbWifiBinding
import app.evririo.ai.viewmodel.DoNotDisturbViewModel

class EditDoNotDisturbOrPlaceWifiActivity : BaseActivity<EditDoNotDisturbWifiBinding>() {
    companion object{
        fun start(context: Context, data: DisturbWifi) {
            context.startActivity(Intent(context, EditDoNotDisturbOrPlaceWifiActivity::class.java).apply {
                // The cast picks the Parcelable overload of putExtra, and onCreate reads the value
                // back under the same "data" key.
                putExtra("data", data as Parcelable)
            })
        }
    }

    private lateinit var data: DisturbWifi
    private val viewModel by viewModels<DoNotDisturbViewModel>()
    lateinit var adapter: DoNotDisturbOrPlaceSelectTimeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launching without the "data" extra throws NullPointerException here.
        data = intent.getParcelableExtra("data")!!
        // Size the status bar spacer to the system bar inset
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { v, insets ->
            val i = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.statusBarView.layoutParams.height = i.top
            insets
        }
        binding.backButton.setOnClickListener{
            onBackClick()
        }
        binding.wifiNameText.text = data.wifiNames
        // A null remark shows as an empty field.
        binding.remarkEdit.setText(data.remark ?: "")
        binding.saveButton.setOnClickListener {
            onSaveClick()
        }
        binding.deleteButton.setOnClickListener {
            onDeleteClick()
        }
        // The screen stays open until the view model reports a result.
        viewModel.deleteLiveData.observe(this){
            finish()
        }
        viewModel.saveLiveData.observe(this){
            finish()
        }
    }
    private fun onBackClick() {
        finish()
    }

    private fun onSaveClick() {
        // The name comes from a display-only text view, so it is the entry's wifiNames, trimmed.
        val name = binding.wifiNameText.text.toString().trim()
        val idea = binding.remarkEdit.text.toString().trim()
        val id = data.id
        // Only an enableStatus equal to "1" becomes true, so the enabled state is kept as it was.
        viewModel.saveMyWifiDisturb(
            name,
            id,
            idea,
            data.enableStatus=="1",
        )
    }
    private fun onDeleteClick() {
        viewModel.deleteDisturb(data.id.toString())
    }


    override fun initViewBinding(): EditDoNotDisturbWifiBinding = EditDoNotDisturbWifiBinding.inflate(layoutInflater)
}
