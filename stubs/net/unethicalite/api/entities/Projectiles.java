// Stand-in for the scripting layer's projectile queries: the projectile nearest to the local player with one of the ids.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles
{
	public static Projectile getNearest(int... ids)
	{
		return Static.getClient().getProjectiles().stream().filter(p -> Arrays.stream(ids).anyMatch(id -> id == p.getId()))
			.min(Comparator.comparingInt(p -> p.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}
}
