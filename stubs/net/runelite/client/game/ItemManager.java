// Stand-in for the game client's item manager: item stats from the table the world holds.
package net.runelite.client.game;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.http.api.item.ItemStats;

@Singleton
public class ItemManager
{
	@Inject
	private Client client;

	public ItemStats getItemStats(int itemId, boolean allowNote)
	{
		return client.getItemStats(itemId);
	}
}
