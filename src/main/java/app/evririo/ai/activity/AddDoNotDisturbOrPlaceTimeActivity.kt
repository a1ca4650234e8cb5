/*
 * Screen for creating or editing one weekly do-not-disturb time window, made of a start time, an
 * end time, a set of weekdays and a remark. An optional DisturbWifi passed through start()
 * pre-fills the fields and pre-selects its weekdays. Without that record the delete button is
 * hidden. Each day toggle triggers the adapter callback, which rebuilds both the visible day label
 * and the comma-separated weekDay codes. Saving requires both times in H:mm form, a start no later
 * than the end and at least one day before calling the view model, and the screen closes once the
 * view model reports a save or a delete.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.adapter.DoNotDisturbOrPlaceSelectTimeAdapter
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.DisturbWifi
import app.evririo.ai.obfuscated.ActivityDoNotDisturbTimeBinding
import app.evririo.ai.viewmodel.DoNotDisturbViewModel
import com.base.tools.ToastUtil
import com.base.view.recyclerView.LinearItemDecoration
import me.jessyan.autosize.utils.AutoSizeUtils

class AddDoNotDisturbOrPlaceTimeActivity : BaseActivity<ActivityDoNotDisturbTimeBinding>() {

    lateinit var adapter: DoNotDisturbOrPlaceSelectTimeAdapter
    private var data: DisturbWifi? = null
    /**
     * Comma-separated codes of the selected days in list order, set only by the adapter callback;
     * for example, Sunday and Monday selected gives "7,1".
     */
    var weekDay = ""
    companion object {
        /**
         * Stores the optional record under the "data" extra, which onCreate reads back with
         * getParcelableExtra; a null record means a new entry is being created.
         */
        fun start(context: Context,data: DisturbWifi?= null) {
            val intent = Intent(context, AddDoNotDisturbOrPlaceTimeActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    private val viewModel: DoNotDisturbViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        data = intent.getParcelableExtra("data")
        // Sets the statusBar placeholder's height to the top system-bar inset so the content sits
        // below the status bar, and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.statusBar.layoutParams.height = insets.top
            windowInsets
        }

        binding.btnCancel.setOnClickListener {
            finish()
        }

        binding.recyclerView.addItemDecoration(
            LinearItemDecoration(AutoSizeUtils.dp2px(baseContext, 7F).toFloat())
        )
        // Sunday comes first in display order but carries code "7", while Monday to Saturday carry
        // "1" to "6". These codes are what weekDay stores and what a stored record's weekDay is
        // matched against.
        val list = arrayListOf(
            DoNotDisturbOrPlaceSelectTimeAdapter.DoNotDisturbOrPlaceSelectBean(
                "日",
                false,
                "7"
            ),
            DoNotDisturbOrPlaceSelectTimeAdapter.DoNotDisturbOrPlaceSelectBean(
                "一",
                false,
                "1"
            ),
            DoNotDisturbOrPlaceSelectTimeAdapter.DoNotDisturbOrPlaceSelectBean(
                "二",
                false,
                "2"
            ),
            DoNotDisturbOrPlaceSelectTimeAdapter.DoNotDisturbOrPlaceSelectBean(
                "三",
                false,
                "3"
            ),
            DoNotDisturbOrPlaceSelectTimeAdapter.DoNotDisturbOrPlaceSelectBean(
                "四",
                false,
                "4"
            ),
            DoNotDisturbOrPlaceSelectTimeAdapter.DoNotDisturbOrPlaceSelectBean(
                "五",
                false,
                "5"
            ),
            DoNotDisturbOrPlaceSelectTimeAdapter.DoNotDisturbOrPlaceSelectBean(
                "六",
                false,
                "6"
            )
        )
        // Splits a stored value such as "1, 3" on commas, trims each piece and marks every bean
        // whose value matches; codes with no matching bean are ignored.
        data?.weekDay?.split(",")?.map { it.trim() }?.forEach { day ->
            list.forEach {
                if (it.value == day) {
                    it.isSelected = true
                }
            }
        }
        // Reads the selection through the adapter field, which is assigned just below, rather than
        // through this local variable.
        val adapter = DoNotDisturbOrPlaceSelectTimeAdapter(this) {
            var text = ""
            weekDay = ""
            this.adapter.getData().forEach {
                if (it.isSelected) {
                    // Each selected day adds a label such as "周一," and its code such as "1,".
                    text += "周${it.text},"
                    weekDay += "${it.value},"
                }
            }
            // Drops the trailing comma, so "周日,周一," becomes "周日,周一" and, on the next statement,
            // "7,1," becomes "7,1".
            text = if (text.isBlank()) text else text.substring(0, text.length - 1)
            weekDay = if (weekDay.isBlank()) weekDay else weekDay.substring(
                0,
                weekDay.length - 1
            )
            binding.tvTime.text = text
            // The day label is hidden whenever no day is selected.
            binding.tvTime.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        }
        this.adapter = adapter
        adapter.setData(list)
        binding.recyclerView.adapter = adapter
        binding.fromTime.text = this.data?.fromStr
        binding.toTime.text = this.data?.toStr
        binding.remark.setText(this.data?.remark ?: "")
        // Delete is offered only when an existing record was passed in.
        binding.btnDelete.visibility = if (this.data == null) View.GONE else View.VISIBLE
        viewModel.saveLiveData.observe(this) {
            finish()
        }
        viewModel.deleteLiveData.observe(this) {
            finish()
        }
        binding.btnSave.setOnClickListener {
            // Accepts one or two hour digits and exactly two minute digits, such as "9:05" or
            // "21:30"; a null text is matched as an empty string and fails.
            if (!Regex("\\d{1,2}:\\d{2}").matches(binding.fromTime.text ?: "")) { // typed as H:mm
                ToastUtil.showMessage("请选择开始时间")
                return@setOnClickListener
            }
            if (!Regex("\\d{1,2}:\\d{2}").matches(binding.toTime.text ?: "")) { // typed as H:mm
                ToastUtil.showMessage("请选择结束时间")
                return@setOnClickListener
            }

            // Compares minutes since midnight, so "9:30" (570) against "8:00" (480) is rejected,
            // while equal times pass.
            if (parseTimeToMinutes(binding.fromTime.text.toString()) > parseTimeToMinutes(
                    binding.toTime.text.toString()
                )
            ) {
                ToastUtil.showMessage("开始时间大于结束时间")
                return@setOnClickListener
            }
            // weekDay stays empty until the adapter callback has run at least once.
            if (weekDay.isNotBlank()) {
                // The id is null for a new entry, and the last argument is true for a new entry or
                // when the stored enableStatus is "1".
                viewModel.saveMyTimeDisturb(
                    binding.fromTime.text.toString(),
                    binding.toTime.text.toString(),
                    weekDay,
                    this@AddDoNotDisturbOrPlaceTimeActivity.data?.id,
                    binding.remark.text.toString().trim(),
                    this@AddDoNotDisturbOrPlaceTimeActivity.data == null || this@AddDoNotDisturbOrPlaceTimeActivity.data?.enableStatus == "1"
                )
            } else {
                ToastUtil.showMessage("请选择日期")
            }

        }
        binding.btnDelete.setOnClickListener {
            // This button is visible only when data is non-null.
            viewModel.deleteDisturb(data!!.id!!)
        }

    }


    /**
     * Splits on the colon and returns hours times 60 plus minutes, so "21:30" gives 1290; it is
     * called only after both times have passed the regex check.
     */
    fun parseTimeToMinutes(timeString: String): Int {
        val times = timeString.split(":")
        return times[0].toInt() * 60 + times[1].toInt()
    }

    /**
     * Looks up each required child in turn and advances missingId before every lookup. When a
     * lookup returns null, it leaves the run block, and the exception below names the view that
     * was not found.
     */
    override fun initViewBinding(): ActivityDoNotDisturbTimeBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_add_do_not_disturb_time, null, false)
        // id of the first required view that is missing, reported below
        var missingId = R.id.btn_delete
        run {
            val btnDelete = ViewBindings.findChildViewById<CardView>(rootView, R.id.btn_delete) ?: return@run
            missingId = R.id.back_button
            val btnCancel = ViewBindings.findChildViewById<TextView>(rootView, R.id.back_button) ?: return@run
            missingId = R.id.btn_save
            val btnSave = ViewBindings.findChildViewById<TextView>(rootView, R.id.btn_save) ?: return@run
            missingId = R.id.rv_week_days
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_week_days) ?: return@run
            missingId = R.id.to_time
            val toTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.to_time) ?: return@run
            missingId = R.id.remark
            val remark = ViewBindings.findChildViewById<AppCompatEditText>(rootView, R.id.remark) ?: return@run
            missingId = R.id.from_time
            val fromTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.from_time) ?: return@run
            missingId = R.id.tv_time
            val tvTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_time) ?: return@run
            missingId = R.id.status_bar
            val statusBar = ViewBindings.findChildViewById<View>(rootView, R.id.status_bar) ?: return@run
            // The layout's root view must be a LinearLayout for this cast to succeed.
            return ActivityDoNotDisturbTimeBinding(
                rootView as LinearLayout,
                btnDelete,
                btnCancel,
                btnSave,
                recyclerView,
                toTime,
                remark,
                fromTime,
                tvTime,
                statusBar
            )
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
