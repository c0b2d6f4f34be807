/*
 * Read-only model of the login answer: data holds the token, its expiry as a string and a user
 * record. The user's fields are private with getters only, so deserialisation fills everything.
 * Numeric fields read 0 and text fields read null when the answer leaves them out.
 */
package com.jalvera.heifengli.module.login;

/**
 * WeChat login answer: the session token, its expiry time and the user record. A user without a
 * bound phone has no mobile.
 */
public class LoginResBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as the text received; this class does no parsing of it.
         */
        private String expireTime;
        private String token;
        /**
         * Null when the answer has no user, so getUser() needs a check before any of its getters.
         */
        private UserBean user;

        public String getExpireTime() {
            return expireTime;
        }

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private int id;
            private String nickName;
            /**
             * An int code whose meaning is set by the sender; 0 is also what an absent value reads
             * as.
             */
            private int sex;
            private String province;
            private String city;
            private String country;
            private String headImgurl;
            private String appId;
            private String unionId;
            /**
             * An int as well, so an absent active flag and a 0 sent by the server look the same.
             */
            private int active;
            private String createTime;
            private String updateTime;
            private String mobile;

            public int getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public int getSex() {
                return sex;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getCountry() {
                return country;
            }

            public String getHeadImgurl() {
                return headImgurl;
            }

            public String getAppId() {
                return appId;
            }

            public String getUnionId() {
                return unionId;
            }

            public int getActive() {
                return active;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
