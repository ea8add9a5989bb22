/*
 * Compares dotted version strings and decodes server responses that arrive reversed, with a span
 * inserted into Base64 text.
 */
package com.yr.fy.util;

import android.util.Base64;

public class StringUtil {

	/**
	 * Compares numeric parts in order, a missing part counting as 0. Equal versions give false,
	 * e.g. "1.2.3" to "1.3.0" gives true and "1.2.3" to "1.2" gives false.
	 */
	public static boolean isUpdateVersion(String oldVersion, String newVersion) {
        String[] old = oldVersion.split("\\.");
        String[] newest = newVersion.split("\\.");
        boolean isUpdate=false;
        for (int i =0;i<Math.max(old.length, newest.length);i++){
            // Each part must be an integer; a part like "2a" or an empty part throws
            // NumberFormatException.
            int o = i < old.length ? Integer.valueOf(old[i]) : 0;
            int n = i < newest.length ? Integer.valueOf(newest[i]) : 0;
            if (o<n){
                isUpdate=true;
                break;
            }else if (o>n){
                isUpdate=false;
                break;
            }
        }

        return isUpdate;
    }

	/**
	 * decode string from server
	 */
	public static String decodeResponse(String res) {
		// Reversing makes the last two input characters the header, and each is read as an offset
		// from 'A', so "C" then "B" give 2 and 1.
		String revertStr = new StringBuffer(res).reverse().toString();
		String dataStr = revertStr.substring(2, revertStr.length());
		char stChar = revertStr.charAt(0);
		char ndChar = revertStr.charAt(1);
		int[] bounds = new int[] {stChar - 65, ndChar - 65};
		// With bounds 2 and 1, this keeps the first 2 data characters, drops the next 1 and
		// decodes the rest.
		String reduceStr = dataStr.substring(0, bounds[0]) +
			 dataStr.substring(bounds[0] + bounds[1], dataStr.length());
		// new String decodes the bytes with the platform default charset.
		String resultStr = new String(Base64.decode(reduceStr, Base64.DEFAULT));
		return resultStr;
	}
}
