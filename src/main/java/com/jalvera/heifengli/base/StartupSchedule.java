/*
 * Carries one start record's four fields, written only by setters; with no getters, its values are
 * read only by reflection, as Gson does when serialising.
 */
package com.jalvera.heifengli.base;

/**
 * Start record that BaseAty posts on resume and puts on pause. id stays null until set, so Gson
 * leaves it out of the JSON of a new record.
 */
public class StartupSchedule {
    private String deviceId;
    private int ftype;
    private String userId;
    private Integer id;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFtype(int ftype) {
        this.ftype = ftype;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Boxing the int means a set id can't return to null here.
     */
    public void setId(int id) {
        this.id = id;
    }
}
