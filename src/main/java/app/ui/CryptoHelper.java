/*
 * Encrypts and decrypts message bodies with AES in CBC mode, using a key and IV read from shared
 * preferences. The constructor builds the key specs and one Cipher. Encrypt and decrypt each
 * reinitialize that cipher, so one instance can switch between them. Outgoing text is space-padded
 * to whole 16-byte blocks, encrypted, then turned into Base64 with encode. Incoming bodies are
 * read as hex by toByte before decryption.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util.AppUtils;

public class CryptoHelper {
    public String iv;
    public String secretKey;
    public IvParameterSpec ivSpec;
    public SecretKeySpec keySpec;
    public Cipher cipher;

    public CryptoHelper(Context context) {
        SharedPreferences prefs = AppUtils.getPreferences(context);
        // Both preferences must already be saved; a missing one leaves the field null and the
        // getBytes call below throws a NullPointerException.
        iv = prefs.getString("sp_aes_iv", null);
        secretKey = prefs.getString("sp_aes_secret_key", null);

        // The bytes use the platform default charset; AES needs a 16-byte IV and a 16, 24 or
        // 32-byte key, or cipher.init fails later.
        ivSpec = new IvParameterSpec(iv.getBytes());
        keySpec = new SecretKeySpec(secretKey.getBytes(), "AES");

        try {
            // If the cipher is unavailable the exception is only printed and cipher stays null, so
            // encrypt and decrypt then throw inside their try blocks.
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public byte[] encrypt(String text) throws Exception {
        // Null or empty text returns an empty array without touching the cipher.
        if (text == null || text.length() == 0)
            return "".getBytes();

        try {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            // NoPadding accepts only whole 16-byte blocks, so spaces are appended: a 20-byte text
            // has remainder 4 and gains 12 spaces to reach 32, while an already aligned 16-byte
            // text gains a full 16.
            int remainder = text.getBytes().length % 16;
            int extraLength = 16 - remainder;

            for (int i = 0; i < extraLength; i++) {
                text += " ";
            }

            return cipher.doFinal(text.getBytes());
        } catch (Exception e) {
            throw new Exception("[encrypt] " + e.getMessage());
        }
    }

    public byte[] decrypt(String text) throws Exception {
        if (text == null || text.length() == 0)
            return "".getBytes();

        try {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            // The body is read as hex; any trailing padding spaces stay in the plaintext, which
            // the callers here remove with trim.
            return cipher.doFinal(toByte(text));
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }

    /** The text of an encrypted request body. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * Each byte becomes two lowercase hex digits; values below 0x10 get a leading zero, so 0x0a
     * becomes 0a rather than a.
     */
    public static String toHex(byte[] buf) {
        if (buf == null)
            return null;

        String strHex;
        StringBuilder sb = new StringBuilder();

        for (byte aBuf : buf) {
            if ((aBuf & 0xff) < 0x10) {
                sb.append("0");
            }

            sb.append(Integer.toHexString(aBuf & 0xff));
        }
        strHex = sb.toString();
        return strHex;
    }

    private static byte[] toByte(String hex) {
        byte[] bytes = null;

        // Input shorter than two characters returns null, and an odd final character is dropped
        // because the length is halved, so abc gives one byte 0xab.
        if (hex.length() >= 2) {
            bytes = new byte[hex.length() / 2];

            for (int i = 0; i < bytes.length; i++) {
                int index = i * 2;
                int value = Integer.parseInt(hex.substring(index, index + 2), 16);
                bytes[i] = (byte) value;
            }
        }

        return bytes;
    }
}
