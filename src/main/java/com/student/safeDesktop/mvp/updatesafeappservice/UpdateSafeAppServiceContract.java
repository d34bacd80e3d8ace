/*
 * Pairs a view that gets either the newest app info or an error string with a presenter that
 * fetches that info by user id and phone model.
 */
package com.student.safeDesktop.mvp.updatesafeappservice;

import com.student.safeDesktop.bean.resp.ChildNewestAppInfoResp;
import com.student.safeDesktop.mvp.base.BasePresenter;

public class UpdateSafeAppServiceContract {
    public interface View{

        void getChildNewestAppInfoSuccess(ChildNewestAppInfoResp resp);

        void getChildNewestAppInfoError(String err);
    }    public interface Present extends BasePresenter {

        void getChildNewestAppInfo(String userId,String phoneModel);
    }
}
