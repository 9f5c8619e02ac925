/*
 * Builds, once at class load, a table of 34 decoded strings and several integer ids, all exposed
 * through public static fields. The static block must call initConstants before initStrings, since
 * every array size and slot index comes from constants. initStrings then fills each slot through
 * one of three decoders, and the block copies the results into names and sets the id fields from
 * the remaining constants. The two cipher decoders print the stack trace and return null on any
 * exception, so a slot can hold null, while xorDecode catches nothing.
 */
package pellaza.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringCrypt
{

    /**
     * Holds one decoded value for each slot from 0 to 33 and is written only by initStrings.
     */
    private static String[] _decryptedStrings;
    /**
     * Lookup table for sizes, slot indices and ids: slots 3 to 36 hold 0 to 33, and slot 2 holds
     * the count 34.
     */
    private static int[] constants;

    static
    {
        initConstants();
        initStrings();
        // List.of gives an immutable two-element list of constants[0] and constants[1].
        indices = List.of(constants[0], constants[1]);

        // Sized 34 and filled slot by slot; since constants[3..36] are 0 to 33, each dictionary
        // entry ends up equal to the entry at the same index in _decryptedStrings.
        String[] dictionary = new String[constants[2]];
        dictionary[constants[3] ] = _decryptedStrings[constants[3] ]; 	dictionary[constants[4] ] = _decryptedStrings[constants[4] ]; 	dictionary[constants[5] ] = _decryptedStrings[constants[5] ]; 	dictionary[constants[6] ] = _decryptedStrings[constants[6] ]; 	dictionary[constants[7] ] = _decryptedStrings[constants[7] ]; 	dictionary[constants[8] ] = _decryptedStrings[constants[8] ]; 	dictionary[constants[9] ] = _decryptedStrings[constants[9] ]; 	dictionary[constants[10] ] = _decryptedStrings[constants[10] ];
        dictionary[constants[11] ] = _decryptedStrings[constants[11] ]; 	dictionary[constants[12] ] = _decryptedStrings[constants[12] ]; 	dictionary[constants[13] ] = _decryptedStrings[constants[13] ]; 	dictionary[constants[14] ] = _decryptedStrings[constants[14] ]; 	dictionary[constants[15] ] = _decryptedStrings[constants[15] ]; 	dictionary[constants[16] ] = _decryptedStrings[constants[16] ]; 	dictionary[constants[17] ] = _decryptedStrings[constants[17] ]; 	dictionary[constants[18] ] = _decryptedStrings[constants[18] ];
        dictionary[constants[19] ] = _decryptedStrings[constants[19] ]; 	dictionary[constants[20] ] = _decryptedStrings[constants[20] ]; 	dictionary[constants[21] ] = _decryptedStrings[constants[21] ]; 	dictionary[constants[22] ] = _decryptedStrings[constants[22] ]; 	dictionary[constants[23] ] = _decryptedStrings[constants[23] ]; 	dictionary[constants[24] ] = _decryptedStrings[constants[24] ]; 	dictionary[constants[25] ] = _decryptedStrings[constants[25] ]; 	dictionary[constants[26] ] = _decryptedStrings[constants[26] ];
        dictionary[constants[27] ] = _decryptedStrings[constants[27] ]; 	dictionary[constants[28] ] = _decryptedStrings[constants[28] ]; 	dictionary[constants[29] ] = _decryptedStrings[constants[29] ]; 	dictionary[constants[30] ] = _decryptedStrings[constants[30] ]; 	dictionary[constants[31] ] = _decryptedStrings[constants[31] ]; 	dictionary[constants[32] ] = _decryptedStrings[constants[32] ]; 	dictionary[constants[33] ] = _decryptedStrings[constants[33] ]; 	dictionary[constants[34] ] = _decryptedStrings[constants[34] ];
        dictionary[constants[35] ] = _decryptedStrings[constants[35] ]; 	dictionary[constants[36] ] = _decryptedStrings[constants[36] ];
        // Arrays.asList wraps dictionary as a fixed-size view: set writes through to the array,
        // while add or remove throws UnsupportedOperationException.
        names = Arrays.asList(dictionary);

        bossTileId = constants[37];
        rangedProjectileId = constants[38];
        arenaObjectId = constants[39];
        arenaObjectAltId = constants[40];

        // Same value as the first element of indices, 12225.
        axeNpcId = constants[0];
    }

    /**
     * These public fields sit below the static block, but because they have no initializers they
     * keep the values the block assigned; any class may still overwrite them.
     */
    public static int arenaObjectAltId;
    public static int rangedProjectileId;
    public static int bossTileId;


    public static List<Integer> indices;
    public static List<String> names;
    public static int arenaObjectId;
    public static int axeNpcId;


    private static boolean isLessThan(int a1, int a2)
    {
        return a1 < a2;
    }

    private static void initConstants() {
        // The 41 slots cover every index read here, 0 through 40.
        constants = new int[41];
        constants[0] = 12225;
        constants[1] = 12227;
        constants[2] = 34;
        constants[3] = 0;
        // String lengths give slot 4 the value 1, slot 5 the value 2 and slot 6 the value 3.
        constants[4] = ((" ")).length();
        constants[5] = ("  ").length();
        constants[6] = ("   ").length();
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 6;
        constants[10] = 7;
        constants[11] = 8;
        constants[12] = 9;
        constants[13] = 10;
        constants[14] = 11;
        constants[15] = 12;
        constants[16] = 13;
        constants[17] = 14;
        constants[18] = 15;
        constants[19] = 16;
        constants[20] = 17;
        constants[21] = 18;
        constants[22] = 19;
        constants[23] = 20;
        constants[24] = 21;
        constants[25] = 22;
        constants[26] = 23;
        constants[27] = 24;
        constants[28] = 25;
        constants[29] = 26;
        constants[30] = 27;
        constants[31] = 28;
        constants[32] = 29;
        constants[33] = 30;
        constants[34] = 31;
        constants[35] = 32;
        constants[36] = 33;
        constants[37] = 48422;
        constants[38] = 2521;
        constants[39] = 47599;
        constants[40] = 26209;
    }

    /**
     * Hashes the key with the named digest and keeps the first 8 bytes (constants[11]) as a DES
     * key. It then Base64-decodes the data, decrypts it and reads the bytes as UTF-8.
     */
    private static String decryptDES(String data, String key) {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // (1 << 1) is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(((" ").length()) << 1, secretKeySpec);
            byte[] decryptedData = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedData, StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace(); }
        return null;
    }

    /**
     * Takes the same path as decryptDES, except that the whole digest becomes the key with no
     * truncation. The key and cipher algorithms come from the string arguments given to
     * SecretKeySpec and Cipher.getInstance.
     */
    private static String decryptWithDigest(String data, String key)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptedData = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedData, StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace(); }

        // Reached only after an exception, so callers get null rather than an error.
        return null;
    }

    /**
     * Base64-decodes the data to a UTF-8 string, then XORs each char with the key chars in turn,
     * wrapping around the key.
     */
    private static String xorDecode(String data, String key)
    {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyBs = key.toCharArray();
        int i = constants[3];
        for (char xorVal : data.toCharArray())
        {
            // i % keyBs.length cycles the key: with a 2-char key, data chars 0, 1, 2 and 3 use key
            // chars 0, 1, 0 and 1.
            builder.append((char) (xorVal ^ keyBs[i++ % keyBs.length]));
        }
        // Unlike the two cipher decoders, nothing is caught here, so a decoding error escapes from
        // the static initializer.
        return String.valueOf(builder);
    }

    /**
     * Allocates 34 slots and fills each of them, 0 to 33, in order, each through one decoder.
     */
    private static void initStrings() {
        _decryptedStrings = new String[constants[2]];
        _decryptedStrings[constants[3]] = decryptDES("", "");
        _decryptedStrings[constants[4]] = xorDecode("", "");
        _decryptedStrings[constants[5]] = xorDecode("", "");
        _decryptedStrings[constants[6]] = decryptWithDigest("", "");
        _decryptedStrings[constants[7]] = decryptDES("", "");
        _decryptedStrings[constants[8]] = decryptWithDigest("", "");
        _decryptedStrings[constants[9]] = decryptWithDigest("", "");
        _decryptedStrings[constants[10]] = decryptWithDigest("", "");
        _decryptedStrings[constants[11]] = decryptDES("", "");
        _decryptedStrings[constants[12]] = decryptDES("", "");
        _decryptedStrings[constants[13]] = decryptWithDigest("", "");
        _decryptedStrings[constants[14]] = decryptDES("", "");
        _decryptedStrings[constants[15]] = decryptDES("", "");
        _decryptedStrings[constants[16]] = xorDecode("", "");
        _decryptedStrings[constants[17]] = decryptWithDigest("", "");
        _decryptedStrings[constants[18]] = decryptDES("", "");
        _decryptedStrings[constants[19]] = decryptDES("", "");
        _decryptedStrings[constants[20]] = xorDecode("", "");
        _decryptedStrings[constants[21]] = decryptDES("", "");
        _decryptedStrings[constants[22]] = xorDecode("", "");
        _decryptedStrings[constants[23]] = decryptDES("", "");
        _decryptedStrings[constants[24]] = decryptDES("", "");
        _decryptedStrings[constants[25]] = decryptWithDigest("", "");
        _decryptedStrings[constants[26]] = decryptWithDigest("", "");
        _decryptedStrings[constants[27]] = xorDecode("", "");
        _decryptedStrings[constants[28]] = decryptDES("", "");
        _decryptedStrings[constants[29]] = decryptWithDigest("", "");
        _decryptedStrings[constants[30]] = decryptDES("", "");
        _decryptedStrings[constants[31]] = decryptWithDigest("", "");
        _decryptedStrings[constants[32]] = decryptDES("", "");
        _decryptedStrings[constants[33]] = xorDecode("", "");
        _decryptedStrings[constants[34]] = decryptDES("", "");
        _decryptedStrings[constants[35]] = decryptWithDigest("", "");
        _decryptedStrings[constants[36]] = xorDecode("", "");
    }
}
