package com.eldevan.hongniang.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes a stored password so the settings file does not hold it in plain text: AES with a key made
 * from the given key string, as hex.
 */
public class CyptoUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** data encoded with key; null or "" gives "". */
    public static String encode(String key, String data) {
        if (data == null || data.length() == 0) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The text that encode(key, ..) gave data for; "" when data is null, empty or not such a code. */
    public static String decode(String key, String data) {
        if (data == null || data.length() == 0 || data.length() % 2 != 0) {
            return "";
        }
        try {
            byte[] in = new byte[data.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), UTF8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "AES"));
        return cipher;
    }
}
