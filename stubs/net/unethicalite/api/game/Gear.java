// Stand-in for the scripting layer's gear switching.
package net.unethicalite.api.game;

import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

public class Gear
{
	public static void swapTo(EquipmentSetup setup)
	{
		setup.swap();
	}
}
