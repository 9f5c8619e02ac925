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
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;

@TaskDesc(name = "Clicking Spores", blocking = true, priority = 6000)
public class ClickSporesTask extends PellazaAttackTask {
    private static int widgetBaseId;
    private List<Widget> widgetList = new ArrayList<>();

    @Inject
    protected ClickSporesTask(SquirePellaza pellaza, SquirePellazaConfig config, AxeTracker axeTracker,
                              AttackDelayTracker attackDelayTracker, Client client) {
        super(pellaza, config, axeTracker, attackDelayTracker, client);
    }

    @Override
    public boolean performAttack() {
        var visibleCount = ClickSporesTask.intConstants[0];
        widgetList.clear();

        for (int i = ClickSporesTask.intConstants[0]; isLessThan(i, ClickSporesTask.intConstants[1]); ++i) {
            final Widget widget = client.getWidget((ClickSporesTask.widgetBaseId - i));
            if (isNotNull(widget)) {
                if (isZero(widget.isVisible() ? 1 : 0)) {
                    continue;
                }
                ++visibleCount;
                widgetList.add(widget);
            }
        }
        if (isZero(visibleCount)) {
            return ClickSporesTask.intConstants[0] != 0;
        }

        Collections.shuffle(widgetList);
        for (int i = ClickSporesTask.intConstants[0]; isLessThan(i, ClickSporesTask.intConstants[2]); i++) {
            if (isZero(widgetList.size()))
                return intConstants[0] != 0;

            final Widget widget = widgetList.get(intConstants[0]);
            if (isNotNull(widget)) {
                if (isZero(widget.isVisible() ? 1 : 0)) continue;
                widget.interact(ClickSporesTask.stringConstants[0]);
                widgetList.remove(ClickSporesTask.intConstants[0]);
            }
        }

        return ClickSporesTask.intConstants[3] != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    static {
        ClickSporesTask.initIntConstants();
        ClickSporesTask.initStrings();
        ClickSporesTask.widgetBaseId = ClickSporesTask.intConstants[4];
    }

    private static void initIntConstants() {
        intConstants = new int[6];
        ClickSporesTask.intConstants[0] = (71 ^ 102) & (68 ^ 105 ^ -" ".length());
        ClickSporesTask.intConstants[1] = 187 ^ 189;
        ClickSporesTask.intConstants[2] = "  ".length();
        ClickSporesTask.intConstants[3] = " ".length();
        ClickSporesTask.intConstants[4] = -(~0x1008 & 0x39fd) & (~0x200 & 0x3412bff);
        ClickSporesTask.intConstants[5] = 63 ^ 55;
    }

    private static void initStrings() {
        stringConstants = new String[ClickSporesTask.intConstants[3]];
        ClickSporesTask.stringConstants[ClickSporesTask.intConstants[0]] = decryptDes("SNb0o5I/H+4=", "UqtEm");
    }


    private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), ClickSporesTask.intConstants[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ClickSporesTask.intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String[] stringConstants;
    private static int[] intConstants;

}
