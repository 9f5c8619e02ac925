// Stand-in for the task framework's combat options: special attack energy (varp 300, in tenths) and whether
// the special attack is on (varp 301).
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public class CombatOptions
{
	public static int getSpecialAttackEnergy()
	{
		return Static.getClient().getVarpValue(300) / 10;
	}

	public static boolean isSpecialAttackActivated()
	{
		return Static.getClient().getVarpValue(301) == 1;
	}
}
