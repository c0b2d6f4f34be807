/*
 * Read-only model of a pay answer: an int status and a nested PrepareBean of four strings. All are
 * private with only getters, so the values come from deserialisation.
 */
package com.jalvera.heifengli.module;

/**
 * WeChat pay parameters for an order. code is 0 when prepare holds usable parameters.
 */
public class WxPayReqBean {
    private int code;
    private PrepareBean prepare;

    public int getCode() {
        return code;
    }

    public PrepareBean getPrepare() {
        return prepare;
    }

    public static class PrepareBean {
        private String prepayId;
        private String nonceStr;
        /**
         * Kept as text, so the time stamp passes along exactly as received.
         */
        private String timeStamp;
        private String appSign;

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getAppSign() {
            return appSign;
        }
    }
}
