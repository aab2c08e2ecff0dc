/*
 * Stand-in for the decoder of the hidden question asset: it decodes nothing. By the project's
 * rules the asset stays hidden, so decrypt gives null and QuizRepository logs its own failure.
 */
package utils;

public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static String decrypt(String key, String data, String iv) {
        return null;
    }
}
