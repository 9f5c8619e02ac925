// Stand-in for the scripting layer's dialog: open while the world holds dialog options; choosing one closes it.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().getDialogOptions() != null;
	}

	public static boolean isViewingOptions()
	{
		return isOpen() && Static.getClient().getDialogOptions().length > 0;
	}

	public static void chooseOption(String option)
	{
		Static.getClient().log("Choose option " + option);
		Static.getClient().setDialogOptions((String[]) null);
	}

	public static void chooseOption(int index)
	{
		chooseOption(String.valueOf(index));
	}
}
