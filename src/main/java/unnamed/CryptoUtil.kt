package unnamed

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts a response body that is not JSON: Base64 of AES/ECB/PKCS5Padding, whose 128-bit key is
 * the start of the SHA-256 of the key text.
 */
object CryptoUtil {
    fun decrypt(cipher: String, key: String): String {
        // SHA-256 gives 32 bytes; copyOf(16) keeps the first 16, an AES-128 key.
        val keyBytes = MessageDigest.getInstance("SHA-256").digest(key.toByteArray()).copyOf(16)
        val aes = Cipher.getInstance("AES/ECB/PKCS5Padding")
        aes.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"))
        // Whitespace around the Base64 is trimmed; a wrong key or corrupt text throws.
        return String(aes.doFinal(Base64.decode(cipher.trim(), Base64.DEFAULT)))
    }
}
