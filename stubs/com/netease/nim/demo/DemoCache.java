// Plain stand-in for the IM demo's cache: the logged-in IM account.
package com.netease.nim.demo;

public class DemoCache {
    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
