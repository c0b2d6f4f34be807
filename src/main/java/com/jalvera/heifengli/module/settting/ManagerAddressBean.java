/*
 * Holds only the nested Bean type; the outer class has no members of its own.
 */
package com.jalvera.heifengli.module.settting;

/**
 * Holder of the address row type that ManagerAddressAda shows.
 */
public class ManagerAddressBean {

    /**
     * One address: receiver name and phone plus city, province, region and detail lines.
     */
    public static class Bean {
        /**
         * The six fields are private Strings with getters but no setters, so only reflection, as
         * in deserialisation, can fill them; any left unset read as null.
         */
        private String username;
        private String userphone;
        private String usercity;
        private String userprovince;
        private String userregion;
        private String userdetail;

        public String getUsername() {
            return username;
        }

        public String getUserphone() {
            return userphone;
        }

        public String getUsercity() {
            return usercity;
        }

        public String getUserprovince() {
            return userprovince;
        }

        public String getUserregion() {
            return userregion;
        }

        public String getUserdetail() {
            return userdetail;
        }
    }
}
