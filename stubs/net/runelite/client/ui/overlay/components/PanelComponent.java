// Stand-in for the game client's panel: a box inside its border with its parts drawn a line each.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent implements LayoutableRenderableEntity
{
	private static final int LINE_HEIGHT = 16;

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	/**
	 * Gives every part a fixed 16-pixel line and ignores the size it returns, unlike RuneLite's
	 * panel, which lays parts out by their measured sizes.
	 */
	@Override
	public Dimension render(Graphics2D graphics)
	{
		Dimension size = new Dimension(preferredSize.width, border.y + border.height + children.size() * LINE_HEIGHT);
		graphics.setColor(new Color(0, 0, 0, 160));
		graphics.fillRect(0, 0, size.width, size.height);
		for (int i = 0; i < children.size(); i++)
		{
			Graphics2D line = (Graphics2D) graphics.create(border.x, border.y + i * LINE_HEIGHT, size.width - border.x - border.width, LINE_HEIGHT);
			children.get(i).render(line);
			line.dispose();
		}
		return size;
	}
}
