/*
 * Holds the one code that toString() turns into the request body.
 */
package com.jalvera.heifengli.module.login;

import com.google.gson.Gson;

/**
 * WeChat login request body. toString() gives the JSON that is posted, e.g. {"code":"abc"}.
 */
public class LoginReqtBean {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // A new Gson per call; Gson leaves null fields out by default, so an unset code gives {}.
        return new Gson().toJson(this);
    }
}
