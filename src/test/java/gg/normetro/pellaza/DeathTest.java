package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.runelite.api.ChatMessageType;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import pellaza.tasks.AxeTracker;
import pellaza.tasks.GrabDeathItemsTask;

class DeathTest extends PluginTest {

    @Test
    void recoversThroughBothPhasesUntilTheGravestoneIsGone() throws Exception {
        client.getItemContainer(InventoryID.BANK).getItems()[0] = new Item(772, "Dramen staff", 1);
        player.setWorldLocation(new WorldPoint(3208, 3220, 2));
        start();
        eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, (String) hidden(AxeTracker.class, "messages", 2)));
        assertEquals(List.of("Open bank"), tick());
        assertEquals(List.of("Withdraw 1 x 772"), tick());
        assertEquals("Grabbing fairy ring item [DEATH]", plugin.getManager().getCurrentTask());

        assertEquals(List.of("Walk to 1117,3428,0"), tick());
        assertEquals("Walking to pellaza [DEATH]", plugin.getManager().getCurrentTask());

        player.setWorldLocation(new WorldPoint(1117, 3430, 0));
        NPC gravestone = new NPC(9856, "Gravestone", new WorldPoint(1118, 3432, 0), 1);
        client.getNpcs().add(gravestone);
        assertEquals(List.of("NPC Gravestone: " + hidden(GrabDeathItemsTask.class, "strings", 0)), tick());
        assertTrue(plugin.isBusy());

        client.getNpcs().remove(gravestone);
        tick();
        assertFalse(plugin.isBusy());
        assertEquals("Pathing to Boss", plugin.getManager().getCurrentTask());
    }

    @Test
    void fullInventoryAtTheGravestoneSwapsToTheLoadoutsGear() throws Exception {
        config("bankLoadout", new Selection("Melee", new BankLoadout(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4151)), Map.of())));
        Item[] full = new Item[28];
        Arrays.fill(full, new Item(995, "Coins", 1));
        full[0] = new Item(4151, "Abyssal whip", 1);
        carry(full);
        player.setWorldLocation(new WorldPoint(1117, 3430, 0));
        client.getNpcs().add(new NPC(9856, "Gravestone", new WorldPoint(1118, 3432, 0), 1));
        start();
        plugin.setFinished(true);
        assertEquals(List.of("Equip Abyssal whip"), tick());
    }
}
