package pellaza.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.pellaza.SquirePellaza;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class AxeTracker {
    /**
     * Filled once by the static initializer. An entry is null if its decryption failed, and
     * onChatMessage would then throw on contains(null).
     */
    private static String[] messages;

    static {
        // Decrypt the chat messages watched by onChatMessage
        initStrings();
    }

    final SquirePellaza plugin; // Main plugin instance
    final Client client;          // RuneLite client
    Set<Integer> trackedIds = new HashSet<>();
    List<Integer> spawnedAxes;    // Currently spawned axe types
    List<StatusBox> statusBoxes;  // Pending status boxes
    int phase;
    int lastChangeTick;

    @Inject
    public AxeTracker(SquirePellaza plugin, Client client) {
        statusBoxes = new ArrayList<>();
        spawnedAxes = new ArrayList<>();
        this.plugin = plugin;
        this.client = client;
    }

    public int getPhase() {
        return phase;
    }

    public int getLastChangeTick() {
        return lastChangeTick;
    }

    public Set<Integer> getTrackedIds() {
        return trackedIds;
    }

    /**
     * Returns the live list rather than a copy, so callers see and change the tracker's own state.
     */
    public List<StatusBox> getStatusBoxes() {
        return statusBoxes;
    }

    public List<Integer> getSpawnedAxes() {
        return spawnedAxes;
    }

    public int getBossHp() {
        return Vars.getBit(6099);
    }

    /**
     * Finds the nearest reference tile object used for axe direction detection.
     * Returns (0, 0, 0) when none is found.
     */
    private WorldPoint getReferencePoint() {
        TileObject o = TileObjects.getNearest(
                StringCrypt.bossTileId
        );

        if (o == null) return new WorldPoint(0, 0, 0);
        // The reference point is the nearest such object shifted by 2 east and 5 north. If no
        // object is found, (0, 0, 0) is returned, the offsets become the NPC's negated
        // coordinates, and getAxeType yields -1.
        return o.getWorldLocation().dx(2).dy(5);
    }

    /**
     * Resolves the axe type (1-8) from its offset to the reference tile.
     */
    private int getAxeType(int dx, int dy) {
        // Each offset must be one of 6, 1 or -4 on both axes. The centre pair (1, 1) and any other
        // pair map to -1. For example, a reference at (100, 200) and an NPC at (94, 194) give dx =
        // 6 and dy = 6, which is type 3.
        int axe0 = 6, axe1 = 1, axe2 = -4;

        if (dx == axe0) {
            if (dy == axe0) return 3;
            if (dy == axe1) return 2;
            if (dy == axe2) return 1;
        }

        if (dx == axe2) {
            if (dy == axe0) return 5;
            if (dy == axe1) return 6;
            if (dy == axe2) return 7;
        }

        if (dx == axe1) {
            if (dy == axe0) return 4;
            if (dy == axe2) return 8;
        }

        return -1; // Unknown or missing axe
    }

    /**
     * Called every tick. Converts the axes spawned since the last tick into status boxes,
     * depending on which axe types appeared together.
     */
    @Subscribe(priority = Integer.MIN_VALUE)
    public void onGameTick(GameTick event) {
        if (spawnedAxes.size() > 0) {
            System.out.println("Axes spawned: " + spawnedAxes); // Debug log
        }

        int tick = client.getTickCount();

        // Types 1-3 all have dx == 6. Their boxes fall due on the next tick.
        if (spawnedAxes.contains(2)) {
            if (spawnedAxes.contains(1) && spawnedAxes.contains(3)) {
                // Axes 2, 1 and 3
                statusBoxes.add(new StatusBox(tick + 1, 0, true));
            } else if (spawnedAxes.contains(1)) {
                // Axes 2 and 1
                statusBoxes.add(new StatusBox(tick + 1, 1, false));
            } else {
                // Axe 2 without axe 1
                statusBoxes.add(new StatusBox(tick + 1, 0, false));
            }
        }

        // Types 5-7 all have dx == -4. Their boxes fall due six ticks ahead rather than one.
        if (spawnedAxes.contains(6)) {
            if (spawnedAxes.contains(5) && spawnedAxes.contains(7)) {
                // Axes 6, 5 and 7
                statusBoxes.add(new StatusBox(tick + 6, 0, true));
            } else if (spawnedAxes.contains(5)) {
                // Axes 6 and 5
                statusBoxes.add(new StatusBox(tick + 6, 1, false));
            } else {
                // Axe 6 without axe 5
                statusBoxes.add(new StatusBox(tick + 6, 0, false));
            }
        }

        // Clearing here means each tick only evaluates the axes recorded since the previous tick.
        // Unknown types (-1) are dropped without producing a box.
        spawnedAxes.clear(); // Reset spawn tracking
    }

    /**
     * Records the type of each spawned axe NPC.
     */
    @Subscribe(priority = Integer.MAX_VALUE)
    public void onNpcSpawned(NpcSpawned event) {
        NPC npc = event.getNpc();

        if (npc.getId() == StringCrypt.axeNpcId) {
            WorldPoint ref = getReferencePoint();

            // The offset is the reference minus the NPC, so a positive dx means the NPC lies west
            // of the reference point.
            int dx = ref.getWorldX() - npc.getWorldX();
            int dy = ref.getWorldY() - npc.getWorldY();

            int axeType = getAxeType(dx, dy);
            spawnedAxes.add(axeType);
        }
    }

    /**
     * Resets the tracking state when one of the watched game messages appears.
     */
    @Subscribe(priority = Integer.MAX_VALUE)
    public void onChatMessage(ChatMessage event) {
        String msg = event.getMessage();
        if (event.getType() != ChatMessageType.GAMEMESSAGE &&
                event.getType() != ChatMessageType.SPAM) return;

        if (msg.contains(messages[0])) {
            reset();
            System.out.println(messages[1]);
            plugin.onStart();
        }

        // The two checks are independent, so a message containing both texts triggers both
        // branches, start first.
        if (msg.contains(messages[2])) {
            // The finished flag is set before reset() runs plugin.resetState().
            plugin.setFinished(true);
            reset();
        }
    }

    /**
     * Resets the plugin state and clears all tracked data.
     */
    public void reset() {
        plugin.resetState();
        trackedIds.clear();
        spawnedAxes.clear();
        statusBoxes.clear();
    }

    private static void initStrings() {

        messages = new String[3];
        messages[0] = decryptBlowfish("357wkkXKTFDGLu5XKfknyybTDWqfMlD4mTyaDPzd8NM=", "GvEYx");
        messages[1] = decryptDes("JyAjTITfULE5O8V8j2ATiQ==", "fySBU");
        messages[2] = decryptDes("gl+srx+BIqKNk3oPDGl7e7fDLmD+4JpY", "jdLfD");

    }

    private static String decryptBlowfish(String encoded, String password) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(password.getBytes(StandardCharsets.UTF_8));
            // The Blowfish key is the full 16-byte MD5 digest of the password. The cipher uses the
            // provider's default mode and padding.
            SecretKey key = new SecretKeySpec(digestOfPassword, "Blowfish");
            Cipher c = Cipher.getInstance("Blowfish");
            c.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptedBytes = c.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            result = new String(decryptedBytes, StandardCharsets.UTF_8);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Any failure in decoding or decryption yields null rather than an exception.
        return result;
    }

    private static String decryptDes(String encoded, String password) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(password.getBytes(StandardCharsets.UTF_8));
            // DES needs an 8-byte key, so only the first half of the 16-byte MD5 digest is kept.
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 8);

            SecretKey key = new SecretKeySpec(keyBytes, "DES");
            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptedBytes = c.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            result = new String(decryptedBytes, StandardCharsets.UTF_8);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
