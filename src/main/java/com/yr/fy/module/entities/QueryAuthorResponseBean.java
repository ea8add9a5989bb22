/*
 * Author query result: a user row plus a city and an attention flag.
 */
package com.yr.fy.module.entities;

public class QueryAuthorResponseBean {
    private AuthorInfo authorInfo;

    public AuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public static class AuthorInfo extends UserRowBean {
        private String city;
        private boolean attention;

        public String getCity() {
            return city;
        }

        public boolean isAttention() {
            return attention;
        }

        /**
         * The only setter, so the attention flag can be flipped locally without reading the author
         * again.
         */
        public void setAttention(boolean attention) {
            this.attention = attention;
        }
    }
}
