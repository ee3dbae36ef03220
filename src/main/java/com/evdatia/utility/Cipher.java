/*
 * Turns a string into one Base64 text and back with a key the caller gives. Encrypt draws a fresh
 * random IV on each call, so encrypting the same text twice gives different output. Decrypt takes
 * the IV back from the first 16 bytes of the decoded payload.
 */
package com.evdatia.utility;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The user cache file's format: AES/CBC with a random IV put before the cipher text, all of it
 * Base64 encoded.
 */
public class Cipher {
    private static final String transformation = "AES/CBC/PKCS5Padding";
    /**
     * The AES block size. Every payload starts with exactly this many IV bytes.
     */
    private static final int ivLength = 16;

    public static String encrypt(String text, String key) throws Exception {
        byte[] iv = new byte[ivLength];
        new SecureRandom().nextBytes(iv);
        // PKCS5 pads the UTF-8 bytes up to the next multiple of 16: 5 bytes become 16, and 16
        // bytes become 32.
        byte[] encrypted = init(javax.crypto.Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes("UTF-8"));

        byte[] payload = new byte[ivLength + encrypted.length];
        System.arraycopy(iv, 0, payload, 0, ivLength);
        System.arraycopy(encrypted, 0, payload, ivLength, encrypted.length);
        // NO_WRAP keeps the text on one line. Decrypt decodes with the same flag.
        return Base64.encodeToString(payload, Base64.NO_WRAP);
    }

    public static String decrypt(String text, String key) throws Exception {
        byte[] payload = Base64.decode(text, Base64.NO_WRAP);
        // The whole payload goes in as the IV source, and init reads only its first 16 bytes.
        javax.crypto.Cipher cipher = init(javax.crypto.Cipher.DECRYPT_MODE, key, payload);
        // The cipher text starts after the IV. A 48-byte payload leaves 32 bytes to decrypt.
        return new String(cipher.doFinal(payload, ivLength, payload.length - ivLength), "UTF-8");
    }

    private static javax.crypto.Cipher init(int mode, String key, byte[] iv) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(transformation);
        // The key's UTF-8 bytes are the AES key, so its length chooses AES-128, 192 or 256 (16, 24
        // or 32 bytes). Any other length makes init throw.
        cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv, 0, ivLength));
        return cipher;
    }
}
