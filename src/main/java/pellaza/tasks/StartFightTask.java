/*
 * Starts a fight by interacting with target once the player is out of combat, is not already
 * engaged with a given name and holds enough food. performAttack returns the intConstants[0] test
 * while inCombat is set, and true when the player is already engaged with
 * strings[intConstants[0]]. When food runs short it sets the plugin's bank flag and makes no
 * attack; otherwise it interacts with target and returns true. The static block builds
 * intConstants before strings, because initStrings sizes and indexes its array from intConstants,
 * and the decrypt helpers take their mode and key length from it.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Start Fight", priority = 10000,
		blocking = true
)
public class StartFightTask extends PellazaAttackTask
{

	@Inject
	protected StartFightTask(SquirePellaza pellaza, SquirePellazaConfig config, AxeTracker axeTracker, AttackDelayTracker attackDelayTracker, Client client)
	{
		super(pellaza, config, axeTracker, attackDelayTracker, client);

	}

	@Override
	public boolean performAttack()
	{
		if (isNonZero(inCombat ? 1 : 0))
		{
			return StartFightTask.intConstants[0] != 0;
		}
		// getInteracting() is null-checked, and so is its name, before the compare; && stops at
		// the first null, so equals runs only on a name that is present.
		if (isNotNull(localPlayer.getInteracting()) && isNotNull(localPlayer.getInteracting().getName()) && isNonZero(localPlayer.getInteracting().getName().equals(StartFightTask.strings[StartFightTask.intConstants[0]]) ? 1 : 0))
		{
			return StartFightTask.intConstants[1] != 0;
		}

		// Food is every inventory item that offers the action strings[2], since intConstants[2] is
		// 2.
		int foods = Inventory.getCount(item -> item.hasAction(StartFightTask.strings[StartFightTask.intConstants[2]]));
		// Fewer foods than config.food(), for example 2 against a setting of 4, sets shouldBank to
		// true (intConstants[1] is 1) and skips the attack; an equal count goes on to attack.
		if (lessThan(foods, config.food()))
		{
			plugin.setShouldBank(StartFightTask.intConstants[1] != 0);
			return StartFightTask.intConstants[0] != 0;
		}

		// strings[1] is the interaction sent to target, after which true is returned.
		target.interact(StartFightTask.strings[StartFightTask.intConstants[1]]);
		return StartFightTask.intConstants[1] != 0;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean lessThan(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static void initIntConstants() {
		final int[] intConstants = new int[5];
		intConstants[0] = (0x16 ^ 0x1C) &~ (0x59 ^ 0x43);
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
		intConstants[4] = 0x84 ^ 0x8C;
		StartFightTask.intConstants = intConstants;
	}
	private static void initStrings() {
		// intConstants[3] is 3, giving one slot for each entry filled below.
		final String[] strings = new String[StartFightTask.intConstants[3]];
		strings[StartFightTask.intConstants[0]] = StartFightTask.decryptWithDigestKey("", "");
		strings[StartFightTask.intConstants[1]] = StartFightTask.decryptWithDigestKey("", "");
		strings[StartFightTask.intConstants[2]] = StartFightTask.decryptDes("", "");
		StartFightTask.strings = strings;
	}
	static {
		StartFightTask.initIntConstants();
		StartFightTask.initStrings();
	}
	private static int[] intConstants;
	private static String[] strings;
	// Decodes the Base64 data and decrypts it with a key hashed from the given key string.
	private static String decryptWithDigestKey(final String data, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			// The mode comes from intConstants[2], which is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(StartFightTask.intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (final Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	// Decodes the Base64 data and decrypts it with DES, keyed by the first bytes of the hashed key string.
	private static String decryptDes(final String data, final String key) {
		try {
			// The digest is cut down, or padded with zeros, to intConstants[4] bytes by
			// Arrays.copyOf to form the DES key.
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), StartFightTask.intConstants[4]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(StartFightTask.intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (final Exception ex) {
			// On any failure the trace is printed and that slot of strings receives null.
			ex.printStackTrace();
			return null;
		}
	}

}
