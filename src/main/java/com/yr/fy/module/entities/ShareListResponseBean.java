package com.yr.fy.module.entities;

import java.util.List;

/**
 * The list comes under the JSON key "getShares", hence the field name.
 */
public class ShareListResponseBean {
    private List<MyShare> getShares;

    public List<MyShare> getGetShares() {
        return getShares;
    }

    public static class MyShare extends ReleaseResponseBean.Share {
    }
}
