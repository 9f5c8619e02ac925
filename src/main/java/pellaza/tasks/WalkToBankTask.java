/*
 * Moves the player to the configured bank once BankTask.run has seen shouldBank set. execute first
 * leaves an instance through the nearest object with a given name and action. Then, with
 * config.earlyBank() on, it may spend the step eating, and otherwise it walks toward
 * config.bank().location() on each call until isAtBank holds. The static block fills intConstants
 * before strings, because initStrings indexes its array from intConstants and decryptXor takes its
 * starting key position from it.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank", priority = Integer.MAX_VALUE - 50,
		blocking = true
)
public class WalkToBankTask extends BankTask
{
	static {
		WalkToBankTask.initIntConstants();
		WalkToBankTask.initStrings();
	}
	private static void initIntConstants() {
		final int[] intConstants = new int[6];
		intConstants[0] = (0x37 ^ 0x7C) &~ (0x89 ^ 0xC2);
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
		intConstants[4] = 0xB8 ^ 0xBC;
		intConstants[5] = 0x11 ^ 0x49 ^ (0x73 ^ 0x2E);
		WalkToBankTask.intConstants = intConstants;
	}
	private static void initStrings() {
		// intConstants[5] sets the array size; the entries at intConstants[2] and [4] come from
		// decryptXor and the rest from decryptWithDigestKey.
		final String[] strings = new String[WalkToBankTask.intConstants[5]];
		strings[WalkToBankTask.intConstants[0]] = decryptWithDigestKey("", "");
		strings[WalkToBankTask.intConstants[1]] = decryptWithDigestKey("", "");
		strings[WalkToBankTask.intConstants[2]] = decryptXor("", "");
		strings[WalkToBankTask.intConstants[3]] = decryptWithDigestKey("", "");
		strings[WalkToBankTask.intConstants[4]] = decryptXor("", "");
		WalkToBankTask.strings = strings;
	}
	private static int[] intConstants;
	private static String[] strings;
	private static boolean isNull(final Object o) {
		return o == null;
	}
	// Decodes the Base64 text and decrypts it with a key hashed from the given key string.
	private static String decryptWithDigestKey(final String base64Text, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			// The mode comes from intConstants[2], which is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(WalkToBankTask.intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(base64Text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (final Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	// Decodes the Base64 data and XORs each character with the repeating key.
	private static String decryptXor(final String data, final String key) {
		final String decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = key.toCharArray();
		// n starts at intConstants[0], and the modulo makes the key repeat: if n starts at 0 with
		// a 3-character key, decoded characters 0, 1, 2 and 3 are XORed with key characters 0, 1,
		// 2 and 0.
		int n = WalkToBankTask.intConstants[0];
		for (final char c : decoded.toCharArray()) {
			sb.append((char)(c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	private static boolean greaterThan(final int n, final int n2) {
		return n > n2;
	}
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	@Override
	protected boolean execute()
	{
		// In an instance, the nearest object named strings[3] that offers strings[4] is used with
		// strings[0], and the step ends; with no such object the checks below still run.
		if (isNonZero(this.client.isInInstancedRegion() ? 1 : 0)) {
			final TileObject nearest = TileObjects.getNearest(object -> isNonZero(object.getName().equals(WalkToBankTask.strings[WalkToBankTask.intConstants[3]]) ? 1 : 0) && isNonZero(object.hasAction(WalkToBankTask.strings[WalkToBankTask.intConstants[4]]) ? 1 : 0));
			if (isNotNull(nearest)) {
				nearest.interact(WalkToBankTask.strings[WalkToBankTask.intConstants[0]]);
				return WalkToBankTask.intConstants[1] != 0;
			}
		}
		// tryEatFood runs only when earlyBank is on, because && skips it otherwise; a meal uses up
		// this step and returns true.
		if (isNonZero(this.config.earlyBank() ? 1 : 0) && isNonZero(this.tryEatFood() ? 1 : 0)) {
			return WalkToBankTask.intConstants[1] != 0;
		}
		// Once in the bank region, the intConstants[0] test is returned and no walk is issued.
		if (isNonZero(this.isAtBank() ? 1 : 0)) {
			return WalkToBankTask.intConstants[0] != 0;
		}
		// A fresh walkTo is issued on every call until the region check above passes, and each of
		// these calls returns true.
		Movement.walkTo(this.config.bank().location());
		return WalkToBankTask.intConstants[1] != 0;
	}

	private boolean tryEatFood() {
		// Eats only at or below eatAt: with eatAt 20, a health of 21 returns the intConstants[0]
		// test, while 20 goes on to look for food.
		if (greaterThan(Combat.getCurrentHealth(), this.config.eatAt())) {
			return WalkToBankTask.intConstants[0] != 0;
		}
		// Food is the first item that offers strings[2], and it is then used with strings[1].
		final Item first = Inventory.getFirst(item -> item.hasAction(WalkToBankTask.strings[WalkToBankTask.intConstants[2]]));
		if (isNull(first)) {
			return WalkToBankTask.intConstants[0] != 0;
		}
		first.interact(WalkToBankTask.strings[WalkToBankTask.intConstants[1]]);
		return WalkToBankTask.intConstants[1] != 0;
	}
}
