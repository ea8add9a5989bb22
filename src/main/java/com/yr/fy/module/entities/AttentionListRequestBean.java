/*
 * Attention list query; it adds no fields, so all of them come from UserPageRequestBean.
 */
package com.yr.fy.module.entities;

public class AttentionListRequestBean extends UserPageRequestBean {
}
