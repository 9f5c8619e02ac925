// Stand-in for the game client's interface widget: a packed id and whether it shows; a click on it is logged.
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

public class Widget
{
	private final int id;
	private final boolean visible;

	public Widget(int id, boolean visible)
	{
		this.id = id;
		this.visible = visible;
	}

	public int getId()
	{
		return id;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void interact(String action)
	{
		Static.getClient().log("Widget " + id + ": " + action);
	}
}
