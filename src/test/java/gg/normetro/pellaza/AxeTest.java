package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.events.InteractingChanged;
import net.runelite.api.events.NpcSpawned;
import net.runelite.http.api.item.ItemEquipmentStats;
import net.runelite.http.api.item.ItemStats;
import pellaza.tasks.StringCrypt;

class AxeTest extends PluginTest {
    // each axe type's offset from the reference point, 2 east and 5 north of the reference object
    static final int[] T1 = {6, -4}, T2 = {6, 1}, T3 = {6, 6}, T4 = {1, 6}, T5 = {-4, 6}, T6 = {-4, 1}, T7 = {-4, -4}, T8 = {1, -4};

    void axes(int[]... offsets) {
        for (int[] offset : offsets) {
            eventBus.post(new NpcSpawned(new NPC(StringCrypt.axeNpcId, "Axe", REFERENCE.dx(2 - offset[0]).dy(5 - offset[1]), 1)));
        }
    }

    /** The boxes that the axes give on the next tick: ticks until due, north (0) or south (1), active. */
    List<String> boxes(int[]... offsets) {
        plugin.getAxeTracker().getStatusBoxes().clear();
        axes(offsets);
        tick();
        return plugin.getAxeTracker().getStatusBoxes().stream()
                .map(b -> (b.getDueTick() - client.getTickCount()) + "," + b.getSide() + "," + b.isActive())
                .collect(Collectors.toList());
    }

    @Test
    void dodgesTheAxesWhenTheyFallDue() throws Exception {
        fight(true);
        start();
        axes(T2, T1);
        tick();
        assertEquals(List.of("Step to " + SOUTH), tick());
        assertEquals("Dodging Axe", plugin.getManager().getCurrentTask());
    }

    @Test
    void eachSetOfAxesGivesItsStatusBox() throws Exception {
        client.getTileObjects().add(new TileObject(StringCrypt.bossTileId, "Reference", REFERENCE));
        start();
        assertEquals(List.of("1,0,true"), boxes(T2, T1, T3));
        assertEquals(List.of("1,1,false"), boxes(T1, T2));
        assertEquals(List.of("1,0,false"), boxes(T2, T3));
        assertEquals(List.of("6,0,true"), boxes(T6, T5, T7));
        assertEquals(List.of("6,1,false"), boxes(T5, T6));
        assertEquals(List.of("6,0,false"), boxes(T6));
        assertEquals(List.of("1,0,false", "6,1,false"), boxes(T2, T6, T5));
        assertEquals(List.of(), boxes(T1, T3, T4, T5, T7, T8, new int[]{1, 1}));

        client.getTileObjects().clear();
        assertEquals(List.of(), boxes(T2));
    }

    @Test
    void dodgesNorthStaysOutWhileActiveAndComesBackForTheNextAttack() throws Exception {
        fight(true);
        start();
        axes(T2, T1, T3);
        tick();
        assertEquals(List.of("Step to " + NORTH), tick());
        player.setWorldLocation(NORTH);
        assertEquals(List.of("Step to " + ANCHOR), tick());

        player.setWorldLocation(ANCHOR);
        tick();
        axes(T2);
        tick();
        assertEquals(List.of("Step to " + NORTH), tick());
        player.setWorldLocation(NORTH);
        assertEquals(List.of(), tick());

        wield(4151, 4);
        player.setAnimation(1658);
        assertEquals(List.of("Step to " + ANCHOR), tick());
    }

    @Test
    void overdueAxesAreDropped() throws Exception {
        fight(true);
        start();
        axes(T2);
        tick();
        plugin.getAxeTracker().getStatusBoxes().get(0).setDueTick(client.getTickCount());
        assertTrue(tick().stream().noneMatch(a -> a.startsWith("Step")));
        assertEquals(List.of(), plugin.getAxeTracker().getStatusBoxes());
    }

    @Test
    void attackTimerCountsFromTheEquippedWeapon() throws Exception {
        wield(4151, 4);
        player.setAnimation(1658);
        start();
        tick();
        assertEquals(4, plugin.getStatusValue());
        player.setAnimation(-1);
        tick();
        assertEquals(3, plugin.getStatusValue());
    }

    @Test
    void attackDelayFollowsStyleAnimationAndTarget() throws Exception {
        wield(861, 5);
        client.setVarbit(357, 3);
        client.setVarp(43, 1);
        player.setAnimation(426);
        start();
        tick();
        assertEquals(4, plugin.getStatusValue(), "rapid shoots a tick sooner");

        client.setVarp(43, 0);
        for (int i = 0; i < 4; i++) {
            tick();
        }
        assertEquals(5, plugin.getStatusValue(), "the next attack, accurate");

        player.setAnimation(808);
        for (int i = 0; i < 5; i++) {
            tick();
        }
        player.setAnimation(426);
        client.getItemContainer(InventoryID.EQUIPMENT).getItems()[3] = null;
        eventBus.post(new InteractingChanged(player, new NPC(1, "Target", ANCHOR, 1)));
        assertEquals(5, plugin.getStatusValue(), "an unknown weapon takes four ticks");
    }

    void wield(int id, int attackSpeed) {
        client.getItemContainer(InventoryID.EQUIPMENT).getItems()[3] = new Item(id, "Weapon", 1);
        client.setItemStats(id, new ItemStats(new ItemEquipmentStats(attackSpeed)));
    }
}
