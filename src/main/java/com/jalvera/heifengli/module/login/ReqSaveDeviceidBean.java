/*
 * Plain holder for a device-registration request: one client id string per push channel
 * (getuiClientId, huaweiClientId, miClientId, oppoClientId, vivoClientId), plus userId, imei and
 * remark. There is no logic or validation.
 */
package com.jalvera.heifengli.module.login;

/**
 * Each field starts null and is only changed through its setter; getters return exactly what was
 * set.
 */
public class ReqSaveDeviceidBean{
    private String getuiClientId;
    private String huaweiClientId;
    private String miClientId;
    private String oppoClientId;
    private String vivoClientId;
    private String userId;
    private String imei;
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGetuiClientId() {
        return getuiClientId;
    }

    public void setGetuiClientId(String getuiClientId) {
        this.getuiClientId = getuiClientId;
    }

    public String getHuaweiClientId() {
        return huaweiClientId;
    }

    public void setHuaweiClientId(String huaweiClientId) {
        this.huaweiClientId = huaweiClientId;
    }

    public String getMiClientId() {
        return miClientId;
    }

    public void setMiClientId(String miClientId) {
        this.miClientId = miClientId;
    }

    public String getOppoClientId() {
        return oppoClientId;
    }

    public void setOppoClientId(String oppoClientId) {
        this.oppoClientId = oppoClientId;
    }

    public String getVivoClientId() {
        return vivoClientId;
    }

    public void setVivoClientId(String vivoClientId) {
        this.vivoClientId = vivoClientId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
