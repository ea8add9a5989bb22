/*
 * Empty response type with no fields or methods, so it carries no data.
 */
package com.yr.fy.module.entities;

public class AttentionResponseBean {
}
