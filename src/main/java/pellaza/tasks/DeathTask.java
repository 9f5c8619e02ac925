package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.items.Inventory;

public abstract class DeathTask extends Task {
    protected static final int fairyRingItemId = 772;

    // The boss entrance
    protected final WorldArea area = PathToBossTask.bossArea;

    @Inject
    protected DeathState deathState;

    public abstract boolean shouldExecute();

    @Override
    public boolean run() {
        if (!deathState.isInProgress()) {
            return false;
        }
        return shouldExecute();
    }

    // False while the fairy-ring item is still to be fetched, true once it is carried
    protected boolean isDead() {
        return Inventory.getFirst(item -> item.getId() == fairyRingItemId) != null;
    }
}
