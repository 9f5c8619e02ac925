// Stand-in for the game client's rectangle of tiles, with the real geometry the plug-in asks of it.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.Client;

public class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(WorldPoint southWest, int width, int height)
	{
		this.x = southWest.getX();
		this.y = southWest.getY();
		this.width = width;
		this.height = height;
		this.plane = southWest.getPlane();
	}

	/**
	 * The area between two corners, both included.
	 */
	public WorldArea(WorldPoint corner, WorldPoint opposite)
	{
		this(new WorldPoint(Math.min(corner.getX(), opposite.getX()), Math.min(corner.getY(), opposite.getY()), corner.getPlane()),
			Math.abs(corner.getX() - opposite.getX()) + 1, Math.abs(corner.getY() - opposite.getY()) + 1);
	}

	public boolean contains(WorldPoint p)
	{
		return p.getPlane() == plane && p.getX() >= x && p.getX() < x + width && p.getY() >= y && p.getY() < y + height;
	}

	public boolean contains(Actor actor)
	{
		return contains(actor.getWorldLocation());
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> points = new ArrayList<>();
		for (int dx = 0; dx < width; dx++)
		{
			for (int dy = 0; dy < height; dy++)
			{
				points.add(new WorldPoint(x + dx, y + dy, plane));
			}
		}
		return points;
	}

	/**
	 * The tiles right beside each side of the area, corners left out.
	 */
	public List<WorldPoint> getMeleeTiles(Client client)
	{
		List<WorldPoint> tiles = new ArrayList<>();
		for (int dx = 0; dx < width; dx++)
		{
			tiles.add(new WorldPoint(x + dx, y - 1, plane));
			tiles.add(new WorldPoint(x + dx, y + height, plane));
		}
		for (int dy = 0; dy < height; dy++)
		{
			tiles.add(new WorldPoint(x - 1, y + dy, plane));
			tiles.add(new WorldPoint(x + width, y + dy, plane));
		}
		return tiles;
	}
}
