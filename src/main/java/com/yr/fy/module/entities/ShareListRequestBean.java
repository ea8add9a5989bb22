/*
 * Share list query; its fields all come from UserPageRequestBean.
 */
package com.yr.fy.module.entities;

public class ShareListRequestBean extends UserPageRequestBean {
}
