package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public abstract class PellazaAttackTask extends Task
{
    private static String[] stringTable;

    static { initConstants(); initStrings(); }
    private static String decryptString(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] kc = key.toCharArray();
        int ki = intTable[0];
        char[] ec = encoded.toCharArray();
        int n = ec.length, i2 = intTable[0];
        while (isLessThan(i2, n)) {
            char c = ec[i2];
            sb.append((char)(c ^ kc[ki % kc.length]));
            ki++; i2++;
        }
        return String.valueOf(sb);
    }

    private static int[] intTable; private static boolean isZero(int a) { return a == 0; } private static boolean isLessThan(int a, int b) { return a < b; }

    private static void initConstants() { intTable = new int[6]; intTable[0] = 0; intTable[1] = 1; intTable[2] = 2; intTable[3] = 5; intTable[4] = -5; intTable[5] = -intTable[2];
    }

    private static void initStrings() { stringTable = new String[intTable[1]]; stringTable[intTable[0]] = decryptString("", ""); }

    protected final SquirePellaza plugin;
    protected final SquirePellazaConfig config;
    protected final AxeTracker axeTracker;
    protected final AttackDelayTracker attackTimer;
    protected boolean inCombat;
    protected static WorldPoint objectTile;
    protected static WorldPoint southTile;
    protected static WorldPoint anchorTile;
    protected static WorldPoint northTile;
    protected NPC target;
    protected final Client client;
    protected Player localPlayer;
    private static boolean isNull(Object o) { return o == null; } private static boolean isNotNull(Object o) { return  o != null; }

    protected WorldPoint findNearestObjectTile()
    {
        TileObject obj = TileObjects.getNearest(StringCrypt.bossTileId);
        if (isNull(obj)) return new WorldPoint(intTable[0], intTable[0], intTable[0]);
        return obj.getWorldLocation().dx(intTable[2]).dy(intTable[3]);
    }

    protected WorldPoint computeSouthOffsetTile() { return objectTile.dx(intTable[4]); }

    protected WorldPoint computeAnchorOffsetTile() { return southTile.dx(intTable[1]).dy(intTable[2]); }

    protected WorldPoint computeNorthTile() { return southTile.dx(intTable[1]).dy(intTable[5]); }

    public abstract boolean performAttack();

    @Inject
    protected PellazaAttackTask(SquirePellaza plugin, SquirePellazaConfig config, AxeTracker axeTracker, AttackDelayTracker attackTimer, Client client)
    {
        this.plugin = plugin;
        this.config = config;
        this.axeTracker = axeTracker;
        this.attackTimer = attackTimer;
        this.client = client;
    }

    public boolean run()
    {
        if (isZero(client.isInInstancedRegion() ? 1 : 0))
            return intTable[0] != 0;
        objectTile = findNearestObjectTile();
        southTile = computeSouthOffsetTile();
        anchorTile = computeAnchorOffsetTile();
        northTile = computeNorthTile();
        localPlayer = Players.getLocal();
        if (isNull(localPlayer))
            return intTable[0] != 0;
        inCombat = intTable[0] != 0;
        target = NPCs.getNearest(stringTable[intTable[0]]);
        if (isNull(target))
            return intTable[0] != 0;
        // Either of these objects being present, or the NPC having a target, counts as combat
        TileObject push = TileObjects.getNearest(StringCrypt.arenaObjectId, StringCrypt.arenaObjectAltId);
        if (!isNull(push) || isNotNull(target.getInteracting()))
            inCombat = intTable[1] != 0;

        return this.performAttack();
    }
}
