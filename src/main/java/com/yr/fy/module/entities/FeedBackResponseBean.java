/*
 * Has no fields, so nothing from the feedback response is kept.
 */
package com.yr.fy.module.entities;

public class FeedBackResponseBean {
}
