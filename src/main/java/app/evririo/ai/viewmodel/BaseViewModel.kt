/*
 * Provides a base ViewModel that signals loading and toast events to observers through LiveData
 * and runs network calls in coroutines. request() shows the loader, runs the call on the IO
 * dispatcher, then handles the result on Main. It then hides the loader and runs the completion
 * callbacks, so the other methods serve mostly as its helpers.
 */
package app.evririo.ai.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.evririo.ai.network.BaseResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel(val savedStateHandle: SavedStateHandle? = null) : ViewModel() {

    var owner: LifecycleOwner? = null
    /**
     * Showing and hiding use separate LiveData objects, tagged with state 1 and 2, while toasts
     * carry state 3.
     */
    val loadingShowUiState = MutableLiveData<BaseUiModel>()
    val loadingHideUiState = MutableLiveData<BaseUiModel>()
    val msgUiState = MutableLiveData<BaseUiModel>()

    fun showLoading() {
        loadingShowUiState.postValue(BaseUiModel(1))
    }

    fun hideLoading() {
        loadingHideUiState.postValue(BaseUiModel(2))
    }

    fun showToast(toastMsg: String?) {
        // Null or empty messages are dropped, so blank error text never reaches the UI.
        if (!toastMsg.isNullOrEmpty()) {
            msgUiState.postValue(BaseUiModel(3, toastMsg))
        }
    }

    fun <T> getLiveData(key: String, defaultValue: T? = null): MutableLiveData<T> {
        return savedStateHandle?.let { handle ->
            if (!handle.contains(key) && defaultValue != null) {
                handle[key] = defaultValue
            }
            handle.getLiveData<T>(key)
        } ?: MutableLiveData<T>()
    }

    fun <T> request(apiCall: suspend CoroutineScope.() -> T,
                    onSuccess: ((T) -> Unit)? = null,
                    onError: ((T) -> Unit)? = null,
                    onComplete: (() -> Unit)? = null,
                    onCancel: (() -> Unit)? = null,
                    onHttpError: ((Throwable) -> Unit)? = null,
                    onFinally: (() -> Unit)? = null,
                    showDialog: Boolean = true,
                    toastError: Boolean = true,
                    showHttpErrorToast: Boolean = false): Job {
        val job = viewModelScope.launch(Dispatchers.Main) {
            try {
                if (showDialog) showLoading()
                withContext(Dispatchers.IO) {
                    val t = apiCall()
                    // Back on Main so the callbacks can touch the UI.
                    withContext(Dispatchers.Main) {
                        // 业务失败（code 不是 200）：按需提示并回调 onError
                        if (t is BaseResponse<*> && !t.isSuccess) {
                            if (toastError) showToast(t.errorMsg)
                            onError?.invoke(t)
                        }
                        // onSuccess still runs after a business failure, after onError.
                        onSuccess?.invoke(t)
                    }
                }
            } catch (e: Exception) {
                // Cancellation is swallowed without toast or onHttpError, so execution continues
                // below.
                if (e !is CancellationException) {
                    if (showHttpErrorToast) showToast("网络连接异常")
                    onHttpError?.invoke(e)
                }
            }
            if (showDialog) hideLoading()
            onComplete?.invoke()
        }
        // onCancel fires only for a cancelled job; onFinally fires for every ending.
        job.invokeOnCompletion {
            if (job.isCancelled) {
                onCancel?.invoke()
            }
            onFinally?.invoke()
        }
        return job
    }

    data class BaseUiModel(val state: Int, val toast: String = "")
    data class ErrorModel(val success: Boolean, val code: Int, val msg: String)
}
