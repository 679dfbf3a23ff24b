/*
 * Encrypts and decrypts strings with Triple DES in ECB mode with PKCS5 padding, carrying
 * ciphertext as Base64 text; decryption builds its key from the given prefix plus a fixed suffix,
 * while encryption uses the key as given.
 */
package com.evriza.www.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import base64.Base64Decoder;
import base64.Base64Encoder;

public class ThreeDesCipher {

    /**
     * 采用3DES-ECB模式 PKCS5Padding 进行加密
     * @param srcStr 需要加密的字符串
     * @param key    UTF-8编码后长度至少为24字节
     * @return       返回加密后 base64编码的字符串（已去除换行）
     */

    public static String encryptThreeDESECB(String srcStr, String key) throws Exception{
        // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException if fewer are
        // given.
        DESedeKeySpec dks = new DESedeKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
        SecretKey securekey = keyFactory.generateSecret(dks);
        //Cipher.getInstance(transformation)，transformation参数有以下格式 "算法/模式/补码方式";
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, securekey);
        // The plain text uses the platform default charset; padding fills to 8-byte blocks, so 5
        // bytes give 8 and 16 bytes give 24.
        byte[] b = cipher.doFinal(srcStr.getBytes());
        return new Base64Encoder().encode(b).replaceAll("\r", "").replaceAll("\n", "");
    }

    /**
     * 采用3DES-ECB模式 PKCS5Padding 对base64编码的加密字符串进行解密
     * @param encryStr  base64编码的密文
     * @param key       密钥前缀，解密时会在其后追加固定后缀
     * @return          解密后的字符串
     */
    public static String decryptThreeDESECB(String encryStr, String key)throws Exception{
        Base64Decoder base64decoder = new Base64Decoder();
        byte[] b1 = base64decoder.decodeBuffer(encryStr);
        // The appended suffix lengthens the key, so a shorter prefix can still reach 24 bytes.
        DESedeKeySpec dks = new DESedeKeySpec((key + "pamtsbW5vcHFy").getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
        SecretKey securekey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, securekey);
        byte[] b = cipher.doFinal(b1);
        return new String(b);
    }

}
