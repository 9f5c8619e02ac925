/*
 * Picks up ground loot while inside an instanced region and keeps inventory space for it. run
 * looks for the nearest tile item whose name is in StringCrypt.names. For ironman or group ironman
 * accounts it falls back to items whose name starts with string[3]. When the inventory is full it
 * uses the first item offering the string[2] action instead of looting, and if there is none it
 * flags the plugin as full. The four action and name strings are decrypted once by the static
 * initializer into the shared string array, before any run call.
 */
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
import net.runelite.api.TileItem;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Looting", blocking = true, priority = 50000)
public class LootingTask extends Task
{
    private final SquirePellazaConfig config;
    /**
     * Taken from the plugin at construction, so it is whichever tracker the plugin held at that
     * moment.
     */
    private AxeTracker axeTracker;
    private final SquirePellaza pellaza;

    /**
     * Shared by all instances and filled once by initStrings when the class loads; an entry stays
     * null if its decryption throws.
     */
    private static String[] string;

    @Inject
    public LootingTask(SquirePellaza pellaza, SquirePellazaConfig config)
    {
        this.config = config;
        this.pellaza = pellaza;
        this.axeTracker = pellaza.getAxeTracker();

    }
    private static void initStrings() {
        string = new String[4];
        LootingTask.string[0] = LootingTask.desDecrypt("", "");
        LootingTask.string[1] = LootingTask.desDecrypt("", "");
        LootingTask.string[2] = LootingTask.cipherDecrypt("", "");
        LootingTask.string[3] = LootingTask.desDecrypt("", "");
    }

    /**
     * Hashes the key with the named digest and keeps the first 8 bytes as the DES key, then
     * Base64-decodes and decrypts the input as UTF-8 text; any exception is printed and yields
     * null.
     */
    private static String desDecrypt(String encoded, String key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as desDecrypt, but the whole digest becomes the key and the cipher algorithm is
     * given by name rather than fixed to DES.
     */
    private static String cipherDecrypt(String encoded, String key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean run()
    {
        // Returns false outside an instanced region, so looting only happens inside one.
        if (LootingTask.isZero(Static.getClient().isInInstancedRegion() ? 1 : 0))
        {
            return false;
        }

        TileItem item = TileItems.getNearest((v) -> StringCrypt.names.contains(v.getName()));
        if (LootingTask.isNull(item))
        {
            // Accounts that are neither ironman nor group ironman stop here; only those two
            // account types fall back to the prefix match below.
            if (LootingTask.isZero(LocalPlayer.getAccountType().isIronman() ? 1 : 0)
                && LootingTask.isZero(LocalPlayer.getAccountType().isGroupIronman() ? 1 : 0))
            {
                return false;
            }

            item = TileItems.getNearest((i) -> i.getName().startsWith(LootingTask.string[3]));
            if (LootingTask.isNull(item)) {
                return false;
            }
        }

        // A full inventory takes priority: the task uses an item instead of picking anything up,
        // so the loot target found above is left for a later run.
        if (LootingTask.isNonZero(Inventory.isFull() ? 1 : 0)) {
            Item food = Inventory.getFirst(i -> i.hasAction(LootingTask.string[2]));
            if (LootingTask.isNull(food)) {
                // Tells the plugin there is no way to free space, then returns without acting.
                this.pellaza.setInventoryFull(true);
                return false;
            }
            food.interact(LootingTask.string[0]);
        } else {
            item.interact(LootingTask.string[1]);
        }
        // True only when one interaction was sent during this call.
        return true;
    }

    private static boolean isNull(Object value) {
        if (value == null) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isZero(int value) {
        if (value == 0) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isNonZero(int value) {
        if (value != 0) {
            return true;
        } else {
            return false;
        }
    }

    static {
        initStrings();
    }
}
