// Stand-in for RongCloud IMLib's IRongCoreCallback (not served by any registry): callback types of
// RongCoreClient; every callback is delivered on the main Looper.
package io.rong.imlib;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.PagingQueryResult;

public interface IRongCoreCallback {
    abstract class ConnectCallback {
        public abstract void onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus code);

        public abstract void onSuccess(String userId);

        public abstract void onError(IRongCoreEnum.ConnectionErrorCode errorCode);
    }

    abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    abstract class PageResultCallback<T> {
        public abstract void onSuccess(PagingQueryResult<T> result);

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, IRongCoreEnum.CoreErrorCode errorCode);
    }
}
