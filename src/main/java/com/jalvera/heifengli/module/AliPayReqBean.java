/*
 * Mutable data holder for a code and an order-info string, with plain getters and setters and no
 * validation.
 */
package com.jalvera.heifengli.module;

public class AliPayReqBean {
    String code;
    String orderInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
