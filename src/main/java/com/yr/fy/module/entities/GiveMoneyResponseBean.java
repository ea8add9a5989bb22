/*
 * Serializable response holding two lists of picture strings, each with a plain getter and setter
 * and no copying or validation.
 */
package com.yr.fy.module.entities;

import java.io.Serializable;
import java.util.List;

public class GiveMoneyResponseBean implements Serializable {

    private List<String> clear_pic;//清晰照

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean, and it
     * is null if never set.
     */
    public List<String> getClear_pic() {
        return clear_pic;
    }

    public void setClear_pic(List<String> clear_pic) {
        this.clear_pic = clear_pic;
    }

    private List<String> source_clear_pic;//原清晰照


    public List<String> getSource_clear_pic() {
        return source_clear_pic;
    }

    public void setSource_clear_pic(List<String> source_clear_pic) {
        this.source_clear_pic = source_clear_pic;
    }
}
