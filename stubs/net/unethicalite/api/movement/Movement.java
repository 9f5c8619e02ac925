// Stand-in for the scripting layer's movement: walking is logged and not simulated; run is on while varp 173
// is 1, and a stamina dose lasts while varbit 25 is set.
package net.unethicalite.api.movement;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	private static final int RUN_VARP = 173;
	private static final int STAMINA_VARBIT = 25;

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().log("Walk to " + destination);
	}

	public static void walkTo(WorldArea area)
	{
		List<WorldPoint> tiles = area.toWorldPointList();
		walkTo(tiles.get(tiles.size() / 2));
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().log("Step to " + destination);
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getEnergy();
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().getVarbitValue(STAMINA_VARBIT) > 0;
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().getVarpValue(RUN_VARP) == 1;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.log("Toggle run");
		client.setVarp(RUN_VARP, 1 - client.getVarpValue(RUN_VARP));
	}
}
