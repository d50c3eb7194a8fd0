/*
 * Stores strings, booleans, ints and longs in a private SharedPreferences file, with each key
 * replaced by the Base64 SHA-256 hash of the key and each value replaced by Base64 text of a
 * random IV followed by AES/CBC ciphertext. The AES key is the SHA-256 digest of the password.
 * Reads go through decrypt, which returns null when an entry is absent or unreadable, so each
 * typed getter falls back to its default. Writes go through Editor, which wraps the platform
 * editor and stores typed values as their String.valueOf text; nothing reaches the file until
 * commit.
 */
package secure.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * SharedPreferences file whose keys are stored hashed and whose values are stored
 * AES encrypted with a key derived from the given password.
 */
public class EncryptedPrefs {

    /**
     * With PKCS5 padding the ciphertext is always a whole number of 16-byte blocks, at least one
     * even for an empty string.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * CBC needs an IV of exactly one AES block, which is 16 bytes.
     */
    private static final int IV_LENGTH = 16;

    private final SharedPreferences preferences;
    /**
     * The key is fixed for the object's lifetime. Values written under one password do not decrypt
     * under another; the padding check usually fails, and the getters then return their defaults.
     */
    private final SecretKeySpec secretKey;

    /**
     * @param context  context used to open the preferences file
     * @param password password the encryption key is derived from
     * @param name     name of the preferences file
     */
    public EncryptedPrefs(Context context, String password, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A SHA-256 digest is 32 bytes, so the key is always AES-256 whatever the password length.
        secretKey = new SecretKeySpec(sha256(password), "AES");
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            // Every Java platform must provide SHA-256, so this unchecked exception only wraps an
            // unexpected failure.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hashing is deterministic, so a key always maps to the same 44-character stored name, but
     * stored names cannot be turned back into keys.
     */
    private static String hashKey(String key) {
        return Base64.encodeToString(sha256(key), Base64.NO_WRAP);
    }

    /**
     * A fresh IV per call makes two writes of the same value differ. Layout: 16 IV bytes, then
     * ciphertext. For example, "true" pads to 16 bytes, giving 32 bytes, or 44 Base64 characters.
     */
    private String encrypt(String value) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] output = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, output, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, output, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(output, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the decrypted value, or null when there is none or it can't be decrypted
     */
    private String decrypt(String key) {
        String stored = preferences.getString(hashKey(key), null);
        if (stored == null) {
            return null;
        }
        try {
            // Malformed Base64 throws IllegalArgumentException, which the catch below turns into
            // null.
            byte[] input = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // A decoded input shorter than 16 bytes makes this spec throw
            // IllegalArgumentException, which also ends in null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(input, 0, IV_LENGTH));
            // A wrong key or damaged bytes usually raise BadPaddingException, a
            // GeneralSecurityException.
            byte[] decrypted = cipher.doFinal(input, IV_LENGTH, input.length - IV_LENGTH);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public String getString(String key, String defValue) {
        String value = decrypt(key);
        return value != null ? value : defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = decrypt(key);
        // parseBoolean never throws: only "true", in any case, reads as true, and any other stored
        // text reads as false.
        return value != null ? Boolean.parseBoolean(value) : defValue;
    }

    public int getInt(String key, int defValue) {
        String value = decrypt(key);
        try {
            // Text that does not fit an int falls back to the default. For example, "3000000000"
            // written by putLong throws NumberFormatException here.
            return value != null ? Integer.parseInt(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        String value = decrypt(key);
        try {
            return value != null ? Long.parseLong(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public Editor edit() {
        return new Editor(preferences.edit());
    }

    /**
     * Inner class, so it uses the outer key for encrypt and the same hashKey as the getters.
     */
    public class Editor {

        private final SharedPreferences.Editor editor;

        private Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        /**
         * A null value removes the hashed entry instead of storing ciphertext, so a later get
         * returns the caller's default.
         */
        private Editor put(String key, String value) {
            if (value == null) {
                editor.remove(hashKey(key));
            } else {
                editor.putString(hashKey(key), encrypt(value));
            }
            return this;
        }

        /**
         * Stores the value; a null value removes the key.
         */
        public Editor putString(String key, String value) {
            return put(key, value);
        }

        public Editor putBoolean(String key, boolean value) {
            // Stored as "true" or "false", which getBoolean parses back.
            return put(key, String.valueOf(value));
        }

        public Editor putInt(String key, int value) {
            return put(key, String.valueOf(value));
        }

        public Editor putLong(String key, long value) {
            return put(key, String.valueOf(value));
        }

        public Editor clear() {
            // On the platform editor, clear takes effect before this editor's puts at commit,
            // whatever the call order. It empties the whole file, including entries not written
            // through this class.
            editor.clear();
            return this;
        }

        public boolean commit() {
            // Writes synchronously and returns false if the write fails.
            return editor.commit();
        }
    }
}
