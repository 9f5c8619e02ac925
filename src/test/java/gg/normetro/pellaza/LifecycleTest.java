/*
 * Drives the plug-in through the client's plug-in loader and checks, tick by tick, what it does.
 * The tests cover four things: starting runs its tasks and stopping ends them, a config change
 * reaches a task without a restart, chat messages switch its state, and its overlays paint. Each
 * test builds on the world PluginTest lays out and calls start() first. Results are read from the
 * client's action log, or from pixels of a freshly rendered canvas.
 */
package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import pellaza.tasks.AxeTracker;
import pellaza.tasks.EatFoodTask;

class LifecycleTest extends PluginTest {

    @Test
    void loaderStartsTheTasksAndStopsThem() throws Exception {
        // PluginTest sets varp 173 to 1 before each test; setting it to 0 here is what the first
        // tick's "Toggle run" action is expected to follow from.
        client.setVarp(173, 0);
        start();
        assertTrue(tick().contains("Toggle run"));

        pluginManager.stopPlugin(plugin);
        // Same varp value as before the first tick, so an empty log can only come from the plug-in
        // having been stopped.
        client.setVarp(173, 0);
        assertEquals(List.of(), tick());
    }

    @Test
    void configManagerValuesReachTheTasks() throws Exception {
        fight(true);
        carry(new Item(385, "Shark", 1, (String) hidden(EatFoodTask.class, "strings", 2)));
        // Health 40 sits between the two thresholds used, 30 and then 45, so the outcome does not
        // hinge on whether the eat check is strict.
        client.setHealth(40);
        config("eatAt", 30);
        start();
        assertFalse(tick().stream().anyMatch(a -> a.startsWith("Item Shark")));

        // Set while the plug-in is running, with no restart: the very next tick has to see the new
        // value.
        config("eatAt", 45);
        assertTrue(tick().contains("Item Shark: " + hidden(EatFoodTask.class, "strings", 1)));
    }

    @Test
    void chatMessagesRestartClearAndStartTheRecovery() throws Exception {
        start();
        plugin.setShouldBank(true);
        // An ordinary chat line only marks the plug-in as chat-triggered and leaves the banking
        // flag as it was set.
        eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "hi"));
        assertTrue(plugin.isChatTriggered());
        assertTrue(plugin.shouldBank());

        // the kill message starts the plug-in over, which takes the banking flag from the config again
        eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, (String) hidden(AxeTracker.class, "messages", 0)));
        assertFalse(plugin.shouldBank());
        assertFalse(plugin.isBusy());

        // Another entry of the same message table, on a different chat type, sets the plug-in busy
        // again after the restart cleared it.
        eventBus.post(new ChatMessage(ChatMessageType.SPAM, (String) hidden(AxeTracker.class, "messages", 2)));
        assertTrue(plugin.isBusy());
    }

    @Test
    void statusBoxGetsAsFarAsItsHiddenKillRateFormat() throws Exception {
        start();
        // Read by reflection from the plug-in's own field, since the test has no other way to
        // reach the box.
        Overlay box = (Overlay) read(SquirePellaza.class, plugin, "overlayBox");
        Graphics2D graphics = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).createGraphics();

        NullPointerException e = assertThrows(NullPointerException.class, () -> box.render(graphics));
        // Passes only when the exception's stack runs through String.format, so a throw from
        // earlier in render would fail the test.
        assertTrue(Arrays.stream(e.getStackTrace())
                .anyMatch(f -> f.getClassName().equals(String.class.getName()) && f.getMethodName().equals("format")));
    }

    @Test
    void tileOverlayDrawsThePluginsWorldPoints() throws Exception {
        start();
        // With base (3200, 3200) this is scene tile (10, 12): its polygon's left edge is x =
        // (10*128) / 16 = 80 and its top edge y = 824 - 8*12 = 728.
        WorldPoint tile = new WorldPoint(3210, 3212, 0);
        WorldArea area = new WorldArea(tile, 2, 1);
        plugin.addArea(area);
        assertEquals(Color.CYAN.getRGB(), render().getRGB(80, 824 - 8 * 12));
        // Pixel (96, 728) is the right edge of the area's second tile, x 3211, so both tiles of
        // the 2-by-1 area must be drawn.
        assertEquals(Color.CYAN.getRGB(), render().getRGB(96, 824 - 8 * 12));

        plugin.removeArea(area);
        // a tile in the scene but beyond the camera's view is passed over
        plugin.addPoints(List.of(new WorldPoint(3290, 3290, 0), tile.dx(1)));
        // Only tile.dx(1) is left, spanning x 88 to 96, so x 80 goes dark while x 90 on its top
        // edge stays cyan.
        assertEquals(Color.BLACK.getRGB(), render().getRGB(80, 824 - 8 * 12));
        assertEquals(Color.CYAN.getRGB(), render().getRGB(90, 824 - 8 * 12));

        // Replacing also drops the added points; the single tile one row south has its top edge at
        // 824 - 8*11 = 736.
        plugin.replaceAreas(List.of(new WorldArea(tile.dy(-1), 1, 1)));
        assertEquals(Color.BLACK.getRGB(), render().getRGB(90, 824 - 8 * 12));
        assertEquals(Color.CYAN.getRGB(), render().getRGB(80, 824 - 8 * 11));

        // Both calls come before the render, so the last check does not tell them apart.
        plugin.clearWorldPoints();
        pluginManager.stopPlugin(plugin);
        assertEquals(Color.BLACK.getRGB(), render().getRGB(80, 824 - 8 * 11));
    }

    /**
     * Each call paints onto a new all-black canvas, so nothing from an earlier render remains; 832
     * pixels is the 104-tile scene at 8 pixels a tile.
     */
    private BufferedImage render() {
        BufferedImage canvas = new BufferedImage(832, 832, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = canvas.createGraphics();
        pluginManager.getInjector().getInstance(OverlayManager.class).render(graphics);
        graphics.dispose();
        return canvas;
    }
}
