/*
 * Encrypts a string with AES under a fixed built-in key and returns the result as Base64 text that
 * can be kept in preferences. Decryption is not part of this class.
 */
package com.velralio.android.specialhouse.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts values kept on the device (phone number, password) before they go into preferences.
 */
public class AESUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * The key bytes come from the UTF-8 encoding of a fixed string, and AES accepts only 16, 24 or
     * 32 bytes of key.
     */
    private static final byte[] KEY = "youfang.userdata".getBytes(UTF_8);

    /**
     * AES of text, Base64-encoded; null and "" come back unchanged, and so does text when the
     * cipher fails.
     */
    public static String encryptAndEncoding(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        try {
            // ECB uses no IV, so the same text always encrypts to the same Base64 string.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // NO_WRAP keeps the Base64 output on one line, with no line breaks added.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }
}
