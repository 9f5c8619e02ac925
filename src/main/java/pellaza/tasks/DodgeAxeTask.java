package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Dodging Axe", blocking = true, priority = 5000)
public class DodgeAxeTask extends PellazaAttackTask {
    private boolean dodging = intConstants[0] != 0;

    @Inject
    protected DodgeAxeTask(SquirePellaza pellaza, SquirePellazaConfig config, AxeTracker axeTracker,
                           AttackDelayTracker attackDelayTracker, Client client) {
        super(pellaza, config, axeTracker, attackDelayTracker, client);
    }

    private boolean doTask() {
        var tick = Static.getClient().getTickCount();

        axeTracker.getStatusBoxes().removeIf(e -> (isLessThan(e.getDueTick(), tick) ? intConstants[1] : intConstants[0] & 1) != 0);
        if (isPositive(axeTracker.getStatusBoxes().size()) && isEqual(axeTracker.getStatusBoxes().get(intConstants[0]).dueTick, tick)) {
            var statusBox = axeTracker.getStatusBoxes().get(intConstants[0]);
            dodging = statusBox.active;

            if (isZero(statusBox.side)) {
                Movement.setDestination(northTile);
            }
            if (isEqual(statusBox.side, intConstants[1])) {
                Movement.setDestination(southTile);
            }

            axeTracker.getStatusBoxes().remove(intConstants[0]);
            return intConstants[1] != 0;
        }

        if (isNonZero(localPlayer.getWorldLocation().equals(anchorTile) ? 1 : 0)) {
            dodging = intConstants[0] != 0;
            return intConstants[0] != 0;
        }

        if (isZero(dodging ? 1 : 0) && isLessThan(attackTimer.getTicksUntilAttack(), intConstants[2])) {
            return intConstants[0] != 0;
        }

        Movement.setDestination(anchorTile);
        return intConstants[1] != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    @Override
    public boolean performAttack() {
        return doTask();
    }

    static {
        DodgeAxeTask.initIntConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[3];
        DodgeAxeTask.intConstants[0] = (117 ^ 69 ^ (200 ^ 180)) & (25 ^ 97 ^ (144 ^ 164) ^ -" ".length());
        DodgeAxeTask.intConstants[1] = " ".length();
        DodgeAxeTask.intConstants[2] = "  ".length();
    }

    private static int[] intConstants;
}
