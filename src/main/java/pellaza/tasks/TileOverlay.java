/*
 * Draws cyan tile outlines on the game scene for the world points the plugin supplies. On each
 * render call, render fetches the list and renderTiles maps every point to a local point and then
 * to a canvas polygon, skipping any point where either step yields null.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.pellaza.SquirePellaza;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class TileOverlay extends Overlay {

    private final SquirePellaza plugin;


    /**
     * Draws the tiles in list order with the given color; an empty list draws nothing.
     */
    public void renderTiles(List<WorldPoint> tiles, Graphics2D graphics , Color color) {
        for (WorldPoint tile : tiles) {
            LocalPoint lp = LocalPoint.fromWorld(Static.getClient(), tile);

            // tiles outside the loaded scene are skipped
            if (isNull(lp)) { continue; }

            Polygon poly = Perspective.getCanvasTilePoly(Static.getClient(), lp);

            // tiles outside the camera's view have no polygon and are skipped
            if (isNull(poly)) { continue; }

            OverlayUtil.renderPolygon(graphics, poly, color);
        }
    }

    private static boolean isNull(Object lp) {
        return lp == null;
    }

    @Inject
    public TileOverlay(SquirePellaza plugin) {
        this.plugin = plugin;
        // ABOVE_SCENE with a DYNAMIC position draws over the scene at canvas coordinates rather
        // than inside a fixed box.
        this.setLayer(OverlayLayer.ABOVE_SCENE);
        this.setPosition(OverlayPosition.DYNAMIC);
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        renderTiles(plugin.getWorldPoints(), graphics, Color.CYAN);
        // No size is reported, because the overlay only draws.
        return null;
    }

}
