/*
 * Coroutine block that shows the cache size held in the shared AtomicReference on the settings
 * screen as a readable size, showing zero when no size is stored.
 */
package app.evririo.ai.activity

import android.text.format.Formatter
import app.evririo.ai.app.App
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 * 显示格式化后的缓存大小
 */
class AppSettingsActivityGetCacheSizeClosure1x3(
    private val activity: AppSettingsActivity,
    private val cacheSize: AtomicReference<Long?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.cacheSizeText.text =
            Formatter.formatFileSize(App.context!!, cacheSize.get() ?: 0L)
    }
}
