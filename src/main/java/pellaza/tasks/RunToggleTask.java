/*
 * Turns run on when it is off and run energy is at least the threshold in values[1]. The task's
 * name and top priority come from TaskDesc. The boolean returned by run tells whether a toggle was
 * issued on that call.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Toggling run", priority = Integer.MAX_VALUE)
public class RunToggleTask extends Task
{
    @Inject
    RunToggleTask(SquirePellaza plugin, SquirePellazaConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    /**
     * Filled once by the static initializer: index 0 is 0, index 1 works out to 10 (0x47 ^ 0x4D),
     * and index 2 is 1.
     */
    private static int[] values;

    private final SquirePellaza plugin;
    private final SquirePellazaConfig config;


    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    @Override
    public boolean run()
    {
            if (isNonZero(Movement.isRunEnabled() ? 1 : 0)) {
                return values[0] != 0;
            }

            // not enough energy to turn run on
            if (isLessThan(Movement.getRunEnergy(), values[1]))
            {
                return values[0] != 0;
            }

            // Reached only with run off and energy of 10 or more; energy 10 passes because 10 < 10
            // is false.
            Movement.toggleRun();
            return values[2] != 0;
    }

    private static boolean isNonZero(int value) {
            return value != 0;
    }

    private static void initValues() {
            values = new int[3];
            values[0] = 0;
            values[1] = (0x51 ^ 0x16) ^ (0xC2 ^ 0x8F);
            values[2] = ((" ")).length();
    }
            static {
                initValues();
            }
    }
