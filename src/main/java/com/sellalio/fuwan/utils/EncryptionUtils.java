/*
 * Hashes text, encoded as UTF-8, with MD5 or SHA-1 and returns the digest as lower-case hex: 32
 * characters for MD5, 40 for SHA-1.
 */
package com.sellalio.fuwan.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests as lower-case hex strings.
 */
public class EncryptionUtils {

    public static String MD5(String text) {
        return digest("MD5", text);
    }

    public static String encryptToSHA(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns a negative byte such as -1 into 255, so it prints as ff, and %02x
                // pads a value of 10 to 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both names are algorithms every Java platform must provide, so this branch is not
            // expected to run.
            throw new IllegalStateException(e);
        }
    }
}
