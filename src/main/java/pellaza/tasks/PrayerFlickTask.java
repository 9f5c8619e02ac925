/*
 * Flicks protection and combat-boost prayers during a boss fight while a specific arena object is
 * present. run looks for the boss NPC named string[0], checks that it is interacting with
 * something, and finds the nearest object with either arena id; if any of these is missing, every
 * prayer is switched off. With prayer points left, it flicks the list built by getFlickPrayers.
 * That list takes its boost prayers from a varbit and its protection prayer from the nearest
 * tracked projectile. run returns false on every path.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

/**
 * The priority value is one below Integer.MAX_VALUE.
 */
@TaskDesc(name = "Prayer Flicking", priority = 2147483646)
public class PrayerFlickTask extends Task
{
    /**
     * Builds a fresh list on each call, so the chosen protection prayer follows the projectile
     * state at that moment.
     */
    private List<Prayer> getFlickPrayers()
    {
        List<Prayer> prayers = new ArrayList<>();

        // Piety is not unlocked, so use the separate prayers instead
        if (PrayerFlickTask.isNotEqual(Static.getClient().getVarbitValue(3909), 8))
        {
            prayers.addAll(Arrays.asList(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN));
        }
        else
        {
            prayers.add(Prayer.PIETY);
        }

        Projectile proj = Projectiles.getNearest(StringCrypt.rangedProjectileId);
        // Protect from missiles applies only while the projectile is 1 to 59 cycles from landing.
        // For example, 30 picks missiles, while 0 or 60 falls through to protect from melee, as
        // does having no projectile at all.
        if (PrayerFlickTask.isNotNull(proj) && PrayerFlickTask.isLessThan(proj.getRemainingCycles(), 60)
            && PrayerFlickTask.isPositive(proj.getRemainingCycles()))
        {
            prayers.add(Prayer.PROTECT_FROM_MISSILES);
        }
        else
        {
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        }

        return prayers;
    }

    @Override
    public boolean run() {
        final TileObject northPillar = TileObjects.getNearest(StringCrypt.arenaObjectId, StringCrypt.arenaObjectAltId);
        final NPC boss = NPCs.getNearest(PrayerFlickTask.string[0]);
        if (!PrayerFlickTask.isNotNull(boss) || !PrayerFlickTask.isNotNull(boss.getInteracting()) || PrayerFlickTask.isNull(northPillar)) {
            // Clears any prayers left active by earlier flicks before giving up on this call.
            Prayers.disableAll();
            return false;
        }
        // With zero or negative points flicking is skipped, but unlike the branch above, prayers
        // are not disabled.
        if (PrayerFlickTask.isNotPositive(Prayers.getPoints())) {
            return false;
        }
        Prayers.flick(this.getFlickPrayers());
        // Always false, even after a flick was sent.
        return false;
    }


    /**
     * Holds the boss name, decrypted once when the class loads; it is null if decryption throws.
     */
    private static String[] string;

    private static void initStrings() {
        string = new String[1];
        PrayerFlickTask.string[0] = PrayerFlickTask.blowfishDecrypt("", "");
    }

    /**
     * Digests the key, uses the whole digest as a Blowfish key and decrypts the Base64 input to
     * UTF-8 text; on any exception it prints the trace and returns null.
     */
    private static String blowfishDecrypt(String encoded, String key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNotEqual(int left, int right) {
        if (left != right) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isNotNull(Object value) {
        if (value != null) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isLessThan(int left, int right) {
        if (left < right) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isPositive(int value) {
        if (value > 0) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isNull(Object value) {
        if (value == null) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isNotPositive(int value) {
        if (value <= 0) {
            return true;
        } else {
            return false;
        }
    }

    static {
        initStrings();
    }
}
