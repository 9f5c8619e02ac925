package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 10000)
public class DrinkBoostTask extends PellazaAttackTask {
    @Inject
    protected DrinkBoostTask(SquirePellaza pellaza, SquirePellazaConfig config, AxeTracker axeTracker,
                             AttackDelayTracker attackDelayTracker, Client client) {
        super(pellaza, config, axeTracker, attackDelayTracker, client);
    }

    @Override
    public boolean performAttack() {
        return Combat.drinkBoostingPotion(DrinkBoostTask.intConstants[0]);
    }

    static {
        DrinkBoostTask.initIntConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[1];
        DrinkBoostTask.intConstants[0] = 1 ^ 54 ^ (102 ^ 99);
    }

    private static int[] intConstants;
}
