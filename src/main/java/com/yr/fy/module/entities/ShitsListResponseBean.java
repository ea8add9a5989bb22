/*
 * ShitsInfo adds nothing to AttentionInfo, so its rows have the same fields as attention rows.
 */
package com.yr.fy.module.entities;

import java.util.List;

public class ShitsListResponseBean {
    private List<ShitsInfo> shitsList;

    public List<ShitsInfo> getShitsList() {
        return shitsList;
    }

    public static class ShitsInfo extends AttentionListResponseBean.AttentionInfo {
    }
}
