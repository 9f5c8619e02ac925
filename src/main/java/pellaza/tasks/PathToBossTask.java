/*
 * Walks the player toward a fixed rectangle of tiles and, once inside it, drives an object
 * interaction. run() returns false without acting while the plugin reports that banking is
 * pending, and otherwise calls execute(). execute() checks its guards in order: instanced region,
 * busy plugin, then a missing local player. Inside bossArea it answers an option dialog with
 * labels[0] or clicks the nearest matching object. Outside, it uses an inventory item when
 * shouldWithdraw() holds, and otherwise walks to walkTarget. Every text lookup reads labels, which
 * the static block fills once at class load.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Pathing to Boss", priority = 2147483547, blocking = true)
public class PathToBossTask extends BankTask {
	private static final int varbitId = 15140;
	/**
	 * Filled by loadStringArray() from the static block; indices 0 to 5 are read by execute() and
	 * shouldWithdraw().
	 */
	private static String[] labels;
	private final AxeTracker axeTracker;
	/**
	 * walkTarget (1117, 3428) lies within these corners (x 1113 to 1120, y 3427 to 3435), so
	 * reaching it moves execute() into the in-area branch.
	 */
	static final WorldArea bossArea = new WorldArea(new WorldPoint(1113, 3427, 0), new WorldPoint(1120, 3435, 0));
	private static WorldPoint walkTarget = new WorldPoint(1117, 3428, 0);
	private final int bossRegionId = 4661;

	static {
		loadStringArray();
	}

	@Override
	public boolean run() {
		if (this.pellaza.shouldBank()) {
			return false;
		} else {
			return this.execute();
		}
	}

	@Inject
	public PathToBossTask(final SquirePellaza pellaza) {
		this.axeTracker = pellaza.getAxeTracker();
	}

	private void interactNearestObject(final String objectName, final String action, final int objectId,
			final Player player) {
		// Id, name and action must all match, so an object with the same id but without the action
		// is passed over.
		final TileObject nearest = TileObjects.getNearest(tileObject -> tileObject.getId() == objectId
				&& tileObject.getName().equals(objectName)
				&& tileObject.hasAction(action));
		if (nearest == null) {
			return;
		}
		// Skipping while the player is moving keeps the interaction from being reissued on every
		// call during the walk to the object.
		if (player.isMoving()) {
			return;
		}
		nearest.interact(action);
	}

	@Override
	public boolean execute() {
		if (Static.getClient().isInInstancedRegion()) {
			return false;
		}
		// Reports true without acting while the plugin is busy, so no new action overlaps one
		// already in progress.
		if (this.pellaza.isBusy()) {
			return true;
		}
		final Player local = Players.getLocal();
		if (local == null) {
			return false;
		}
		if (bossArea.contains(local)) {
			// An option dialog takes precedence: labels[0] is chosen and the call ends, and the
			// object click waits for a later call.
			if (Dialog.isViewingOptions()) {
				Dialog.chooseOption(labels[0]);
				return true;
			}
			this.interactNearestObject(labels[1], labels[2], 49495, local);
			return true;
		}
		// Outside the area, item use comes before walking; if a dialog with options is open,
		// option 5 is chosen first in the same call.
		if (this.shouldWithdraw()) {
			if (Dialog.isOpen() && Dialog.isViewingOptions()) {
				Dialog.chooseOption(5);
			}
			Inventory.getFirst(labels[3]).interact(labels[4]);
			return true;
		}
		// Reissued on each call until the player stands inside bossArea.
		Movement.walkTo(PathToBossTask.walkTarget);
		return true;
	}

	// True when outside the boss region, the varbit is set and the item is in the inventory
	private boolean shouldWithdraw() {
		// Any loaded region equal to bossRegionId makes noneMatch false; for example, regions
		// {4660, 4661} give false whatever the varbit holds.
		final int[] mapRegions = this.client.getMapRegions();
		return IntStream.of(mapRegions).noneMatch(region -> region == this.bossRegionId)
				&& this.client.getVarbitValue(varbitId) == 1
				&& Inventory.contains(labels[5]);
	}

	/**
	 * Runs once from the static block before any instance exists; an entry whose decryption throws
	 * is stored as null.
	 */
	private static void loadStringArray() {
		labels = new String[6];
		labels[0] = decryptWithDigestKey("", "");
		labels[1] = xorDecode("", "");
		labels[2] = decrypt("", "");
		labels[3] = decryptWithDigestKey("", "");
		labels[4] = xorDecode("", "");
		labels[5] = xorDecode("", "");
	}

	/**
	 * Hashes the key, keeps the first 8 digest bytes as a DES key, decrypts the Base64-decoded
	 * text and reads the result as UTF-8; any exception is printed and null returned.
	 */
	private static String decrypt(final String encoded, final String key) {
		try {
			final byte[] digest = MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, 8), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Same flow as decrypt(), except the whole digest becomes the key and the algorithm names come
	 * from the strings written here.
	 */
	private static String decryptWithDigestKey(final String encoded, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes, reads the bytes as UTF-8 chars, then XORs each char with the key repeated
	 * cyclically; with a 3-char key, char index 3 uses key index 0 because 3 % 3 = 0.
	 */
	private static String xorDecode(final String encoded, final String key) {
		final byte[] decode = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int n = 0;
		final char[] chars = new String(decode, StandardCharsets.UTF_8).toCharArray();
		final int length = chars.length;
		for (int i = 0; i < length; ++i) {
			sb.append((char) (chars[i] ^ keyChars[n % keyChars.length]));
			++n;
		}
		return String.valueOf(sb);
	}
}
