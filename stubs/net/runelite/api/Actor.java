// Stand-in for the game client's actor: a named thing on a tile that can hold a target; a click on it is logged.
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Actor
{
	private final String name;
	private final String[] actions;
	private WorldPoint worldLocation;
	private Actor interacting;
	private int animation = -1;
	private boolean moving;

	protected Actor(String name, WorldPoint worldLocation, String... actions)
	{
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = actions;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void setWorldLocation(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), worldLocation);
	}

	public int getWorldX()
	{
		return worldLocation.getX();
	}

	public int getWorldY()
	{
		return worldLocation.getY();
	}

	/**
	 * The tiles the actor stands on, one for a player, as many as its size for an NPC.
	 */
	public WorldArea getWorldArea()
	{
		return new WorldArea(worldLocation, 1, 1);
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public void setInteracting(Actor interacting)
	{
		this.interacting = interacting;
	}

	public int getAnimation()
	{
		return animation;
	}

	public void setAnimation(int animation)
	{
		this.animation = animation;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public void setMoving(boolean moving)
	{
		this.moving = moving;
	}

	public boolean hasAction(String action)
	{
		return Arrays.asList(actions).contains(action);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(filter);
	}

	public void interact(String action)
	{
		Static.getClient().log(getClass().getSimpleName() + " " + name + ": " + action);
	}
}
