package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.junit.jupiter.api.Test;

import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import pellaza.tasks.EatFoodTask;
import pellaza.tasks.PathToBossTask;
import pellaza.tasks.StringCrypt;

class BankingTest extends PluginTest {
    static final String WALK_TO_BANK = "Walk to 2443,3083,0";
    static final String WALK_TO_BOSS = "Walk to 1117,3428,0";

    @Test
    void bankOnStartWalksToTheBank() throws Exception {
        config("bankOnStart", true);
        start();
        assertEquals(List.of(WALK_TO_BANK), tick());
        assertEquals("Walking to the bank", plugin.getManager().getCurrentTask());
    }

    @Test
    void withdrawsTheLoadoutThenEndsBankingAndPathsToTheBoss() throws Exception {
        config("bankOnStart", true);
        config("bankLoadout", new Selection("Melee", new BankLoadout(new EquipmentSetup(Map.of()), Map.of(385, 2))));
        client.getItemContainer(InventoryID.BANK).getItems()[0] = new Item(385, "Shark", 2);
        player.setWorldLocation(new WorldPoint(2443, 3083, 0));
        start();

        assertEquals(List.of("Open bank", "Withdraw 2 x 385"), tick());
        assertEquals(385, client.getItemContainer(InventoryID.INVENTORY).getItem(0).getId());
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of("Close bank"), tick());
        assertFalse(plugin.shouldBank());
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of(WALK_TO_BOSS), tick());
    }

    @Test
    void pathsToTheBossAndEntersIt() throws Exception {
        start();
        assertEquals(List.of(WALK_TO_BOSS), tick());

        String name = (String) hidden(PathToBossTask.class, "labels", 1);
        String enter = (String) hidden(PathToBossTask.class, "labels", 2);
        client.getTileObjects().add(new TileObject(49495, name, new WorldPoint(1116, 3436, 0), enter));
        player.setWorldLocation(new WorldPoint(1115, 3430, 0));
        assertEquals(List.of("Object " + name + ": " + enter), tick());

        player.setMoving(true);
        assertEquals(List.of(), tick());
        client.setDialogOptions("Yes", "No");
        assertEquals(List.of("Choose option " + hidden(PathToBossTask.class, "labels", 0)), tick());
    }

    @Test
    void bankRegionInsideAnInstanceIsTheTemplates() throws Exception {
        config("bankOnStart", true);
        client.setInstanceTemplate(new WorldPoint(2432, 3072, 0));
        player.setWorldLocation(new WorldPoint(3211, 3211, 0));
        start();
        assertFalse(tick().contains(WALK_TO_BANK));

        client.setInstanceTemplate(new WorldPoint(1088, 3392, 0));
        assertTrue(tick().contains(WALK_TO_BANK));
    }

    @Test
    void missingFoodAndLootThatCantFitAskForTheBank() throws Exception {
        fight(false);
        start();
        assertFalse(tick().stream().anyMatch(a -> a.startsWith("NPC")));
        assertTrue(plugin.shouldBank());
        assertEquals(List.of(WALK_TO_BANK), tick());

        plugin.setShouldBank(false);
        Item[] full = new Item[28];
        Arrays.fill(full, new Item(995, "Coins", 1));
        carry(full);
        String loot = StringCrypt.names.stream().filter(Objects::nonNull).findFirst().orElseThrow();
        client.getTileItems().add(new TileItem(loot, ANCHOR));
        tick();
        assertTrue(plugin.shouldBank());
    }

    @Test
    void eatsUnderTheThresholdAndBanksEarlyWhenFoodRunsLow() throws Exception {
        fight(true);
        String food = (String) hidden(EatFoodTask.class, "strings", 2);
        carry(new Item(385, "Shark", 1, food), new Item(385, "Shark", 1, food));
        client.setHealth(40);
        start();
        assertTrue(tick().contains("Item Shark: " + hidden(EatFoodTask.class, "strings", 1)));
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());

        config("earlyBank", true);
        client.getItemContainer(InventoryID.INVENTORY).getItems()[1] = null;
        tick();
        assertTrue(plugin.shouldBank());
        assertEquals(List.of(WALK_TO_BANK), tick());
    }
}
