package com.velralio.android.specialhouse.utils;

import android.util.Base64;

import com.dp.android.elong.Globals;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts values kept on the device (phone number, password) before they go into preferences.
 */
public class AESUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * A random key made once per install and kept in the app's private preferences, so it is not
     * in the package.
     */
    private static synchronized byte[] getKey() {
        PreferencesUtil prefs = PreferencesUtil.getInstance(Globals.getContext(), "youfang_userdata_key");
        String key = prefs.getString("key", null);
        if (key == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.putString("key", key);
        }
        return Base64.decode(key, Base64.NO_WRAP);
    }

    /**
     * AES of text, Base64-encoded; null and "" come back unchanged, and so does text when the
     * cipher fails.
     */
    public static String encryptAndEncoding(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getKey(), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }
}
