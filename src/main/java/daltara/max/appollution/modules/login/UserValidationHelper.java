/*
 * Turns a string into Base64 of an IV followed by AES-GCM output, and turns that back into the
 * string. Both directions fetch the single key through getKey, which makes and saves the key on
 * first use. Every failure is caught and returned as null, so callers see null instead of an
 * exception.
 */
package daltara.max.appollution.modules.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import daltara.max.appollution.utils.LogUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the remembered credentials ("Basic <base64>") before LoginUtils stores them. AES-GCM
 * with a key made on first use and kept in the app's private preferences file
 * "UserValidationHelper"; the stored text is Base64 of IV + cipher text.
 */
public class UserValidationHelper {

    private static final String PREFS_NAME = "UserValidationHelper";
    private static final String KEY_NAME = "CredentialsKey";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * Every stored value starts with these 12 bytes of IV.
     */
    private static final int IV_LENGTH = 12;
    /**
     * doFinal appends a 16-byte tag to the cipher text, and decryption fails when the tag does not
     * match.
     */
    private static final int TAG_LENGTH_BITS = 128;

    private static UserValidationHelper instance;

    private UserValidationHelper() {
    }

    /**
     * The context is not stored; encrypt and decrypt take one on each call.
     */
    public static synchronized UserValidationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UserValidationHelper();
        }
        return instance;
    }

    /**
     * The encrypted text, or null when encryption fails.
     */
    public String encrypt(Context context, String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV is made on every call, because GCM must not reuse an IV under the
            // same key. As a result, the same text encrypts differently each time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(context), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // Example: "Basic abc" is 9 bytes. The tag brings it to 25 bytes and the IV to 37,
            // which Base64 turns into 52 characters.
            byte[] result = new byte[iv.length + cipherText.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(cipherText, 0, result, iv.length, cipherText.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (GeneralSecurityException | RuntimeException e) {
            LogUtil.e("encrypt failed: " + e);
            return null;
        }
    }

    /**
     * The plain text of a value made by encrypt, or null when it cannot be decrypted (other key,
     * damaged text).
     */
    public String decrypt(Context context, String encryptedText) {
        try {
            byte[] data = Base64.decode(encryptedText, Base64.NO_WRAP);
            // With nothing after the IV, there is no cipher text or tag to check.
            if (data.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(context), new GCMParameterSpec(TAG_LENGTH_BITS, data, 0, IV_LENGTH));
            // A wrong key or a changed byte raises AEADBadTagException, which is a
            // GeneralSecurityException, so the result is null.
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            LogUtil.e("decrypt failed: " + e);
            return null;
        }
    }

    /**
     * Static and synchronized, so two first calls cannot each generate and save a different key.
     */
    private static synchronized SecretKey getKey(Context context) throws GeneralSecurityException {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_NAME, null);
        if (stored != null) {
            return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(256);
        SecretKey key = keyGenerator.generateKey();
        // commit writes before it returns, so the key is stored before any text encrypted with it.
        // A 256-bit key is 32 bytes, which is 44 Base64 characters.
        prefs.edit().putString(KEY_NAME, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
        return key;
    }
}
