package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 10000)
public class EatFoodTask extends PellazaAttackTask {
    @Inject
    protected EatFoodTask(final SquirePellaza plugin,
                          final SquirePellazaConfig config,
                          final AxeTracker axeTracker,
                          final AttackDelayTracker attackDelayTracker,
                          final Client client) {
        super(plugin, config, axeTracker, attackDelayTracker, client);
    }

    @Override
    public boolean performAttack() {
        if (isNonZero(config.earlyBank() ? 1 : 0) && isAtMost(Inventory.getCount(i -> i.hasAction(strings[ints[2]])), ints[0])) {
            plugin.setShouldBank(ints[0] != 0);
            return ints[1] != 0;
        }

        if (isGreater(Combat.getCurrentHealth(), config.eatAt())) {
            return ints[1] != 0;
        }

        final Item food = Inventory.getFirst(i -> i.hasAction(strings[ints[3]]));
        if (isNull(food)) {
            Log.error(strings[ints[1]]);
            plugin.setShouldBank(ints[0] != 0);
            return ints[1] != 0;
        }

        food.interact(strings[ints[0]]);
        sleep(ints[2]);

        return ints[0] != 0;
    }

    private static String[] strings;
    private static int[] ints;

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[1]] = decryptWithKey("", "");
        strings[ints[0]] = decryptWithKey("", "");
        strings[ints[3]] = decryptWithKey("", "");
        strings[ints[2]] = decryptWithKey("", "");
    }

    private static boolean isGreater(int b, int t) {
        return b > t;
    }

    private static void initInts() {
        ints = new int[5];
        ints[0] = (" ".length() ^ (0x64 ^ 0x6c)) & (21 + 133 - 33 + 95 ^ 84 + 149 - 208 + 109 ^ -" ".length());
        ints[1] = 0;
        ints[2] = 3;
        ints[3] = " ".length() << " ".length() - " ".length() + " ".length();
        ints[4] = 4;
    }

    // The constant and string tables are built once when the class loads.
    static {
        initInts();
        initStrings();
    }

    private static boolean isAtMost(int i, int i1) {
        return i <= i1;
    }

    private static String decryptWithKey(String encryptedBase64, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("");
            byte[] hashKey = md5.digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKey = new SecretKeySpec(hashKey, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[3], secretKey);

            byte[] decodedBytes = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }
}
