/* Stand-in for the iFlytek speech SDK (a speech service no registry serves): the init listener. */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
