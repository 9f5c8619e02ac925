// Stand-in for the scripting layer's ground item queries: the item nearest to the local player that matches.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return Static.getClient().getTileItems().stream().filter(filter)
			.min(Comparator.comparingInt(i -> i.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}
}
