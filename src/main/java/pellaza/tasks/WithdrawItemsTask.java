/*
 * Handles the bank step once the player is at a bank. With no loadout selected it logs labels[0]
 * and returns false. When the loadout needs nothing, it clears the banking flag, closes the bank
 * and pauses. Otherwise it calls withdrawWithRetries with 5, logging labels[1] on failure. The
 * messages come from labels, which the static block fills by Blowfish decryption.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Withdrawing items", priority = 2147482647, blocking = true)
public class WithdrawItemsTask extends BankTask {
	private static String[] labels;

	@Override
	public boolean execute() {
		if (!isAtBank()) {
			return false;
		}
		if (this.getSelectedLoadout() == null) {
			Log.error(WithdrawItemsTask.labels[0]);
			return false;
		}
		// setShouldBank(false) ends banking, and PathToBossTask.run() checks shouldBank() before
		// it paths.
		if (!this.getSelectedLoadout().needsToBank()) {
			pellaza.setShouldBank(false);
			Bank.close();
			sleep(3);
			return false;
		}
		if (!BankLoadouts.withdrawWithRetries(this.getSelectedLoadout(), 5).booleanValue()) {
			Log.info(WithdrawItemsTask.labels[1]);
			return false;
		}
		// After a successful withdrawal it pauses and returns true, so the next call checks
		// needsToBank() again.
		sleep(2);
		return true;
	}

	private static void loadStringArray() {
		WithdrawItemsTask.labels = new String[2];
		WithdrawItemsTask.labels[0] = decryptBlowfish("", "Drfte");
		WithdrawItemsTask.labels[1] = decryptBlowfish("", "");
	}

	/**
	 * Hashes the key and uses the full digest as the Blowfish key, then decrypts the Base64 text
	 * as UTF-8; failures print the stack trace and return null.
	 */
	private static String decryptBlowfish(final String encoded, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	static {
		// Runs when the class loads, so labels is filled before execute() can read it.
		loadStringArray();
	}
}
