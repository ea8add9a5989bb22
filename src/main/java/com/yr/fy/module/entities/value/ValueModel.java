/*
 * Bean that holds one string value, filled through its setter.
 */
package com.yr.fy.module.entities.value;

public class ValueModel {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
