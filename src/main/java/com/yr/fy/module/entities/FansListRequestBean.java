/*
 * Fans list query; every field is inherited from UserPageRequestBean.
 */
package com.yr.fy.module.entities;

public class FansListRequestBean extends UserPageRequestBean {
}
