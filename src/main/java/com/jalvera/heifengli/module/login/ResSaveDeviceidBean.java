/*
 * Read-only model nesting one userId string under push, filled by deserialisation.
 */
package com.jalvera.heifengli.module.login;

/**
 * Answer of the push device registration: push.userId is the user known for the device, or null.
 */
public class ResSaveDeviceidBean {
    private PushBean push;

    public PushBean getPush() {
        return push;
    }

    public static class PushBean {
        /**
         * getPush() returns null when push is absent, so check it before reading this.
         */
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
