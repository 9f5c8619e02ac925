/*
 * Handles picking items back up after a death: while the local player is inside the inherited
 * area, it keeps interacting with the nearest NPC with id gravestoneId until none is found, then
 * marks the shared death state as finished. When the inventory is full, it first swaps to the
 * equipment setup of the configured bank loadout, which frees inventory slots before the next
 * interaction. The interaction option comes from strings, which the static block fills once
 * through decodeStringBlowfish.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Grabbing death items [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class GrabDeathItemsTask extends DeathTask {

    private static final int gravestoneId = 9856;

    @Inject
    private SquirePellazaConfig pellazaConfig;


    @Override
    public boolean shouldExecute() {
        Player player = Players.getLocal();
        // Outside the area the task yields without touching deathState, so completion is only ever
        // recorded from inside it.
        if (area.contains(player) == false) { return false; }
        
        NPC gravestone = NPCs.getNearest(gravestoneId);
        
        // No gravestone nearby is taken to mean the items were collected, so the state flips from
        // in progress to complete. Returning false lets lower-priority tasks run.
        if (gravestone == null)
        {
            deathState.setInProgress(false);
            deathState.setComplete(true);
            return false;
        }
        
        if (Inventory.isFull())
        {
            // Returning true after the swap spends this tick on equipping; the gravestone
            // interaction waits for a later tick with the inventory not full.
            Gear.swapTo(pellazaConfig.bankLoadout().selected(BankLoadout.class).getEquipmentSetup());
            return true;
        }
        
        gravestone.interact(strings[0]);

        return true;

    }
    
    
    /**
     * Hashes the key with the MessageDigest, uses the whole digest as a Blowfish key, decrypts the
     * Base64-decoded input and reads the result as UTF-8; any exception is printed and null is
     * returned.
     */
    private static String decodeStringBlowfish(String base64EncodedInput, String keyInput) {
        try {
            MessageDigest hasher = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(hasher.digest(keyInput.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(base64EncodedInput.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    
    private static int[] intConstants;
    private static String[] strings;
    //Static block to initialise the static members
	static{
		intConstants=new int[4];
	    intConstants[0]=0;
	    intConstants[1]=1;
	    intConstants[2]=9856;
	    intConstants[3]=2;
	    strings=new String[1];
	    // intConstants[0] holds 0, so this fills the single slot that shouldExecute reads.
	    strings[intConstants[0]]=decodeStringBlowfish("", "");
	}
}
