/*
 * Turns text into Base64 cipher text and back with one shared key. Every call builds its own
 * Cipher, so calls share no state.
 */
package common;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request codec of the citizen API: the request's seed is sent encoded and the login reply's
 * seed comes back encoded. AES/CBC/PKCS5Padding with the protocol key, Base64 text.
 */
public class CryptoHelper {

    static final byte[] PROTOCOL_KEY = "CitizenSvc#Seed1".getBytes(StandardCharsets.UTF_8);

    public String transform(Context context, String text, String mode) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Any mode other than exactly "ENCODE" decrypts.
            boolean encode = "ENCODE".equals(mode);
            cipher.init(encode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(PROTOCOL_KEY, "AES"), new IvParameterSpec(new byte[16]));
            if (encode) {
                return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            }
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            AppUtils.log("CryptoHelper " + mode + " failed: " + e);
            return null;
        }
    }
}
