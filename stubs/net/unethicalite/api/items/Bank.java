// Stand-in for the scripting layer's bank: opening and closing it, and withdrawing, which moves bank items
// into free inventory slots.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Bank
{
	public enum WithdrawMode
	{
		DEFAULT
	}

	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}

	public static boolean open()
	{
		Static.getClient().log("Open bank");
		Static.getClient().setBankOpen(true);
		return true;
	}

	public static void close()
	{
		Static.getClient().log("Close bank");
		Static.getClient().setBankOpen(false);
	}

	/**
	 * Moves whole bank stacks into free inventory slots at once and ignores the mode, so it can
	 * take more than asked, unlike the library's call, which sends a withdraw action for the
	 * quantity.
	 */
	public static void withdraw(int id, int quantity, WithdrawMode mode)
	{
		Client client = Static.getClient();
		client.log("Withdraw " + quantity + " x " + id);
		Item[] bank = client.getItemContainer(InventoryID.BANK).getItems();
		Item[] carried = client.getItemContainer(InventoryID.INVENTORY).getItems();
		int moved = 0;
		for (int b = 0, slot = 0; b < bank.length && moved < quantity; b++)
		{
			if (bank[b] == null || bank[b].getId() != id)
			{
				continue;
			}
			while (slot < carried.length && carried[slot] != null)
			{
				slot++;
			}
			if (slot == carried.length)
			{
				return;
			}
			carried[slot] = bank[b];
			moved += bank[b].getQuantity();
			bank[b] = null;
		}
	}
}
