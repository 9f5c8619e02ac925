package example;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import gg.normetro.pellaza.SquirePellaza;
import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import pellaza.tasks.AttackBossTask;
import pellaza.tasks.PellazaAttackTask;
import pellaza.tasks.StringCrypt;

/**
 * The host's part: lays out a small fight in an instance, loads the plug-in as the client does, posts game
 * ticks, prints each tick's current task and the actions taken, draws the overlays to a PNG and stops the plug-in.
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		Client client = new Client();
		client.setBase(3200, 3200);
		client.setInstanceTemplate(new WorldPoint(1088, 3392, 0));
		client.setHealth(99);
		client.setPrayerPoints(70);
		client.setEnergy(80);
		WorldPoint reference = new WorldPoint(3240, 3240, 0);
		WorldPoint anchor = reference.dx(-2).dy(7);
		Player player = new Player("Squire", anchor);
		client.setLocalPlayer(player);
		client.getTileObjects().add(new TileObject(StringCrypt.bossTileId, "Reference", reference));
		NPC boss = new NPC(12214, (String) hidden(PellazaAttackTask.class, "stringTable", 0), anchor.dx(1).dy(-2), 5,
			(String) hidden(AttackBossTask.class, "stringConstants", 1));
		client.getNpcs().add(boss);
		Item[] inventory = client.getItemContainer(InventoryID.INVENTORY).getItems();
		for (int slot = 0; slot < 6; slot++)
		{
			inventory[slot] = new Item(385, "Shark", 1, "Eat", null, null, null, "Drop");
		}

		PluginManager pluginManager = new PluginManager(client);
		EventBus eventBus = pluginManager.getInjector().getInstance(EventBus.class);
		SquirePellaza plugin = pluginManager.startPlugin(SquirePellaza.class);
		plugin.addArea(new WorldArea(anchor.dx(-1).dy(-4), 1, 5));

		for (int tick = 1; tick <= 8; tick++)
		{
			if (tick == 2)
			{
				boss.setInteracting(player);
			}
			if (tick == 4)
			{
				// two axes on the west side of the arena, to be dodged to the south next tick
				eventBus.post(new NpcSpawned(new NPC(StringCrypt.axeNpcId, "Axe", reference.dx(-4).dy(4), 1)));
				eventBus.post(new NpcSpawned(new NPC(StringCrypt.axeNpcId, "Axe", reference.dx(-4).dy(9), 1)));
			}
			if (tick == 7)
			{
				// out of food and hurt: the plug-in asks for the bank, and walks there next tick
				Arrays.fill(inventory, null);
				client.setHealth(30);
			}
			int logged = client.getActions().size();
			client.setTickCount(tick);
			eventBus.post(new GameTick());
			List<String> actions = client.getActions().subList(logged, client.getActions().size());
			System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " " + actions);
		}

		BufferedImage canvas = new BufferedImage(832, 832, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = canvas.createGraphics();
		pluginManager.getInjector().getInstance(OverlayManager.class).render(graphics);
		graphics.dispose();
		File png = new File("target/overlays.png");
		png.getParentFile().mkdirs();
		ImageIO.write(canvas, "png", png);
		System.out.println("overlays drawn to " + png);

		pluginManager.stopPlugin(plugin);
	}

	// The plug-in hides its strings; the host takes the value the running class holds instead of writing one
	private static Object hidden(Class<?> type, String field, int index) throws ReflectiveOperationException
	{
		Field table = type.getDeclaredField(field);
		table.setAccessible(true);
		return ((Object[]) table.get(null))[index];
	}
}
