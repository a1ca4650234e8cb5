/*
 * Data-change listener variant whose errors arrive as a list of messages.
 */
package io.rong.imkit.usermanage.interfaces;

import io.rong.imlib.IRongCoreEnum;

import java.util.Arrays;
import java.util.List;

/**
 * 增强版 数据变化监听，带有多条错误回调
 */
public interface OnDataChangeEnhancedListener<T> extends OnDataChangeListener<T> {
    /**
     * 数据错误
     */
    default void onDataError(IRongCoreEnum.CoreErrorCode code, List<String> data) {

    }

    @Override
    default void onDataError(IRongCoreEnum.CoreErrorCode code, String data) {
        // A single error message becomes a one-element list for the list-based callback, which
        // does nothing unless overridden.
        onDataError(code, Arrays.asList(data));
    }


}
