/*
 * Decrypts hex-encoded AES/CBC/PKCS5 ciphertext with the fixed key and IV, turning hex pairs into
 * bytes and the plaintext into a String; any failure is logged and returns null.
 */
package app.user.info;

import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
/*    1. 加密算法：AES-128-CBC
    2. 填充模式：PKCS5
    3. 字符集：UTF-8
    4. 密钥长度：16字符（128位）
    5. 输入：Hex*/

    public static final String AES_KEY = "YOUR_AES_KEY_16B";
    public static final String AES_IV =  "YOUR_AES_IV_16B_";

    public static String decryptHex(String hex) {
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // Two hex digits make one byte, so "0aff" gives 0x0a and 0xff; an odd last digit is
            // dropped, and null or one-character input leaves the array null, so the loop throws
            // and null is returned.
            byte[] encryptedBytes = hex == null || hex.length() < 2 ? null
                    : new byte[hex.length() / 2];
            for (int i = 0; i < encryptedBytes.length; i++) {
                encryptedBytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }

            byte[] decrypted = cipher.doFinal(encryptedBytes);
            // Decoded with the platform default charset, not the UTF-8 used for key and IV.
            return new String(decrypted);
        } catch (Exception e) {
            Log.d("user_ag","user_ag");
            return null;
        }
    }
}
