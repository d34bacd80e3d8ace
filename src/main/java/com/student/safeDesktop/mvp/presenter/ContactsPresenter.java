/*
 * Loads the user's family contact numbers for a contacts screen. The presenter keeps the view it
 * was built with, shows a progress indicator and sends a GET with no parameters. From the
 * asynchronous callback it hands the parsed UserTelResp to the view or shows the error text, and
 * hides the indicator in both outcomes.
 */
package com.student.safeDesktop.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.student.safeDesktop.bean.resp.UserTelResp;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.http.okhttp.request.RequestParams;
import com.student.safeDesktop.mvp.view.ContactsView;

public class ContactsPresenter {

    private ContactsView mContactsView;

    public ContactsPresenter(ContactsView contactsView) {
        mContactsView = contactsView;
    }

    /**
     * Progress is shown before the request so that each path of the callback can end it. A null
     * parse result skips delivery but still hides the indicator.
     */
    public void GetUserTelList() {
        mContactsView.showProgress();
        RequestParams requestParams = new RequestParams();
        String url = "https://parentsystem.example/app/v1/familyNumber/queryByUserId";
        OkHttpHelper.GetRequest(url, requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                UserTelResp tels = JSON.parseObject(response.toString(), UserTelResp.class);
                if (tels != null) {
                    mContactsView.getContactList(tels);
                }
                mContactsView.hideProgress();
            }

            @Override
            public void onFailure(Object error) {
                mContactsView.showLoadFailMsg(error.toString());
                mContactsView.hideProgress();
            }
        });
    }

}
