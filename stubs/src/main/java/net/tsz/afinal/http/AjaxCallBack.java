/*
 * Stand-in for afinal's AjaxCallBack (afinal is served by no registry): the callbacks the app
 * overrides. FinalHttp calls onStart on the caller's thread, then onSuccess with the response body
 * or onFailure on the main looper.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
