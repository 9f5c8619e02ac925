package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.junit.jupiter.api.Test;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import pellaza.tasks.AttackBossTask;
import pellaza.tasks.ClickSporesTask;
import pellaza.tasks.DrinkPrayerTask;
import pellaza.tasks.LootingTask;
import pellaza.tasks.PrayerFlickTask;
import pellaza.tasks.StartFightTask;
import pellaza.tasks.StringCrypt;
import pellaza.tasks.UseThrallTask;

class FightTest extends PluginTest {

    @Test
    void startsTheFightWithEnoughFood() throws Exception {
        fight(false);
        Item[] food = new Item[4];
        Arrays.fill(food, new Item(385, "Shark", 1, (String) hidden(StartFightTask.class, "strings", 2)));
        carry(food);
        player.setInteracting(new NPC(1, null, ANCHOR.dx(-1), 1));
        start();
        assertTrue(tick().contains("NPC " + bossName() + ": " + hidden(StartFightTask.class, "strings", 1)));
        assertEquals("Start Fight", plugin.getManager().getCurrentTask());
    }

    @Test
    void attacksFromTheFightTilesInMeleeRangeUnlessAlreadyAttacking() throws Exception {
        NPC boss = fight(true);
        start();
        assertEquals(List.of("NPC " + bossName() + ": " + hidden(AttackBossTask.class, "stringConstants", 1)), tick());
        assertEquals("Attack Boss", plugin.getManager().getCurrentTask());

        player.setInteracting(boss);
        assertEquals(List.of(), tick());
        player.setInteracting(null);
        player.setWorldLocation(NORTH);
        assertEquals(List.of(), tick());
    }

    @Test
    void clicksUpToTwoVisibleSpores() throws Exception {
        fight(true);
        int base = (int) hidden(ClickSporesTask.class, "widgetBaseId", 0);
        client.addWidget(new Widget(base, true));
        client.addWidget(new Widget(base - 1, false));
        client.addWidget(new Widget(base - 2, true));
        client.addWidget(new Widget(base - 5, true));
        start();
        List<String> actions = tick();
        assertEquals(2, actions.size());
        assertTrue(actions.stream().allMatch(a -> a.endsWith(": " + hidden(ClickSporesTask.class, "stringConstants", 0))));
        assertFalse(actions.stream().anyMatch(a -> a.startsWith("Widget " + (base - 1))));
        assertEquals("Clicking Spores", plugin.getManager().getCurrentTask());
    }

    @Test
    void swapsToSpecGearAndTurnsTheSpecialAttackOn() throws Exception {
        specWorld();
        start();
        assertTrue(tick().containsAll(List.of("Equip Armadyl godsword", "Toggle special attack")));
        assertEquals(1, client.getVarpValue(301));
        assertFalse(tick().contains("Toggle special attack"));
    }

    @Test
    void specNeedsEnergyTheBossHealthBoundsAndASpecialWeapon() throws Exception {
        specWorld();
        client.setVarp(300, 400);
        start();
        assertFalse(tick().contains("Toggle special attack"));

        client.setVarp(300, 1000);
        client.setVarbit(6099, 101);
        assertFalse(tick().contains("Toggle special attack"));
        client.setVarbit(6099, 39);
        assertFalse(tick().contains("Toggle special attack"));
        client.setVarbit(6099, 40);
        assertTrue(tick().contains("Toggle special attack"));

        // spent: the loadout's weapon goes back on
        client.setVarp(300, 0);
        assertTrue(tick().contains("Equip Abyssal whip"));

        client.setVarp(300, 1000);
        client.setVarp(301, 0);
        client.setEnum(906, new EnumComposition(Map.of(4151, 500)));
        assertFalse(tick().stream().anyMatch(a -> a.startsWith("Equip") || a.startsWith("Toggle special")));
    }

    private void specWorld() {
        fight(true);
        config("bankLoadout", new Selection("Melee", new BankLoadout(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4151)), Map.of())));
        config("specGear", new Selection("Spec", new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 11802))));
        client.setEnum(906, new EnumComposition(Map.of(11802, 500)));
        client.setVarp(300, 1000);
        client.setVarbit(6099, 80);
        client.getItemContainer(InventoryID.EQUIPMENT).getItems()[3] = new Item(4151, "Abyssal whip", 1);
        carry(new Item(11802, "Armadyl godsword", 1));
    }

    @Test
    void thrallIsNotRaisedWithoutItsNamedTarget() throws Exception {
        fight(true);
        client.setVarbit(4070, 3);
        client.getNpcs().add(new NPC(1, null, ANCHOR.dx(-1), 1));
        start();
        List<String> actions = tick();
        assertFalse(actions.contains("Resurrect thrall"));
        Task thrall = (Task) ((List<?>) read(TaskManager.class, plugin.getManager(), "tasks")).stream()
                .filter(UseThrallTask.class::isInstance).findFirst().orElseThrow();
        assertFalse(thrall.run());
        assertEquals("Attack Boss", plugin.getManager().getCurrentTask());
    }

    @Test
    void flicksPrayersAgainstTheComingAttack() throws Exception {
        fight(true);
        client.getTileObjects().add(new TileObject(StringCrypt.arenaObjectId, "Pillar", REFERENCE.dx(5)));
        NPC attacker = new NPC(1, (String) hidden(PrayerFlickTask.class, "string", 0), REFERENCE.dx(3), 1);
        attacker.setInteracting(player);
        client.getNpcs().add(attacker);
        start();
        tick();
        assertEquals(EnumSet.of(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN, Prayer.PROTECT_FROM_MELEE),
                client.getActivePrayers());

        client.setVarbit(3909, 8);
        client.getProjectiles().add(new Projectile(StringCrypt.rangedProjectileId, REFERENCE, 30));
        tick();
        assertEquals(EnumSet.of(Prayer.PIETY, Prayer.PROTECT_FROM_MISSILES), client.getActivePrayers());

        client.setPrayerPoints(0);
        client.getProjectiles().clear();
        tick();
        assertEquals(EnumSet.of(Prayer.PIETY, Prayer.PROTECT_FROM_MISSILES), client.getActivePrayers());

        attacker.setInteracting(null);
        tick();
        assertEquals(EnumSet.noneOf(Prayer.class), client.getActivePrayers());
    }

    @Test
    void drinksPrayerAtTheThreshold() throws Exception {
        fight(true);
        carry(new Item(2434, "Prayer potion(4)", 1));
        client.setPrayerPoints(21);
        start();
        String drink = "Item Prayer potion(4): " + hidden(DrinkPrayerTask.class, "strings", 0);
        assertFalse(tick().contains(drink));
        client.setPrayerPoints(20);
        assertTrue(tick().contains(drink));
    }

    @Test
    void drinksABoostOnceHalfOfItHasWornOff() throws Exception {
        fight(true);
        carry(new Item(12695, "Super combat potion(4)", 1));
        client.setStatBoost(50);
        start();
        assertFalse(tick().contains("Item Super combat potion(4): Drink"));
        client.setStatBoost(49);
        assertTrue(tick().contains("Item Super combat potion(4): Drink"));
    }

    @Test
    void staminaLookupByItsHiddenNameIsLoggedAndTheTickGoesOn() throws Exception {
        fight(true);
        carry(new Item(12625, "Stamina potion(4)", 1));
        client.setEnergy(5);
        start();
        List<String> actions = tick();
        assertFalse(actions.stream().anyMatch(a -> a.startsWith("Item Stamina")));
        assertEquals("Attack Boss", plugin.getManager().getCurrentTask());
    }

    @Test
    void turnsRunOnWithEnoughEnergy() throws Exception {
        client.setVarp(173, 0);
        client.setEnergy(9);
        start();
        assertFalse(tick().contains("Toggle run"));
        client.setEnergy(10);
        assertTrue(tick().contains("Toggle run"));
        assertEquals(1, client.getVarpValue(173));
    }

    @Test
    void picksUpTheDropAndEatsToMakeRoom() throws Exception {
        fight(true);
        String drop = StringCrypt.names.stream().filter(Objects::nonNull).findFirst().orElseThrow();
        client.getTileItems().add(new TileItem(drop, ANCHOR));
        start();
        assertEquals(List.of("Ground item " + drop + ": " + hidden(LootingTask.class, "string", 1)), tick());
        assertEquals("Looting", plugin.getManager().getCurrentTask());

        Item[] full = new Item[28];
        Arrays.fill(full, new Item(385, "Shark", 1, (String) hidden(LootingTask.class, "string", 2)));
        carry(full);
        assertEquals(List.of("Item Shark: " + hidden(LootingTask.class, "string", 0)), tick());
    }
}
