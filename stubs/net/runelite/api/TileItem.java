// Stand-in for the game client's item on the ground; a click on it is logged.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem
{
	private final String name;
	private final WorldPoint worldLocation;

	public TileItem(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void interact(String action)
	{
		Static.getClient().log("Ground item " + name + ": " + action);
	}
}
