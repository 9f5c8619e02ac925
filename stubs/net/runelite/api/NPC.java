// Stand-in for the game client's NPC: an actor with an id and a size in tiles.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	private final int id;
	private final int size;

	public NPC(int id, String name, WorldPoint worldLocation, int size, String... actions)
	{
		super(name, worldLocation, actions);
		this.id = id;
		this.size = size;
	}

	public int getId()
	{
		return id;
	}

	@Override
	public WorldArea getWorldArea()
	{
		return new WorldArea(getWorldLocation(), size, size);
	}
}
