// Stand-in for the game client's panel line: a text on the left and one on the right.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	private LineComponent(String left, String right)
	{
		this.left = left;
		this.right = right;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	/**
	 * Always draws white, without wrapping, and a null text shows as "null"; RuneLite's line takes
	 * colours, wraps long text and treats null as empty.
	 */
	@Override
	public Dimension render(Graphics2D graphics)
	{
		int width = graphics.getClipBounds().width;
		int baseline = graphics.getFontMetrics().getAscent();
		graphics.setColor(Color.WHITE);
		graphics.drawString(String.valueOf(left), 0, baseline);
		String text = String.valueOf(right);
		graphics.drawString(text, width - graphics.getFontMetrics().stringWidth(text), baseline);
		return new Dimension(width, graphics.getFontMetrics().getHeight());
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
