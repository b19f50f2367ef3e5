/*
 * Builds and splits dot-joined key tuples and computes MD5 digests padded to 32 hex characters.
 * generateSignature and generateUserKeyMingle go through digest, which gives uppercase hex.
 * computeMd5Signature gives lowercase hex, so its output does not match digest's for the same
 * input.
 */
package scramble.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import scramble.Constants;

public class CreditUtils {

    public static String assembleGameUserCurrencyKeyTuple(String gameKey, String userKey, String currencyKey) {
        return gameKey + delimiter + userKey + delimiter + currencyKey;
    }

    public static String[] splitGameUserCurrencyKeyTuple(String gameUserCurrencyKeyTuple) {
        // The dot is escaped for the regex. "g.u.c" gives three parts; a key containing a dot
        // gives more; and String.split drops trailing empties, so "g.u." gives two.
        return gameUserCurrencyKeyTuple.split(delimiterRegex);
    }

    public static String generateSignature(String gameKey, String userKey, String currencyKey,
                                           String gameSecret, String timestamp) {
        String seedString = gameKey + ":" + userKey + ":" + currencyKey
                + ":" + gameSecret + ":" + timestamp;
        return digest(seedString);
    }

    private static String digest(String seedString) {
        MessageDigest lDigest = null;
        try {
            lDigest = MessageDigest.getInstance("MD5");

            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // on different platforms.
            lDigest.update(seedString.getBytes());
            BigInteger lHashInt = new BigInteger(1, lDigest.digest());
            // Signum 1 keeps the value non-negative, and %032X left-pads it with zeros to 32
            // uppercase hex digits.
            return String.format("%1$032X", lHashInt);

        } catch (NoSuchAlgorithmException lException) {
            throw new RuntimeException(lException);
        }
    }

    public static String generateUserKeyMingle(ArrayList<String> userKeyList) {
        // Starts from Constants.EMPTY_USER_KEY and appends the keys in list order, so the same
        // keys in a different order give a different digest.
        String userKeyConcatenation = Constants.EMPTY_USER_KEY;
        for (String userKey : userKeyList) {
            userKeyConcatenation += userKey;
        }

        return digest(userKeyConcatenation);

    }

    public static String computeMd5Signature(String seedString) {
        MessageDigest lDigest = null;
        try {
            lDigest = MessageDigest.getInstance("MD5");

            lDigest.update(seedString.getBytes());
            BigInteger lHashInt = new BigInteger(1, lDigest.digest());
            // toString(16) drops leading zeros, so the loop below pads the result back to 32
            // lowercase characters.
            String result = lHashInt.toString(16);

            while (result.length() < 32) { //40 for SHA-1
                result = "0" + result;
            }

            return result;

        } catch (NoSuchAlgorithmException lException) {
            throw new RuntimeException(lException);
        }
    }

    private static final String delimiter = ".";
    private static final String delimiterRegex = "\\" + delimiter;
}
