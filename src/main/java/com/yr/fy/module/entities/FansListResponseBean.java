/*
 * Fans list result. FansInfo is AttentionInfo with nothing added, so fans rows read like attention
 * rows.
 */
package com.yr.fy.module.entities;

import java.util.List;

public class FansListResponseBean {
    private List<FansInfo> fansList;

    public List<FansInfo> getFansList() {
        return fansList;
    }

    public static class FansInfo extends AttentionListResponseBean.AttentionInfo {
    }
}
