package app.evririo.ai.network;

import androidx.annotation.Keep;

/**
 * 后端统一响应 {"code","msg","data"}，code 为 200 表示成功
 *
 * @param <T> data 的类型
 */
@Keep
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    /** 错误提示：msg 为空时给出带错误码的默认提示 */
    public String getErrorMsg() {
        return msg == null || msg.isEmpty() ? "请求失败(" + code + ")" : msg;
    }
}
