// Stand-in for the scripting layer's thrall spells: usable on the Arceuus spellbook (varbit 4070 is 3).
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Thralls
{
	private static final int SPELLBOOK_VARBIT = 4070;
	private static final int ARCEUUS = 3;

	public static boolean canUse()
	{
		return Static.getClient().getVarbitValue(SPELLBOOK_VARBIT) == ARCEUUS;
	}

	public static boolean useBestThrall()
	{
		Static.getClient().log("Resurrect thrall");
		return true;
	}
}
