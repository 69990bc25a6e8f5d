package com.chat.security.ui;

import com.chat.base.config.WKConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The lock screen password as it is stored and sent: never the digits themselves.
 */
public class SecurityPwdUtils {
    private SecurityPwdUtils() {
    }

    /** SHA-256, as lower-case hex, of the PIN followed by the signed-in user's uid. */
    public static String digestWithUID(String numPwd) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((numPwd + WKConfig.getInstance().getUid()).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
