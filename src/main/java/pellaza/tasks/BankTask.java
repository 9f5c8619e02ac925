/*
 * Runs subclass work only while the plugin wants a bank trip: run reads pellaza.shouldBank() and,
 * when it is set, returns whatever the subclass's execute returns. It also tells whether the
 * player stands in the bank region named in the config, taking the region from the local player's
 * world location, or, inside an instance, from the template tile that the local location maps back
 * to.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public abstract class BankTask extends Task
{
	@Inject
	protected SquirePellazaConfig config;

	@Inject
	protected SquirePellaza pellaza;

	@Inject
	protected Client client;

	/**
	 * Reached only through run, and only after shouldBank() has returned true; its result becomes
	 * run's result.
	 */
	protected abstract boolean execute();

	protected boolean isAtBank(){
		return isInRegion(config.bank().regionId());
	}

	public boolean isInRegion(int regionId) {
		return equal(getRegionId(), regionId);
	}

	private static boolean equal(final int n, final int n2) {
		return n == n2;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static void initIntConstants() {
		final int[] intConstants = new int[2];
		intConstants[0] = (0x4 ^ 0x6F) &~ (0xD6 ^ 0xAD);
		intConstants[1] = " ".length();
		BankTask.intConstants = intConstants;
	}

	private static int[] intConstants;

	static {
		BankTask.initIntConstants();
	}

	protected BankLoadout getSelectedLoadout() {
		return this.config.bankLoadout().selected(BankLoadout.class);
	}

	@Override
	public boolean run()
	{
		// shouldBank() is turned into 1 or 0 for isZero; when banking is not wanted, execute is
		// skipped and the intConstants[0] test becomes the result.
		if (isZero(pellaza.shouldBank() ? 1 : 0))
		{
			return BankTask.intConstants[0] != 0;
		}
		return execute();
	}

	public int getRegionId() {
		// Both locations are read before the instance check, so each call asks the local player
		// twice whatever the branch.
		final WorldPoint worldLocation = this.client.getLocalPlayer().getWorldLocation();
		final LocalPoint localLocation = this.client.getLocalPlayer().getLocalLocation();
		// Inside an instance the world location is the instance copy, so map back to the template region
		if (isNonZero(this.client.isInInstancedRegion() ? 1 : 0)) {
			return WorldPoint.fromLocalInstance(this.client, localLocation).getRegionID();
		}
		return worldLocation.getRegionID();
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}
}
