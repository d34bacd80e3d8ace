/*
 * Carries the scanned QR string in QrCode. Its only constructor takes that value, null included,
 * and toJson sends it under the key QrCode.
 */
package com.student.safeDesktop.http.request;

public class EquipmentJoiniSchoolReqEntity extends BaseReqEntity {
    /**
     * QrCode                           string                        扫描后的字符串
     * 当前设备 GetQRcode接口获取的DeviceId
     */

    private String QrCode;

    public EquipmentJoiniSchoolReqEntity(String qrCode) {
        QrCode = qrCode;
    }

    public String getQrCode() {
        return QrCode;
    }

    public void setQrCode(String qrCode) {
        QrCode = qrCode;
    }
}
