package app.evririo.ai.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.ActivityQrScanBinding
import app.evririo.ai.utils.ToastUtil
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DefaultDecoderFactory

/**
 * 扫一扫: scans one QR code with the camera and returns its text as the String extra
 * [EXTRA_SCAN_RESULT] with RESULT_OK (an add-friend code reads cs://user/<userId>).
 * Started for a result with [REQUEST_CODE_SCAN] (1001), which MainActivity and AddFriendActivity handle.
 */
class QRScanActivity : BaseActivity<ActivityQrScanBinding>() {

    companion object {
        const val EXTRA_SCAN_RESULT = "scan_result"
        const val REQUEST_CODE_SCAN = 1001
        private const val REQUEST_CAMERA = 2001

        /** Opens the scanner with nobody waiting for its result (the text is shown as a toast). */
        fun start(context: Context) {
            context.startActivity(Intent(context, QRScanActivity::class.java))
        }

        /** Opens the scanner; the activity behind [context] gets the result in onActivityResult(requestCode). */
        fun startForResult(context: Context, requestCode: Int = REQUEST_CODE_SCAN) {
            val intent = Intent(context, QRScanActivity::class.java)
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    private var handled = false

    override fun initViewBinding(): ActivityQrScanBinding = ActivityQrScanBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.backButton) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            (v.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.topMargin = top
            insets
        }
        binding.backButton.setOnClickListener { finish() }
        binding.barcodeView.barcodeView.decoderFactory = DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))
        binding.barcodeView.setStatusText("将二维码放入框内，即可自动扫描")
        binding.barcodeView.decodeSingle(BarcodeCallback { result ->
            val text = result.text
            if (!text.isNullOrEmpty()) onScanned(text)
        })
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    override fun onResume() {
        super.onResume()
        if (hasCameraPermission()) binding.barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CAMERA) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            binding.barcodeView.resume()
        } else {
            ToastUtil.show("需要相机权限才能扫码")
            finish()
        }
    }

    /** Hands the decoded text back to the caller (or shows it when nobody waits for it) and closes. */
    fun onScanned(text: String) {
        if (handled) return
        handled = true
        if (callingActivity == null) ToastUtil.show("扫描结果: $text")
        setResult(RESULT_OK, Intent().putExtra(EXTRA_SCAN_RESULT, text))
        finish()
    }
}
