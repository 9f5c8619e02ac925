// Stand-in for the scripting layer's prayers: a flick turns on exactly the given prayers.
package net.unethicalite.api.widgets;

import java.util.List;
import java.util.Set;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static int getPoints()
	{
		return Static.getClient().getPrayerPoints();
	}

	public static void disableAll()
	{
		Set<Prayer> active = Static.getClient().getActivePrayers();
		if (!active.isEmpty())
		{
			Static.getClient().log("Disable prayers");
			active.clear();
		}
	}

	public static void flick(List<Prayer> prayers)
	{
		Static.getClient().log("Flick " + prayers);
		Set<Prayer> active = Static.getClient().getActivePrayers();
		active.clear();
		active.addAll(prayers);
	}
}
