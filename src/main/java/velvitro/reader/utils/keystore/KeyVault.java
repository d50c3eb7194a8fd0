/*
 * Hands out secret values as char arrays, each read from a key store bundled in the app's assets.
 * The singleton loads the store once, on first use, and unlocks it with a passphrase built from a
 * raw resource. Each public getter then looks up a key by alias with that same passphrase and
 * turns its encoded bytes into chars. Lookup errors from the key store give an empty array instead
 * of an exception.
 */
package velvitro.reader.utils.keystore;

import android.content.res.AssetManager;

import es.velvitro.vodafone.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import velvitro.reader.base.view.App;

public class KeyVault {

    /**
     * Left null or unloaded when loadKeyStore fails, because its exceptions are swallowed.
     */
    private KeyStore keyStore;
    private static KeyVault instance;

    private KeyVault() {
        loadKeyStore();
    }

    /**
     * Creates the single instance lazily, and the constructor loads the key store.
     */
    public static KeyVault getInstance() {
        if (instance == null) {
            instance = new KeyVault();
        }
        return instance;
    }

    private char[] readResourceChars() {
        char[] passphrase;
        try {
            // The first byte sizes the buffer; a fresh stream is then read from the start
            byte[] passphrase2x = new byte[App.getAppContext().getResources().openRawResource(R.raw.background_example).read()];
            // One read may return fewer bytes than the buffer holds, so the char array is sized by
            // the count actually read.
            int read = App.getAppContext().getResources().openRawResource(R.raw.background_example).read(passphrase2x);
            passphrase = new char[read];
            for (int i = 0; i < read; i++) {
                // Each byte is cast straight to a char, so a negative byte widens into the high
                // range; for example, byte -1 becomes char 0xFFFF.
                passphrase[i] = (char) passphrase2x[i];
            }
        } catch (IOException e) {
            // On an I/O error the caller gets an empty passphrase rather than an exception.
            passphrase = new char[0];
        }
        return passphrase;
    }

    private char[] deriveKey(String license) {
        char[] passphrase = readResourceChars();
        char[] encryptionKey;
        try {
            // The entry is recovered with the same resource passphrase that unlocks the store, and
            // its encoded bytes are widened to chars as in readResourceChars.
            byte[] bytekey = keyStore.getKey(license, passphrase).getEncoded();
            encryptionKey = new char[bytekey.length];
            for (int i = 0; i < bytekey.length; i++) {
                encryptionKey[i] = (char) bytekey[i];
            }
        } catch (StackOverflowError | KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            encryptionKey = new char[0];
        }
        return encryptionKey;
    }

    private void loadKeyStore() {
        try {
            keyStore =  KeyStore.getInstance(KeyStore.getDefaultType());
            AssetManager assetManager = App.getAppContext().getAssets();
            InputStream fis = assetManager.open("default_values");
            keyStore.load(fis, readResourceChars());
        } catch (Exception e) { /* keystore not created */ }
    }

    /**
     * An exact package-name match picks the test alias here, while getReaderKey picks its test
     * alias for any package name that contains the test marker.
     */
    public char[] getQuanerelKey() {
        if(App.getAppContext().getPackageName().equals("es.velvitro.odilotest")) {
           return getQuanerelTestKey();
        }
        return deriveKey("quanerel");
    }

    public char[] getQuanerelTestKey() {
        return deriveKey("quanerel_test");
    }

    public char[] getPreferencesKey() {
        return deriveKey("preferences");
    }

    public char[] getReaderKey() {
        return deriveKey(App.getAppContext().getPackageName().contains("odilotest") ? "reader_test" : "reader");
    }

    public char[] getWaldoKeyHash() {
        return deriveKey("waldo_key_hash");
    }

    public char[] getZendeskAccountKey() {
        return deriveKey("zendesk_account");
    }
}
