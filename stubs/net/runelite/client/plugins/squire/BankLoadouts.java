// Stand-in for the task framework's loadout banking: opens the bank and withdraws what the loadout is short of.
package net.runelite.client.plugins.squire;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;

public class BankLoadouts
{
	public static Boolean withdrawWithRetries(BankLoadout loadout, int retries)
	{
		for (int attempt = 0; attempt < retries && loadout.needsToBank(); attempt++)
		{
			if (!Bank.isOpen())
			{
				Bank.open();
			}
			loadout.getMissing().forEach((id, quantity) -> Bank.withdraw(id, quantity, Bank.WithdrawMode.DEFAULT));
		}
		return !loadout.needsToBank();
	}
}
