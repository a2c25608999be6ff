// Stand-in for the Easemob chat SDK (com.easemob): only the members the app calls.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
