// Stand-in for the scripting layer's account queries.
package net.unethicalite.api.account;

import net.runelite.api.vars.AccountType;
import net.unethicalite.client.Static;

public class LocalPlayer
{
	public static AccountType getAccountType()
	{
		return Static.getClient().getAccountType();
	}
}
