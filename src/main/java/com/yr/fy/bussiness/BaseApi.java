/*
 * An empty package-private interface with no members, visible only inside the bussiness package.
 */
package com.yr.fy.bussiness;

interface BaseApi {
}
