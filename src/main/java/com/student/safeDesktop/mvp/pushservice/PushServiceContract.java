/*
 * Pairs the push service's presenter and view interfaces. The presenter side lists the requests
 * that push handling can trigger. The view side lists the callbacks through which parsed results,
 * or a holiday error message, come back.
 */
package com.student.safeDesktop.mvp.pushservice;

import android.content.Context;

import com.student.safeDesktop.bean.resp.CanUseAppResp;
import com.student.safeDesktop.http.response.HolidaysResp;
import com.student.safeDesktop.bean.resp.PlatformPolicyResp;
import com.student.safeDesktop.bean.resp.SafePolicyNewResp;
import com.student.safeDesktop.bean.resp.SchoolUseAppResp;
import com.student.safeDesktop.bean.resp.UserTelResp;
import com.student.safeDesktop.mvp.base.BasePresenter;

import java.util.List;

public class PushServiceContract {
    /**
     * Several of these requests return nothing to the view and instead store or apply their
     * results themselves, so only some of them have a matching View callback.
     */
    public interface Present extends BasePresenter {

        void GetUserTelList(Context context);

        void GetSchoolAppList(Context context);

        void GetCanUseAppList(Context context, String fence);

        void GetSafePolicy(Context context);

        void ReceiveMsgCallback(String msgId);

        void GetPlatformPolicy(Context context);

        void AppVpnDisabled();

        void GetDisallowedUninstallPackages();

        void GetDisableSysAppList();

        void GetUserPolicy(Context context);

        void GetHolidays();
    }


    /**
     * Receives successful results; only the holiday request also has an error callback.
     */
    public interface View {
        void GetUserTelListSuccess(UserTelResp userTelResp);

        void GetSchoolAppListSuccess(List<SchoolUseAppResp> schoolUseAppResps);

        void GetCanUseAppListSuccess(List<CanUseAppResp> canUseAppResps);

        void GetSafePolicySuccess(List<SafePolicyNewResp.ManagementListBean> managementListBeans);

        void GetPlatformPolicySuccess(PlatformPolicyResp platformPolicyResp);

        void GetHolidaysSuccess(HolidaysResp holidaysResp);

        void GetHolidaysError(String msg);
    }
}
