package gg.normetro.pellaza;

import pellaza.tasks.SpecGearTask;
import pellaza.tasks.LootingTask;
import pellaza.tasks.PrayerFlickTask;
import pellaza.tasks.UseThrallTask;
import pellaza.tasks.GrabDeathItemsTask;
import pellaza.tasks.GrabFairyRingItemTask;
import pellaza.tasks.WalkToPellazaTask;
import pellaza.tasks.AttackDelayTracker;
import pellaza.tasks.AxeTracker;
import pellaza.tasks.TileOverlay;
import pellaza.tasks.RunToggleTask;
import pellaza.tasks.StaminaHandler;
import pellaza.tasks.StartFightTask;
import pellaza.tasks.WalkToBankTask;
import pellaza.tasks.DeathState;
import pellaza.tasks.PathToBossTask;
import pellaza.tasks.WithdrawItemsTask;
import pellaza.tasks.AttackBossTask;
import pellaza.tasks.ClickSporesTask;
import pellaza.tasks.DodgeAxeTask;
import pellaza.tasks.DrinkBoostTask;
import pellaza.tasks.DrinkPrayerTask;
import pellaza.tasks.EatFoodTask;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.pellaza.overlay.SquirePellazaBox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
        name = "Squire Pellaza",
        description = "Squire Pellaza",
        enabledByDefault = false,
        tags = {"pellaza", "dt2", "desert", "treasure"}
)
public class SquirePellaza extends SquirePlugin {

    @Inject
    private SquirePellazaConfig config;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private SquirePellazaBox overlayBox;

    @Inject
    private TileOverlay tileOverlay;

    @Inject
    private EventBus eventBus;

    @Inject
    private AttackDelayTracker attackDelayTracker;

    @Inject
    private AxeTracker axeTracker;

    @Inject
    private DeathState deathState;

    private final HashSet<Prayer> prayers = new HashSet<>();

    boolean running;

    List<WorldPoint> worldPoints;

    int counter;

    boolean bankOnStart;

    boolean ready;

    boolean chatTriggered;

    public void setChatTriggered(boolean chatTriggered) {
        this.chatTriggered = chatTriggered;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public AttackDelayTracker getAttackDelayTracker() {
        return attackDelayTracker;
    }

    public boolean isRunning() {
        return running;
    }

    public List<WorldPoint> getWorldPoints() {
        return worldPoints;
    }

    public void removePoints(List<WorldPoint> points) {
        points.forEach(point -> {
            if (worldPoints.contains(point)) {
                worldPoints.remove(point);
            }
        });

    }

    public void replaceAreas(List<WorldArea> areas) {
        worldPoints.clear();
        for (WorldArea area : areas) {
            worldPoints.addAll(area.toWorldPointList());
        }

    }

    public void addAreas(List<WorldArea> areas) {
        for (WorldArea area : areas) {
            worldPoints.addAll(area.toWorldPointList());
        }

    }

    public void addArea(WorldArea area) {
        worldPoints.addAll(area.toWorldPointList());
    }

    public void removeArea(WorldArea area) {
        area.toWorldPointList().forEach(point -> {
            if (worldPoints.contains(point)) {
                worldPoints.remove(point);
            }
        });
    }

    public void addPoints(List<WorldPoint> points) {
        worldPoints.addAll(points);
    }

    public void clearWorldPoints() {
        worldPoints.clear();
    }

    public SquirePellaza() {
        super();
        running = true;
        worldPoints = new ArrayList<>();

        bankOnStart = false;
        ready = false;

    }

    @Provides
    SquirePellazaConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquirePellazaConfig.class);
    }

    public boolean isChatTriggered() {
        return chatTriggered;
    }

    public int getCounter() {
        return counter;
    }

    public AxeTracker getAxeTracker() {
        return axeTracker;
    }

    protected Class<?>[] tasks() {
        return new Class<?>[]{
                WalkToBankTask.class,
                PathToBossTask.class,
                WithdrawItemsTask.class,
                PathToBossTask.class,
                SpecGearTask.class,
                ClickSporesTask.class,
                DodgeAxeTask.class,
                AttackBossTask.class,
                UseThrallTask.class,
                StartFightTask.class,
                PrayerFlickTask.class,
                EatFoodTask.class,
                LootingTask.class,
                StaminaHandler.class,
                DrinkBoostTask.class,
                DrinkPrayerTask.class,
                RunToggleTask.class,
                GrabDeathItemsTask.class,
                GrabFairyRingItemTask.class,
                WalkToPellazaTask.class
        };
    }

    public void incrementCounter() {
        counter++;
    }


    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void onStart() {
        eventBus.register(axeTracker);
        axeTracker.reset();
        eventBus.register(attackDelayTracker);
        attackDelayTracker.resetTicks();
        overlayManager.add(overlayBox);
        overlayManager.add(tileOverlay);
        counter = 0;
        bankOnStart = config.bankOnStart();
        ready = false;

    }

    public boolean isReady() {
        return ready;
    }

    @Subscribe
    public void onConfigChanged(ConfigChanged event) {

    }

    @Override
    protected void onStop() {
        eventBus.unregister(axeTracker);
        eventBus.unregister(attackDelayTracker);
        overlayManager.remove(overlayBox);
        overlayManager.remove(tileOverlay);
    }


    public void setBankOnStart(boolean bankOnStart) {
        this.bankOnStart = bankOnStart;
    }

    public boolean isBankOnStart() {
        return bankOnStart;
    }

    public boolean shouldBank() {
        return bankOnStart;
    }

    public void setShouldBank(boolean shouldBank) {
        this.bankOnStart = shouldBank;
    }

    // Loot that can't fit asks for a trip to the bank
    public void setInventoryFull(boolean inventoryFull) {
        if (inventoryFull) {
            setShouldBank(true);
        }
    }

    // The death message starts the recovery that the death tasks carry out
    public void setFinished(boolean finished) {
        deathState.setInProgress(finished);
    }

    public boolean isBusy() {
        return deathState.isInProgress();
    }

    public void resetState() {
        attackDelayTracker.resetTicks();
    }

    public String getStatusLabel() {
        return "Attack in";
    }

    public int getStatusValue() {
        return attackDelayTracker.getTicksUntilAttack();
    }

    public int getFooterValue() {
        return axeTracker.getBossHp();
    }

    public HashSet<Prayer> getPrayers() {
        return this.prayers;
    }


    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getMessage().contains(strings[0])) {
            setChatTriggered(true);
            axeTracker.reset();
        }
    }

    // Base64-decodes the input and XORs each character with the repeating key
    private static String decodeString(String encoded, String key) {
        int keyOffset = 0;
        int keyLength = key.toCharArray().length;
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyCharacters = key.toCharArray();
        char[] chars = encoded.toCharArray();
        for (int i = 0, length = chars.length; i < length; ++i) {
            char theChar = chars[i];
            char keyChar = keyCharacters[keyOffset % keyLength];
            theChar = (char) (theChar ^ keyChar);
            builder.append(theChar);
            ++keyOffset;
        }
        return String.valueOf(builder);
    }

    private static String[] strings;
    static {
        strings = new String[1];
        strings[0] = decodeString("", "");
    }

}
