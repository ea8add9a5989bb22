/*
 * Black list result: user rows each carrying an int blackID. There are no setters, so entries are
 * read-only here.
 */
package com.yr.fy.module.entities;

import java.util.List;

public class BlackListResponseBean {
    private List<BlackList> blackList;

    public List<BlackList> getBlackList() {
        return blackList;
    }

    public static class BlackList extends UserRowBean {
        private int blackID;

        public int getBlackID() {
            return blackID;
        }
    }
}
