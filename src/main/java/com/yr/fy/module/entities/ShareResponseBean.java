package com.yr.fy.module.entities;

/**
 * Description: my share
 */
public class ShareResponseBean {

}
