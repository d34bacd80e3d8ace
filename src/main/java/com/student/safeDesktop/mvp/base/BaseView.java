/*
 * View side of the MVP pair: a progress indicator and a failure message.
 */
package com.student.safeDesktop.mvp.base;

public interface BaseView {

    void showProgress();

    void hideProgress();

    void showLoadFailMsg(String msg);
}
