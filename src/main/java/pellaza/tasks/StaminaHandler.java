/*
 * Uses the first inventory item whose name contains a fixed string, picking one of two interaction
 * strings from the run energy and the stamina state. A static block fills intConstants and then
 * strings, because initStrings sizes and indexes its array from intConstants, and the decrypt
 * helpers read their cipher mode and key length from it. run stops with no action when no such
 * item exists or when energy is at or above intConstants[1]; otherwise it may interact with the
 * item, and returns true when it does.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler", priority = 2137483647)
public class StaminaHandler extends Task
{
	static {
		StaminaHandler.initIntConstants();
		StaminaHandler.initStrings();
	}
	private static void initIntConstants() {
		int[] intConstants = new int[7];
		intConstants[0x0] = (0x65 ^ 0x27) &~ (0xB5 ^ 0xD3);
		intConstants[0x1] = 0x86 ^ 0x98;
		intConstants[0x2] = 0x39 ^ 0x6 ^ (0xAF ^ 0x9A);
		intConstants[0x3] = " ".length();
		intConstants[0x4] = "  ".length();
		intConstants[0x5] = "   ".length();
		intConstants[0x6] = 0x85 ^ 0x8D;
		StaminaHandler.intConstants = intConstants;
	}
	private static void initStrings() {
		// intConstants[5] is 3, so strings has three slots, filled at the indexes held in
		// intConstants[0], [3] and [4], the last two being 1 and 2.
		String[] strings = new String[StaminaHandler.intConstants[5]];
		strings[StaminaHandler.intConstants[0]] = StaminaHandler.decryptWithDigestKey("", "");
		strings[StaminaHandler.intConstants[3]] = StaminaHandler.decryptWithDigestKey("", "");
		strings[StaminaHandler.intConstants[4]] = StaminaHandler.decryptDes("", "");
		StaminaHandler.strings = strings;
	}
	private static int[] intConstants;
	private static String[] strings;
	private final SquirePellazaConfig config;
	private final SquirePellaza pellaza;
	@Inject
	StaminaHandler(SquirePellaza pellaza, SquirePellazaConfig config)
	{
		this.pellaza = pellaza;
		this.config = config;
	}
	
	private static boolean isNull(final Object o) {
		return o == null;
	}
	
	private static boolean lessThan(final int n, final int n2) {
		return n < n2;
	}
	
	@Override
	public boolean run()
	{
		// intConstants[4] is 2, so the name filter uses strings[2], the entry that decryptDes
		// produced.
		final Item item = Inventory.getFirst(val -> val.getName().contains(StaminaHandler.strings[StaminaHandler.intConstants[4]]));
		if (isNull(item)) {
			return StaminaHandler.intConstants[0] != 0;
		}
		// At or above the intConstants[1] energy level nothing is used, whatever the stamina
		// state.
		if (greaterOrEqual(Movement.getRunEnergy(), StaminaHandler.intConstants[1])) {
			return StaminaHandler.intConstants[0] != 0;
		}
		// With stamina already boosted, the item is used with strings[intConstants[0]] only while
		// energy is below intConstants[2]; above that the intConstants[0] test is returned and
		// nothing happens.
		if (isNonZero(Movement.isStaminaBoosted() ? 1 : 0)) {
			if (lessThan(Movement.getRunEnergy(), StaminaHandler.intConstants[2])) {
				item.interact(StaminaHandler.strings[StaminaHandler.intConstants[0]]);
				return StaminaHandler.intConstants[3] != 0;
			}
			return StaminaHandler.intConstants[0] != 0;
		}
		else {
			// With no boost, any energy under intConstants[1] triggers the strings[1] interaction
			// at once, and true is returned since intConstants[3] is 1.
			item.interact(StaminaHandler.strings[StaminaHandler.intConstants[3]]);
			return StaminaHandler.intConstants[3] != 0;
		}
	}
	
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	
	private static boolean greaterOrEqual(final int n, final int n2) {
		return n >= n2;
	}
	
	// Decodes the Base64 text and decrypts it with a key hashed from the given key string.
	private static String decryptWithDigestKey(final String base64Text, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			// intConstants[4] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to
			// decrypt.
			cipher.init(StaminaHandler.intConstants[4], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(base64Text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (final Exception ex) {
			// On any failure the stack trace is printed and null goes into that slot of strings.
			ex.printStackTrace();
			return null;
		}
	}
	
	// Decodes the Base64 data and decrypts it with DES, keyed by the first bytes of the hashed key string.
	private static String decryptDes(final String base64Data, final String key) {
		try {
			// Arrays.copyOf cuts the digest down, or pads it with zeros, to intConstants[6] bytes
			// to form the DES key.
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), StaminaHandler.intConstants[6]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(StaminaHandler.intConstants[4], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(base64Data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (final Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
