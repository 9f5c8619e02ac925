package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attack Boss", blocking = true, priority = 4000)
public class AttackBossTask extends PellazaAttackTask {

    private static int widgetBaseId;
    private List<Widget> widgetList = new ArrayList<>();

    @Inject
    protected AttackBossTask(SquirePellaza pellaza, SquirePellazaConfig config, AxeTracker axeTracker,
                             AttackDelayTracker attackDelayTracker, Client client) {
        super(pellaza, config, axeTracker, attackDelayTracker, client);
    }

    @Override
    public boolean performAttack() {

        var notInCombat = isZero(this.inCombat ? 1 : 0);
        if (notInCombat) {
            return false;
        }
        var notInFight = isZero(localPlayer.getWorldLocation().equals(anchorTile) ? 1 : 0) &&
                isZero(localPlayer.getWorldLocation().equals(northTile) ? 1 : 0) &&
                isZero(localPlayer.getWorldLocation().equals(southTile) ? 1 : 0);
        if (notInFight) {
            return false;
        }
        var interacting = Players.getLocal().getInteracting();
        var isAttackingTarget = (isNotNull(interacting))
                && isNonZero(interacting.hasAction(action -> stringConstants[0].equals(action)) ? 1 : 0);
        if (isNonZero(isAttackingTarget ? 1 : 0)) {
            return false;
        }
        if (isNonZero(target.getWorldArea().getMeleeTiles(client).contains(localPlayer.getWorldLocation()) ? 1 : 0)) {
            target.interact(stringConstants[1]);
            return true;
        }

        return false;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    static {
        AttackBossTask.initIntConstants();
        AttackBossTask.initStrings();
        AttackBossTask.widgetBaseId = AttackBossTask.intConstants[2];
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        AttackBossTask.intConstants[0] = (220 ^ 158) & (246 ^ 180 ^ -" ".length());
        AttackBossTask.intConstants[1] = " ".length();
        AttackBossTask.intConstants[2] = -(~0x6018 & 0x6cbd) & (~0x7240 & 0x3417eef);
        AttackBossTask.intConstants[3] = "  ".length();
        AttackBossTask.intConstants[4] = 175 ^ 167;
    }

    private static void initStrings() {
        stringConstants = new String[AttackBossTask.intConstants[3]];
        AttackBossTask.stringConstants[AttackBossTask.intConstants[0]] = decryptDes("4d9RcJczgsE=", "shvyr");
        AttackBossTask.stringConstants[AttackBossTask.intConstants[1]] = decryptBlowfish("VokuVUoDF/g=", "aPTgO");
    }

    private static String decryptBlowfish(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(AttackBossTask.intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), AttackBossTask.intConstants[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(AttackBossTask.intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static int[] intConstants;
    private static String[] stringConstants;

}
