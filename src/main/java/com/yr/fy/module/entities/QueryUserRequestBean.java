package com.yr.fy.module.entities;

/**
 * Description: single search
 */
public class QueryUserRequestBean {

}
