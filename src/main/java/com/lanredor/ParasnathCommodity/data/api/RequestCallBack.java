package com.lanredor.ParasnathCommodity.data.api;

/**
 * Result of a repository request. The message is the server's text, empty when it gave none.
 */
public interface RequestCallBack {
    void onSuccess(String message);

    default void onSuccess() {
        onSuccess("");
    }

    void onFailure(Throwable t);
}
