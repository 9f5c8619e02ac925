// Stand-in for the game client's event posted when a config value changes.
package net.runelite.client.events;

public class ConfigChanged
{
}
