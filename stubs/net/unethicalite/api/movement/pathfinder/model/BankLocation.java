// Stand-in for the scripting layer's table of bank locations.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

/**
 * Holds only four banks, unlike the library's much longer table, so getNearest chooses among these
 * alone.
 */
public enum BankLocation
{
	LUMBRIDGE_BANK(new WorldArea(new WorldPoint(3207, 3215, 2), new WorldPoint(3210, 3222, 2))),
	VARROCK_WEST_BANK(new WorldArea(new WorldPoint(3180, 3433, 0), new WorldPoint(3185, 3447, 0))),
	GRAND_EXCHANGE_BANK(new WorldArea(new WorldPoint(3160, 3484, 0), new WorldPoint(3169, 3494, 0))),
	CASTLE_WARS_BANK(new WorldArea(new WorldPoint(2440, 3082, 0), new WorldPoint(2445, 3086, 0)));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	/**
	 * The bank with a tile nearest to the local player.
	 */
	public static BankLocation getNearest()
	{
		WorldPoint here = Players.getLocal().getWorldLocation();
		return Arrays.stream(values()).min(Comparator.comparingInt(bank -> bank.area.toWorldPointList().stream()
			.mapToInt(tile -> tile.distanceTo(here)).min().orElse(Integer.MAX_VALUE))).orElseThrow();
	}
}
