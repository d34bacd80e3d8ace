package com.student.safeDesktop.bean.req;

import com.student.safeDesktop.http.request.BaseReqEntity;

/**
 * Body of /app/v1/control/refreshChildStatus (the child's state report).
 */
public class ChildReportReq extends BaseReqEntity {


}
