/*
 * Attention list result. Each item adds an is_attention flag and an int attentionStatus to the
 * shared user row fields.
 */
package com.yr.fy.module.entities;

import java.util.List;

public class AttentionListResponseBean {
    private List<AttentionInfo> attentionList;

    public List<AttentionInfo> getAttentionList() {
        return attentionList;
    }

    /**
     * A followed user; the fans and shits lists have the same items.
     */
    public static class AttentionInfo extends UserRowBean {
        private boolean is_attention;
        private int attentionStatus;

        public boolean is_attention() {
            return is_attention;
        }

        /**
         * This is the only setter, so is_attention is the one field that can be changed after
         * reading.
         */
        public void setIs_attention(boolean is_attention) {
            this.is_attention = is_attention;
        }

        public int getAttentionStatus() {
            return attentionStatus;
        }
    }
}
