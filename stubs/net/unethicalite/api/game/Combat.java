// Stand-in for the scripting layer's combat helpers. The special attack is on while varp 301 is 1.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat
{
	private static final int SPEC_ENABLED_VARP = 301;

	public static int getCurrentHealth()
	{
		return Static.getClient().getHealth();
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.log("Toggle special attack");
		client.setVarp(SPEC_ENABLED_VARP, 1 - client.getVarpValue(SPEC_ENABLED_VARP));
	}

	/**
	 * Drinks a combat potion once the stats' boost has worn down under the given percent of a fresh dose's.
	 */
	public static boolean drinkBoostingPotion(int percent)
	{
		if (Static.getClient().getStatBoost() >= percent)
		{
			return false;
		}
		Item potion = Inventory.getFirst(item -> item.getName().toLowerCase().contains("combat"));
		if (potion == null)
		{
			return false;
		}
		potion.interact("Drink");
		return true;
	}
}
