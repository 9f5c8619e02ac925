// Stand-in for the game client's projection of the scene onto the canvas: a plain top-down view, 8 pixels a tile, north up,
// with a camera that sees 25 tiles each way from the local player.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	private static final int UNITS_PER_PIXEL = 16;
	private static final int SCENE_UNITS = 104 << 7;
	private static final int VIEW_UNITS = 25 << 7;

	/**
	 * The tile's outline on the canvas, or null when the tile lies beyond the camera's view.
	 */
	public static Polygon getCanvasTilePoly(Client client, LocalPoint local)
	{
		LocalPoint camera = client.getLocalPlayer().getLocalLocation();
		if (Math.abs(local.getX() - camera.getX()) > VIEW_UNITS || Math.abs(local.getY() - camera.getY()) > VIEW_UNITS)
		{
			return null;
		}
		int left = (local.getX() - 64) / UNITS_PER_PIXEL;
		int right = (local.getX() + 64) / UNITS_PER_PIXEL;
		int top = (SCENE_UNITS - local.getY() - 64) / UNITS_PER_PIXEL;
		int bottom = (SCENE_UNITS - local.getY() + 64) / UNITS_PER_PIXEL;
		return new Polygon(new int[]{left, right, right, left}, new int[]{top, top, bottom, bottom}, 4);
	}
}
