// Stand-in for the task framework's bank loadout: the gear to wear and the items, with their quantities, to carry.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

public class BankLoadout
{
	private final EquipmentSetup equipmentSetup;
	private final Map<Integer, Integer> items;

	public BankLoadout(EquipmentSetup equipmentSetup, Map<Integer, Integer> items)
	{
		this.equipmentSetup = equipmentSetup;
		this.items = items;
	}

	public EquipmentSetup getEquipmentSetup()
	{
		return equipmentSetup;
	}

	/**
	 * Each item id the inventory holds fewer of than the loadout asks, with the quantity short.
	 */
	public Map<Integer, Integer> getMissing()
	{
		Map<Integer, Integer> missing = new HashMap<>();
		items.forEach((id, quantity) ->
		{
			int carried = 0;
			for (Item item : Static.getClient().getItemContainer(InventoryID.INVENTORY).getItems())
			{
				carried += item != null && item.getId() == id ? item.getQuantity() : 0;
			}
			if (carried < quantity)
			{
				missing.put(id, quantity - carried);
			}
		});
		return missing;
	}

	public boolean needsToBank()
	{
		return !getMissing().isEmpty();
	}
}
