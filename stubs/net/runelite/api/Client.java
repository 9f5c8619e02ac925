// Stand-in for the game client: one in-memory world that every stand-in reads and changes, and an ordered log
// of each action the plug-in takes in it. The game's server behind it is not rebuilt.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.vars.AccountType;
import net.runelite.api.widgets.Widget;
import net.runelite.http.api.item.ItemStats;

public class Client
{
	private final List<String> actions = new ArrayList<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	private final List<Projectile> projectiles = new ArrayList<>();
	private final Map<Integer, Widget> widgets = new HashMap<>();
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Integer, Integer> varps = new HashMap<>();
	private final Map<Integer, EnumComposition> enums = new HashMap<>();
	private final Map<Integer, ItemStats> itemStats = new HashMap<>();
	private final Map<InventoryID, ItemContainer> itemContainers = new EnumMap<>(InventoryID.class);
	private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	private Player localPlayer;
	private int tickCount;
	private boolean inInstancedRegion;
	private int[] mapRegions = new int[0];
	private int baseX;
	private int baseY;
	private WorldPoint instanceTemplate;
	private int health;
	private int prayerPoints;
	private int energy;
	private int statBoost;
	private boolean bankOpen;
	private String[] dialogOptions;
	private AccountType accountType = AccountType.NORMAL;

	public Client()
	{
		// All three containers exist from the start, so getItemContainer never gives null for
		// them, unlike RuneLite, which gives null for a container the game has not sent.
		itemContainers.put(InventoryID.INVENTORY, new ItemContainer(28));
		itemContainers.put(InventoryID.EQUIPMENT, new ItemContainer(14));
		itemContainers.put(InventoryID.BANK, new ItemContainer(800));
	}

	public void log(String action)
	{
		actions.add(action);
	}

	public List<String> getActions()
	{
		return actions;
	}

	public List<NPC> getNpcs()
	{
		return npcs;
	}

	public List<TileObject> getTileObjects()
	{
		return tileObjects;
	}

	public List<TileItem> getTileItems()
	{
		return tileItems;
	}

	public List<Projectile> getProjectiles()
	{
		return projectiles;
	}

	public Widget getWidget(int packedId)
	{
		return widgets.get(packedId);
	}

	public void addWidget(Widget widget)
	{
		widgets.put(widget.getId(), widget);
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void setVarbit(int varbit, int value)
	{
		varbits.put(varbit, value);
	}

	public int getVarpValue(int varp)
	{
		return varps.getOrDefault(varp, 0);
	}

	public void setVarp(int varp, int value)
	{
		varps.put(varp, value);
	}

	public EnumComposition getEnum(int id)
	{
		return enums.get(id);
	}

	public void setEnum(int id, EnumComposition enumComposition)
	{
		enums.put(id, enumComposition);
	}

	public ItemStats getItemStats(int itemId)
	{
		return itemStats.get(itemId);
	}

	public void setItemStats(int itemId, ItemStats stats)
	{
		itemStats.put(itemId, stats);
	}

	public ItemContainer getItemContainer(InventoryID id)
	{
		return itemContainers.get(id);
	}

	public Set<Prayer> getActivePrayers()
	{
		return activePrayers;
	}

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public void setLocalPlayer(Player localPlayer)
	{
		this.localPlayer = localPlayer;
	}

	public int getPlane()
	{
		// Derives the plane from the local player and gives 0 without one; RuneLite's client keeps
		// the plane as a value of its own.
		return localPlayer == null ? 0 : localPlayer.getWorldLocation().getPlane();
	}

	public int getTickCount()
	{
		return tickCount;
	}

	public void setTickCount(int tickCount)
	{
		this.tickCount = tickCount;
	}

	public boolean isInInstancedRegion()
	{
		return inInstancedRegion;
	}

	/**
	 * Loads an instance whose scene base copies the given tile of its template, or leaves it with null.
	 */
	public void setInstanceTemplate(WorldPoint instanceTemplate)
	{
		this.instanceTemplate = instanceTemplate;
		// isInInstancedRegion here follows only this setter, while RuneLite's client reports it
		// from the scene the game has loaded.
		this.inInstancedRegion = instanceTemplate != null;
	}

	public WorldPoint getInstanceTemplate()
	{
		return instanceTemplate;
	}

	public int[] getMapRegions()
	{
		return mapRegions;
	}

	public void setMapRegions(int... mapRegions)
	{
		this.mapRegions = mapRegions;
	}

	public int getBaseX()
	{
		return baseX;
	}

	public int getBaseY()
	{
		return baseY;
	}

	public void setBase(int baseX, int baseY)
	{
		this.baseX = baseX;
		this.baseY = baseY;
	}

	public int getHealth()
	{
		return health;
	}

	public void setHealth(int health)
	{
		this.health = health;
	}

	public int getPrayerPoints()
	{
		return prayerPoints;
	}

	public void setPrayerPoints(int prayerPoints)
	{
		this.prayerPoints = prayerPoints;
	}

	public int getEnergy()
	{
		return energy;
	}

	public void setEnergy(int energy)
	{
		this.energy = energy;
	}

	public int getStatBoost()
	{
		return statBoost;
	}

	public void setStatBoost(int statBoost)
	{
		this.statBoost = statBoost;
	}

	public boolean isBankOpen()
	{
		return bankOpen;
	}

	public void setBankOpen(boolean bankOpen)
	{
		this.bankOpen = bankOpen;
	}

	public String[] getDialogOptions()
	{
		return dialogOptions;
	}

	public void setDialogOptions(String... dialogOptions)
	{
		this.dialogOptions = dialogOptions;
	}

	public AccountType getAccountType()
	{
		return accountType;
	}

	public void setAccountType(AccountType accountType)
	{
		this.accountType = accountType;
	}
}
