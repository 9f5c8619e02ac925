package gg.normetro.pellaza;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import pellaza.tasks.AttackBossTask;
import pellaza.tasks.PellazaAttackTask;
import pellaza.tasks.StringCrypt;

/**
 * The host's part for the tests: a world, the plug-in loaded through the client's loader, and game ticks.
 */
abstract class PluginTest {
    static final WorldPoint REFERENCE = new WorldPoint(3240, 3240, 0);
    /**
     * ANCHOR is (3238, 3247), SOUTH (3237, 3245) and NORTH (3238, 3243), each a fixed offset from
     * REFERENCE.
     */
    static final WorldPoint ANCHOR = REFERENCE.dx(-2).dy(7);
    static final WorldPoint SOUTH = REFERENCE.dx(-3).dy(5);
    static final WorldPoint NORTH = REFERENCE.dx(-2).dy(3);

    final Client client = new Client();
    final Player player = new Player("Squire", new WorldPoint(3210, 3210, 0));
    PluginManager pluginManager;
    EventBus eventBus;
    SquirePellaza plugin;

    @BeforeEach
    void layOutWorld() {
        // With the scene base at (3200, 3200) the player stands on scene tile (10, 10), well
        // inside the 104-tile scene.
        client.setBase(3200, 3200);
        client.setLocalPlayer(player);
        client.setHealth(99);
        client.setPrayerPoints(99);
        client.setEnergy(100);
        client.setStatBoost(100);
        client.setVarp(173, 1);
        // A new loader for each test, built on this test's client; the event bus comes from its
        // injector so posts reach what the plug-in registers.
        pluginManager = new PluginManager(client);
        eventBus = pluginManager.getInjector().getInstance(EventBus.class);
    }

    @AfterEach
    void stopPlugin() throws Exception {
        // Still null when the test never called start().
        if (plugin != null) {
            pluginManager.stopPlugin(plugin);
        }
    }

    void start() throws Exception {
        plugin = pluginManager.startPlugin(SquirePellaza.class);
    }

    void config(String key, Object value) {
        pluginManager.getInjector().getInstance(ConfigManager.class).setConfiguration("squirepellaza", key, value);
    }

    /** Posts the next game tick and gives the actions the plug-in took in it. */
    List<String> tick() {
        // Marks where this tick's entries begin in the client's shared, ever-growing log.
        int from = client.getActions().size();
        client.setTickCount(client.getTickCount() + 1);
        eventBus.post(new GameTick());
        // Copied, because a subList view over the live log would throw
        // ConcurrentModificationException once a later tick appends to it.
        return new ArrayList<>(client.getActions().subList(from, client.getActions().size()));
    }

    /** The fight: an instance with the reference object and the boss, beside whom the player stands on the anchor tile. */
    NPC fight(boolean bossInCombat) {
        // Any non-null template puts the client in an instanced region, and world points read from
        // the scene then map onto this template.
        client.setInstanceTemplate(new WorldPoint(1088, 3392, 0));
        client.getTileObjects().add(new TileObject(StringCrypt.bossTileId, "Reference", REFERENCE));
        // The 5-by-5 boss covers (3239, 3245) to (3243, 3249), so the anchor tile (3238, 3247)
        // lies just west of its middle row, one of its melee tiles.
        NPC boss = new NPC(12214, bossName(), ANCHOR.dx(1).dy(-2), 5,
                (String) hidden(AttackBossTask.class, "stringConstants", 0), (String) hidden(AttackBossTask.class, "stringConstants", 1));
        client.getNpcs().add(boss);
        boss.setInteracting(bossInCombat ? player : null);
        player.setWorldLocation(ANCHOR);
        return boss;
    }

    static String bossName() {
        return (String) hidden(PellazaAttackTask.class, "stringTable", 0);
    }

    void carry(Item... items) {
        // Fills inventory slots from 0 in order and leaves later slots as they were; more than 28
        // items throws IndexOutOfBoundsException.
        System.arraycopy(items, 0, client.getItemContainer(InventoryID.INVENTORY).getItems(), 0, items.length);
    }

    /** A value the plug-in hides, as the running class holds it: tests never write one. */
    static Object hidden(Class<?> type, String field, int index) {
        Object table = read(type, null, field);
        // A non-array field is returned whole and the index is ignored.
        return table instanceof Object[] ? ((Object[]) table)[index] : table;
    }

    /**
     * Pass null as owner for a static field.
     */
    static Object read(Class<?> type, Object owner, String field) {
        try {
            // getDeclaredField finds only fields declared on type itself, not inherited ones.
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            // Wrapped so callers need not declare reflective exceptions; a misspelt field name
            // fails the test here.
            throw new IllegalStateException(e);
        }
    }
}
