package app.evririo.ai.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel(val savedStateHandle: SavedStateHandle? = null) : ViewModel() {

    var owner: LifecycleOwner? = null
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

    fun <T> request(apiCall: suspend CoroutineScope.() -> T?,
                    onSuccess: (T?) -> Unit = {},
                    onError: (T?) -> Unit = {},
                    onComplete: () -> Unit = {},
                    onCancel: () -> Unit = {},
                    onHttpError: (Throwable) -> Unit = {},
                    onFinally: () -> Unit = {},
                    showLoading: Boolean = true,
                    showErrorToast: Boolean = true,
                    showHttpErrorToast: Boolean = false): Job {
        val job = viewModelScope.launch(Dispatchers.Main) {
            try {
                if (showLoading) showLoading()
                withContext(Dispatchers.IO) {
                    val t = apiCall()
                    withContext(Dispatchers.Main) { onSuccess(t) }
                }
            } catch (e: Exception) {
                if (e !is CancellationException) {
                    if (showHttpErrorToast) showToast("网络连接异常")
                    onHttpError(e)
                }
            }
            if (showLoading) hideLoading()
            onComplete()
        }
        job.invokeOnCompletion {
            if (job.isCancelled) {
                onCancel()
            }
            onFinally()
        }
        return job
    }

    data class BaseUiModel(val state: Int, val toast: String = "")
    data class ErrorModel(val success: Boolean, val code: Int, val msg: String)
}
