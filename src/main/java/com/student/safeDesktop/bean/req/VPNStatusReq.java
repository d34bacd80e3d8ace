/*
 * Request body with one int VPN status.
 */
package com.student.safeDesktop.bean.req;

import com.student.safeDesktop.http.request.BaseReqEntity;

/**
 * Body of /app/v1/management/modifyVPNStatus.
 */
public class VPNStatusReq extends BaseReqEntity {

    /**
     * Primitive int, so an unset status reads 0 rather than null.
     */
    private int vpnStatus;

    public int getVpnStatus() {
        return vpnStatus;
    }

    public void setVpnStatus(int vpnStatus) {
        this.vpnStatus = vpnStatus;
    }
}
