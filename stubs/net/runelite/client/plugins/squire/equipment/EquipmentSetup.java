// Stand-in for the task framework's equipment setup: an item id for each slot; a swap equips them from the
// inventory, moving what was worn there into the inventory.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class EquipmentSetup
{
	private final Map<EquipmentInventorySlot, Integer> items;

	public EquipmentSetup(Map<EquipmentInventorySlot, Integer> items)
	{
		this.items = items;
	}

	public int get(EquipmentInventorySlot slot)
	{
		return items.getOrDefault(slot, -1);
	}

	public boolean isEquipped()
	{
		Item[] worn = Static.getClient().getItemContainer(InventoryID.EQUIPMENT).getItems();
		return items.entrySet().stream().allMatch(e -> worn[e.getKey().getSlotIdx()] != null
			&& worn[e.getKey().getSlotIdx()].getId() == e.getValue());
	}

	public void swap()
	{
		Client client = Static.getClient();
		Item[] worn = client.getItemContainer(InventoryID.EQUIPMENT).getItems();
		Item[] carried = client.getItemContainer(InventoryID.INVENTORY).getItems();
		items.forEach((slot, id) ->
		{
			for (int i = 0; i < carried.length; i++)
			{
				if (carried[i] != null && carried[i].getId() == id)
				{
					client.log("Equip " + carried[i].getName());
					Item off = worn[slot.getSlotIdx()];
					worn[slot.getSlotIdx()] = carried[i];
					carried[i] = off;
					return;
				}
			}
		});
	}
}
