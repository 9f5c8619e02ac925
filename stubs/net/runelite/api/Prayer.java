// Stand-in for the game client's prayers that the plug-in turns on.
package net.runelite.api;

public enum Prayer
{
	STEEL_SKIN,
	ULTIMATE_STRENGTH,
	INCREDIBLE_REFLEXES,
	PROTECT_FROM_MISSILES,
	PROTECT_FROM_MELEE,
	PIETY
}
