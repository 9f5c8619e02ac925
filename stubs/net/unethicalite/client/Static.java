// Stand-in for the scripting layer's static access to the game client, filled by the plug-in loader's injector.
package net.unethicalite.client;

import javax.inject.Inject;

import net.runelite.api.Client;

public class Static
{
	@Inject
	private static Client client;

	public static Client getClient()
	{
		return client;
	}
}
