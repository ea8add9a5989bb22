package com.yr.fy.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ParserUtil {
    // DES takes exactly 8 key bytes.
    private static final byte[] DES_KEY = "yrFy#k08".getBytes(StandardCharsets.UTF_8);

    private static byte[] des(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(DES_KEY, "DES"));
        return cipher.doFinal(data);
    }

    /**
     * UTF-8 text -> DES -> Base64 (no line breaks). Null gives null.
     */
    public static String encryptDESString(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.encodeToString(des(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverse of encryptDESString; null for null or text that does not decrypt.
     */
    public static String decryptDESString(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(des(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "刚刚" (under a minute), "x分钟前", "x小时前" (under a day), else the
     * date "yyyy-MM-dd". Text in another form is shown as it is.
     */
    public static String date2RecentDate(String date) {
        try {
            long diff = System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
            if (diff < 60 * 1000L) {
                return "刚刚";
            } else if (diff < 60 * 60 * 1000L) {
                return diff / (60 * 1000L) + "分钟前";
            } else if (diff < 24 * 60 * 60 * 1000L) {
                return diff / (60 * 60 * 1000L) + "小时前";
            }
            return date.substring(0, 10);
        } catch (ParseException e) {
            return date;
        }
    }
}
