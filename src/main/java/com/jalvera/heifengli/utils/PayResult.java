/*
 * Reads the two keys once, in the constructor, so later changes to the map are not seen; a null
 * map throws there.
 */
package com.jalvera.heifengli.utils;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 returns. resultStatus "9000" means paid; result
 * holds the signed result text. A key the map lacks reads as null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
