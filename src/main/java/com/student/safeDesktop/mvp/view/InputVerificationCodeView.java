/*
 * View callback that receives the parent info once the verification code is checked.
 */
package com.student.safeDesktop.mvp.view;

import com.student.safeDesktop.mvp.base.BaseView;
import com.student.safeDesktop.ui.bean.ParentInfoBean;

public interface InputVerificationCodeView extends BaseView {
    void VerificationCodeResult(ParentInfoBean parentInfoBean);
}
