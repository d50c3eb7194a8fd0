package velvitro.reader.utils.crypto;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the resources of protected e-books (formats containing OCS/ENCRYPTED) on the fly.
 * Layout of an encrypted resource: a 16-byte IV followed by the AES/CBC/PKCS5Padding cipher text;
 * the AES-256 key is the SHA-256 digest of the reader key (UTF-8).
 */
public final class CacheProvider {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private CacheProvider() {
    }

    private static SecretKeySpec keyFor(char[] password) throws GeneralSecurityException {
        ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
        byte[] bytes = Arrays.copyOfRange(encoded.array(), encoded.position(), encoded.limit());
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        Arrays.fill(bytes, (byte) 0);
        return new SecretKeySpec(digest, "AES");
    }

    /**
     * @return the clear bytes, or the source unchanged when it is not an encrypted resource
     * (too short, or it does not decrypt with the key).
     */
    public static byte[] decrypt(byte[] source, char[] password) {
        if (source == null || password == null || source.length <= IV_LENGTH
                || (source.length - IV_LENGTH) % IV_LENGTH != 0) {
            return source;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyFor(password), new IvParameterSpec(source, 0, IV_LENGTH));
            return cipher.doFinal(source, IV_LENGTH, source.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            return source;
        }
    }
}
