/*
 * Empty class with no fields or methods; instances hold no state.
 */
package com.yr.fy.module.entities;

public class BaseShareBean {
}
