/*
 * Hashes a string with MD5 or SHA-1 and returns the digest as uppercase hexadecimal, two
 * characters per byte; if the algorithm is unavailable, null is returned.
 */
package com.evriza.www.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String md5(String s) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            return hashString(md5, s);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String sha1(String s) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            return hashString(sha1, s);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String hashString(MessageDigest digest, String s) {
        // getBytes uses the platform default charset, so hashes of non-ASCII text depend on it.
        return toHexString(digest.digest(s.getBytes()));
    }

    private static String toHexString(byte[] bytes) {
        // A 16-byte MD5 digest becomes 32 characters; a 20-byte SHA-1 digest becomes 40.
        char[] chars = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) {
            // Masking with 0xF0 before the unsigned shift keeps the sign bits of negative bytes
            // out: byte 0xAB (-85) gives high digit 10 ('A') and low digit 11 ('B').
            int highDigit = (b & 0xF0) >>> 4;
            chars[index++] = HEX_DIGITS[highDigit];
            int lowDigit = b & 0x0F;
            chars[index++] = HEX_DIGITS[lowDigit];
        }

        return String.valueOf(chars);
    }
}
