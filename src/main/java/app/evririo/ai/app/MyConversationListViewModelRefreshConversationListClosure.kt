/*
 * Waits for the delay held in delayTime, then calls removeDupData, records the time in
 * lastRefreshTime and posts mUiConversationList to observers.
 */
package app.evririo.ai.app

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 延时刷新会话列表
 */
internal class MyConversationListViewModelRefreshConversationListClosure(
    private val delayTime: AtomicReference<Long?>,
    private val viewModel: MyConversationListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //延时一点时间再通知页面更新
        delay(delayTime.get()!!)
        viewModel.removeDupData()
        viewModel.lastRefreshTime = SystemClock.elapsedRealtime()
        viewModel.mConversationListLiveData.postValue(viewModel.mUiConversationList)
    }
}
