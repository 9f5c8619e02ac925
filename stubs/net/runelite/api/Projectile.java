// Stand-in for the game client's projectile: its id, where it flies and the cycles it has left.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Projectile
{
	private final int id;
	private final WorldPoint worldLocation;
	private final int remainingCycles;

	public Projectile(int id, WorldPoint worldLocation, int remainingCycles)
	{
		this.id = id;
		this.worldLocation = worldLocation;
		this.remainingCycles = remainingCycles;
	}

	public int getId()
	{
		return id;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public int getRemainingCycles()
	{
		return remainingCycles;
	}
}
