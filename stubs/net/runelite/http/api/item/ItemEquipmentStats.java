// Stand-in for the game client's equipment stats: the attack speed in ticks.
package net.runelite.http.api.item;

public class ItemEquipmentStats
{
	private final int aspeed;

	public ItemEquipmentStats(int aspeed)
	{
		this.aspeed = aspeed;
	}

	public int getAspeed()
	{
		return aspeed;
	}
}
