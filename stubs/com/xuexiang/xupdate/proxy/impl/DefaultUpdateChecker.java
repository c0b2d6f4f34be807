// Stand-in for XUpdate (com.xuexiang.xupdate): hooks run before and after the version request.
package com.xuexiang.xupdate.proxy.impl;

public class DefaultUpdateChecker {

    public void onBeforeCheck() {
    }

    public void onAfterCheck() {
    }
}
