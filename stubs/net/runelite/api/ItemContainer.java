// Stand-in for the game client's item container: a fixed number of slots, each empty or holding an item.
package net.runelite.api;

public class ItemContainer
{
	private final Item[] items;

	public ItemContainer(int size)
	{
		items = new Item[size];
	}

	public Item[] getItems()
	{
		return items;
	}

	public Item getItem(int slot)
	{
		return items[slot];
	}
}
