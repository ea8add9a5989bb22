package com.yr.fy.module.entities;

import java.util.List;

public class ReleaseResponseBean {
    private List<Share> sharesList;

    public List<Share> getSharesList() {
        return sharesList;
    }

    /**
     * A feed item; the other feeds' items extend it.
     */
    public static class Share extends ShareItemBean {
        private float price;

        public float getPrice() {
            return price;
        }
    }
}
