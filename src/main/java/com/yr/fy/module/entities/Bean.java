/*
 * Holds two public lists, ad of Banner entries and tj of Offer entries; all fields are open for
 * direct assignment and have no accessors.
 */
package com.yr.fy.module.entities;

import java.util.List;

public class Bean {

    public List<Banner> ad;
    public List<Offer> tj;

    public static class Offer {
        public String id;
        public String title;
        public String content;
        public String price;
        public String nickname;
        public String state;
        public String sex;
        public String count;
        public String duration;
        public String type;
        /**
         * Unlike Banner.url_i, which is a single String, this url_i holds a list of strings.
         */
        public List<String> url_i;
    }

    public static class Banner {
        public String type;
        public String url_i;
        public String title;
    }

}
