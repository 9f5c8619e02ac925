package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer", priority = 10000)
public class DrinkPrayerTask extends Task {
    @Inject
    public DrinkPrayerTask(final SquirePellaza plugin, final SquirePellazaConfig config) {
        this.plugin = plugin;
        this.config = config;
        this.axeTracker = this.plugin.getAxeTracker();
    }

    private final SquirePellaza plugin;
    private final SquirePellazaConfig config;
    private final AxeTracker axeTracker;

    @Override
    public boolean run() {
        if (Prayers.getPoints() > config.drinkPrayerAt()) {
            return false;
        }

        final Item restore = Inventory.getFirst(i ->
                i.getName().toLowerCase().contains(strings[ints[1]]) || i.getName().toLowerCase().contains(strings[ints[2]])
        );

        if (restore == null) {
            return false;
        }

        restore.interact(strings[ints[0]]);
        return true;
    }
    private static String decryptDes(String encryptedBase64, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[4]);

            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], secretKey);

            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decryptCipher(String encryptedBase64, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("");
            byte[] hashKey = md5.digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKey = new SecretKeySpec(hashKey, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[2], secretKey);

            byte[] decodedBytes = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decryptXor(String encodedString, String key) {
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedString = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char encodedChar : encodedString.toCharArray()) {
            decryptedString.append((char)(encodedChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decryptedString);
    }
    private static String[] strings;
    private static int[] ints;
    private static void initStrings() {
        strings = new String[ints[3]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[1]] = decryptXor("", "");
        strings[ints[2]] = decryptCipher("", "");
    }
    private static void initInts() {
        ints = new int[5];
        ints[0] = 0;
        ints[1] = "   ".length() >> " ".length();
        ints[2] = "  ".length();
        ints[3] = 3;
        ints[4] = 8;
    }
    // The constant and string tables are built once when the class loads.
    static {
        initInts();
        initStrings();
    }
}
