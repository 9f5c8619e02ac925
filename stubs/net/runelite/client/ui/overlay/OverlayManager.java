// Stand-in for the game client's overlay manager: holds the added overlays and draws them all onto a canvas;
// an overlay that throws is logged and the others are still drawn.
package net.runelite.client.ui.overlay;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import gg.normetro.client.util.Log;

@Singleton
public class OverlayManager
{
	private final List<Overlay> overlays = new ArrayList<>();

	public boolean add(Overlay overlay)
	{
		return !overlays.contains(overlay) && overlays.add(overlay);
	}

	public boolean remove(Overlay overlay)
	{
		return overlays.remove(overlay);
	}

	public void render(Graphics2D graphics)
	{
		for (Overlay overlay : overlays)
		{
			try
			{
				overlay.render(graphics);
			}
			catch (RuntimeException e)
			{
				Log.error(overlay.getClass().getSimpleName() + " threw " + e);
			}
		}
	}
}
