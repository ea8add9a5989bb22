/*
 * Home page query; all its fields are inherited from UserPageRequestBean.
 */
package com.yr.fy.module.entities;

public class HomePageInfoRequestBean extends UserPageRequestBean {
}
