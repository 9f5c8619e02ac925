/*
 * Decides when to use a special attack and swaps between a spec gear setup and the bank loadout
 * gear. performAttack needs three things: a chosen spec loadout other than string[0], enough
 * special energy for that setup's weapon, and a boss HP from the axe tracker between SPEC_MIN_HP
 * and the configured spec HP. If any is missing, it re-equips the bank loadout setup. The weapon
 * must also be a key of the cost enum, whose values give the energy cost. Once the setup is worn
 * and spec is not already on, it toggles spec and returns true, the only path that does.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 100000)
public class SpecGearTask extends PellazaAttackTask
{
    @Inject
    protected SpecGearTask(SquirePellaza pellaza, SquirePellazaConfig config, AxeTracker axeTracker, AttackDelayTracker attackDelayTracker, Client client)
    {
        super(pellaza, config, axeTracker, attackDelayTracker, client);
    }

    @Override
    public boolean performAttack()
    {
        String loadoutName = config.specGear().getSelected();
        // A null selection, or one equal to string[0], is treated as having no spec loadout.
        if (!SpecGearTask.isNotNull(loadoutName) || SpecGearTask.isNonZero(loadoutName.equals(string[0]) ? 1 : 0))
            return false;
        // Example with specHp 150: boss HP 100 and energy 60 against a cost of 50 passes. HP 30
        // fails the SPEC_MIN_HP floor and HP 200 exceeds specHp, and both of those switch back to
        // bank gear.
        if (!SpecGearTask.isAtLeast(CombatOptions.getSpecialAttackEnergy(), this.getSpecEnergyCost()) || !SpecGearTask.isAtMost(this.axeTracker.getBossHp(), this.config.specHp()) || SpecGearTask.isLess(this.axeTracker.getBossHp(), SPEC_MIN_HP))
        {
            switchToBankLoadoutGear();
            return false;
        }
        int weaponId = this.getSpecGearSetup().get(EquipmentInventorySlot.WEAPON);
        // Scans every key of the cost enum for the weapon id; the energy cost above is read before
        // this membership check runs.
        boolean isSpecWeapon = Arrays.stream(Static.getClient().getEnum(SPEC_COST_ENUM).getKeys()).anyMatch(key -> {
            return SpecGearTask.intsEqual(key, weaponId);
        });

        if (SpecGearTask.isZero(isSpecWeapon ? 1 : 0))
        {
            Log.warn(string[1]);
            return false;
        }

        // Swaps first so the setup is worn before spec is toggled below.
        if (SpecGearTask.isZero(this.getSpecGearSetup().isEquipped() ? 1 : 0))
        {
            this.getSpecGearSetup().swap();
        }

        // Skips the toggle when spec is already activated, returning false.
        if (SpecGearTask.isNonZero(CombatOptions.isSpecialAttackActivated() ? 1 : 0))
        {
            return false;
        }

        Combat.toggleSpec();
        return true;
    }


    private EquipmentSetup getSpecGearSetup()
    {
        return this.config.specGear().selected(EquipmentSetup.class);
    }

    private int getSpecEnergyCost()
    {
        int weaponId = this.getSpecGearSetup().get(EquipmentInventorySlot.WEAPON);
        // Uses integer division, so a stored 500 gives a cost of 50 and 555 gives 55.
        return Static.getClient().getEnum(SPEC_COST_ENUM).getIntValue(weaponId) / SPEC_COST_DIVISOR;
    }

    /**
     * Swaps only when the bank loadout's equipment is not already worn, so repeated calls do not
     * swap again.
     */
    private void switchToBankLoadoutGear()
    {
        EquipmentSetup setup = this.config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup();
        if (SpecGearTask.isZero(setup.isEquipped() ? 1 : 0))
            setup.swap();
    }


    /**
     * Index 0 holds the loadout name treated as none and index 1 the warning logged for a non-spec
     * weapon; both are decrypted once when the class loads.
     */
    private static String[] string;
    // Enum of special attack weapons, valued with their energy cost scaled by ten
    private static final int SPEC_COST_ENUM = 906;
    private static final int SPEC_COST_DIVISOR = 10;
    /**
     * Boss HP below this floor skips the spec even when it is within specHp.
     */
    private static final int SPEC_MIN_HP = 40;


    private static void initStrings() {
        string = new String[2];
        SpecGearTask.string[0] = SpecGearTask.xorDecrypt("", "");
        SpecGearTask.string[1] = SpecGearTask.blowfishDecrypt("", "frije");
    }

    /**
     * Same steps as the Blowfish helper in PrayerFlickTask: the key's digest is the key, the input
     * is Base64-decoded and then decrypted, and any exception gives null.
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

    private static boolean isNotNull(Object value) {
        if (value != null) {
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

    private static boolean isAtLeast(int left, int right) {
        if (left >= right) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isAtMost(int left, int right) {
        if (left <= right) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isLess(int left, int right) {
        if (left < right) {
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

    private static boolean intsEqual(int left, int right) {
        if (left == right) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each char with the key char at the same
     * index modulo the key length; with a 3-char key, the fifth char (index 4) uses key index 1.
     */
    private static String xorDecrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;

        // One pass over the decoded chars; keyIndex and i advance together, so the key cycles in
        // step with the input.
        while (SpecGearTask.isLess(i, length)) {
            char c = chars[i];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }

        return String.valueOf(builder);
    }

    static {
        initStrings();
    }
}
