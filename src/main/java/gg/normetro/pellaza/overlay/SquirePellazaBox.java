/*
 * Builds a bottom-left overlay panel that shows elapsed run time, a counter with its hourly rate,
 * the current task name, a status pair and a footer value, all read from the plugin on each
 * render. Its caption strings are produced once, in the static initializer, by three decoders: two
 * Base64-then-decrypt helpers and one Base64-then-XOR helper. Those decoders read the static
 * constants table, so that table must be filled before any label is built.
 */
package gg.normetro.pellaza.overlay;

import pellaza.tasks.AxeTracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SquirePellazaBox extends OverlayPanel {
    private final TaskManager taskManager;
    private AxeTracker axeTracker;
    private final SquirePellaza plugin;
    private final SquirePellazaConfig config;
    /**
     * Caption strings, indexed through the constants table and shared by every instance.
     */
    private static String[] labels;
    private static int[] constants;

    /**
     * Scales a total to a one-hour rate, e.g. 50 over 30 minutes is 50 * 3600000 / 1800000 = 100;
     * the result is truncated to int, then widened to long.
     */
    public long perHour(int total)
    {
        Duration timeSinceStart = Duration.between(plugin.getStarted(), Instant.now());
        // A zero elapsed time returns 0 instead of dividing by zero.
        if(!timeSinceStart.isZero())
        {
            return (int) ((double) total * Duration.ofHours(1).toMillis() / timeSinceStart.toMillis());
        }
        return 0;
    }

    static
    {
    // Constants come first because initLabels sizes its array from them and the decoders index
    // with them.
    initConstants();
    initLabels();
    }

    @Inject
    public SquirePellazaBox(SquirePellaza plugin, SquirePellazaConfig config, AxeTracker axeTracker)
    {
        this.plugin = plugin;
        // The task manager is fetched once here, so render keeps using the instance the plugin
        // held at construction.
        this.taskManager = plugin.getManager();
        this.config = config;
        this.axeTracker = axeTracker;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }
    /**
     * Same hourly scaling as perHour but keeps the fraction, e.g. 5 over 2 hours gives 2.5.
     */
    public double perHourRate(int amt)
    {
        Duration timeSinceStart = Duration.between(plugin.getStarted(), Instant.now());
        if(!timeSinceStart.isZero())
        {
            return ((double)amt * Duration.ofHours(1).toMillis() / timeSinceStart.toMillis());
        }
        return 0;
    }
    /**
     * Index 0 is the border inset, 2 and 3 sum to the panel width, and 5 (value 2) is the Cipher
     * decrypt mode; the remaining small values serve as array indices.
     */
    private static void initConstants() {
    constants = new int[11];
    constants[0] = 10;
    constants[1] = 0;
    constants[2] = 193;
    constants[3] = 20;
    constants[4] = 1;
    constants[5] = 1 + 1;
    constants[6] = 3;
    constants[7] = 4;
    constants[8] = 5;
    constants[9] = 6;
    constants[10] = (96 - 29 + 74 + 1 ^ 64 - 11 + 83 + 40) & (54 - 35 + 180 - 1 ^ 198 - 126 + 56 + 15);
    }

    private static void initLabels() {
    // Six slots, 0 through 5; slot 3 is later used as a format string taking an int count and a
    // double rate.
    labels = new String[constants[9]];
    labels[constants[1]] = decryptCipher("", "");
    labels[constants[4]] = decryptDes("", "");
    labels[constants[5]] = decryptCipher("", "");
    labels[constants[6]] = decryptDes("", "");
    labels[constants[7]] = decryptDes("", "");
    labels[constants[8]] = decodeXor("", "");
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        if(plugin.isPaintDisabled())
        {
            // Returning null draws nothing while the plugin has painting turned off.
            return null;
        }
        panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(labels[constants[1]])
                .build());
        // Width is 193 + 20 = 213 pixels; a height of 0 lets the content decide the height.
        panelComponent.setPreferredSize(new Dimension(constants[2] + constants[3], constants[1]));
        // Duration
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[4]])
                .right(Time.format(duration))
                .build());
        int count = plugin.getCounter();
        double p = perHourRate(count);
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[5]])
                .right(String.format(labels[constants[6]], count, p))
                .build());
        // Current task
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[7]])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .right(plugin.getStatusValue() + "")
                .left(plugin.getStatusLabel() + "")
                .build());


        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[8]])
                .right(String.valueOf(plugin.getFooterValue()))
                .build());

        // The parent panel lays out the children added above and returns the final size.
        return super.render(graphics);
    }
    /**
     * Hashes the key string into the AES-style key bytes, Base64-decodes the value and decrypts it
     * in mode 2; any failure prints the stack trace and yields null, leaving that label null.
     */
    private static String decryptCipher(String value, String key) {
        try {
            final SecretKeySpec secretKey =
                    new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");

            final Cipher cipher = Cipher.getInstance("");

            cipher.init(constants[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(value.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like decryptCipher but for DES: Arrays.copyOf cuts or zero-pads the digest to the length in
     * constants[10] before building the key.
     */
    private static String decryptDes(String value, String key) {
        try {
            final SecretKeySpec secretKey =
                    new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[10]),
                            "DES");

            final Cipher cipher = Cipher.getInstance("DES");

            cipher.init(constants[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(value.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Base64-decodes the value, then XORs each character with the key characters in turn.
     */
    private static String decodeXor(String value, String key) {
        value =
                new String(Base64.getDecoder()
                        .decode(value.getBytes(StandardCharsets.UTF_8)),
                        StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keys = key.toCharArray();
        int idx = constants[1];
        for (final char ch : value.toCharArray()) {
            // The index wraps with the modulo, so with a 3-character key the characters use key
            // positions 0, 1, 2, 0, 1, and so on.
            builder.append((char) (ch ^ keys[idx++ % keys.length]));
        }
        return String.valueOf(builder);
    }
}
