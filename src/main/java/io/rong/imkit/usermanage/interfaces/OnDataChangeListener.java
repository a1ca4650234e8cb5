package io.rong.imkit.usermanage.interfaces;

import io.rong.imlib.IRongCoreEnum;

/**
 * 数据变化监听
 */
public interface OnDataChangeListener<T> {
    /**
     * 数据变化
     *
     * @param data 数据
     */
    void onDataChange(T data);

    /**
     * 数据错误
     */
    default void onDataError(IRongCoreEnum.CoreErrorCode code, String data) {

    }


}
