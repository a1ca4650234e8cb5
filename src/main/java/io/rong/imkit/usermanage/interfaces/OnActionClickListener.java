/*
 * Click callback whose confirm-aware default ignores the confirm listener and passes the item
 * straight to onActionClick.
 */
package io.rong.imkit.usermanage.interfaces;

/**
 * 事件点击 监听
 */
public interface OnActionClickListener<T> {
    void onActionClick(T t);

    default <E> void onActionClickWithConfirm(T t, OnConfirmClickListener<E> listener) {
        onActionClick(t);
    }

    interface OnConfirmClickListener<T> {

        void onActionClick(T t);
    }
}
