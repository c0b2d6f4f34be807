/*
 * Holds one id that toString() turns into the request body.
 */
package com.jalvera.heifengli.module.mine;

import com.google.gson.Gson;

/**
 * Request body of both pay endpoints. toString() gives the JSON that is posted, e.g. {"id":"7"}.
 */
public class ReqWxPayBean {
    /**
     * A String, so the JSON carries the id in quotes, as "7" in the example.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
