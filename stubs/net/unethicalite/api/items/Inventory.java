// Stand-in for the scripting layer's inventory queries over the world's inventory container.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;

import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static Item[] items()
	{
		return Static.getClient().getItemContainer(InventoryID.INVENTORY).getItems();
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Arrays.stream(items()).filter(Objects::nonNull).filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(item -> Arrays.asList(names).contains(item.getName()));
	}

	public static int getCount(Predicate<Item> filter)
	{
		return (int) Arrays.stream(items()).filter(Objects::nonNull).filter(filter).count();
	}

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}

	public static boolean isFull()
	{
		return Arrays.stream(items()).noneMatch(Objects::isNull);
	}
}
