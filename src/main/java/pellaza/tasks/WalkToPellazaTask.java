/*
 * While the player is dead and outside the inherited area, this blocking task either uses an entry
 * item from the inventory or walks toward a fixed destination. needsEntryItem picks between these
 * two paths from the loaded map regions, varbit varbitId and the inventory contents. The item
 * name, its option and the item checked for are read from strings, which the static block decodes
 * once through decodeStringCipher and decodeXorBase64.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Walking to pellaza [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class WalkToPellazaTask extends DeathTask {

    private static final int varbitId = 15140;
    
    /**
     * A fixed point on plane 0, shared by all instances, that walkTo targets whenever the
     * entry-item path does not apply.
     */
    private static WorldPoint destination = new WorldPoint(1117, 3428, 0);
    
    /**
     * Compared against each currently loaded map region in needsEntryItem.
     */
    private final int bossRegionId = 4661;


    @Override
    public boolean shouldExecute() {
        if (isDead() == false) { return false; }
        
        Player player = Players.getLocal();
        if (area.contains(player)) { return false; }
        // On this path the task never walks and returns true each tick, so it repeats the dialog
        // and item steps until needsEntryItem turns false.
        if (needsEntryItem())
        {
            if (Dialog.isOpen() && Dialog.isViewingOptions())
            {
                // Picks option 5 of an open option dialog, and still goes on to interact with the
                // item in the same tick.
                Dialog.chooseOption(5);
            }
            
            // Uses the first inventory item named strings[0] with the option in strings[1].
            Inventory.getFirst(strings[0])
                      .interact(strings[1]);
            
            return true;
        }

        Movement.walkTo(destination);
        
        return true;

    }
    
    
    /**
     * True only when the boss region is not loaded, varbit varbitId equals 1 and the inventory
     * holds strings[2]. The && chain stops early, so the varbit and inventory are only checked
     * after the region test passes.
     */
    private boolean needsEntryItem()
    {
        // The lambda matches region bossRegionId, so noneMatch is false as soon as 4661 appears;
        // for example, regions {4405, 4661} give false and the task walks instead.
        Client client = Static.getClient();
        
        // Not in map region 4661, varbit set to 1 and the item is carried
        return IntStream.of(client.getMapRegions()).noneMatch(mapRegion -> 
        {
            if (mapRegion == bossRegionId)
            {
                return true;
            }
            
            return false;
        })
                && client.getVarbitValue(varbitId) == 1
                && Inventory.contains(strings[2]);
    }
    
    
    /**
     * Base64-decodes the input into a UTF-8 string, then XORs each char with the key char at index
     * j mod key length. For example, with a 3-char key the fourth char reuses the key's first
     * char.
     */
    private static String decodeXorBase64(String base64EncodedInput, String key) {
        base64EncodedInput = new String(Base64.getDecoder().decode(base64EncodedInput.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        
        StringBuilder decodedOutput = new StringBuilder();
        int j=0;
        for (char c : base64EncodedInput.toCharArray()) {
            decodedOutput.append((char) (c ^ key.toCharArray()[j % key.toCharArray().length]));
            j++;
        }
        return String.valueOf(decodedOutput);
    }
    
    
    /**
     * Hashes the key and uses the digest as key material, then Base64-decodes the input in a
     * separate step before decrypting it as UTF-8; any exception is printed and null is returned.
     */
    private static String decodeStringCipher(String base64EncodedInput, String keyInput) {
        try {
            MessageDigest hasher = MessageDigest.getInstance("");
            byte[] hashedKeyBytes = hasher.digest(keyInput.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(hashedKeyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(base64EncodedInput.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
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
	    intConstants=new int[9];
	    intConstants[0]=4661;
	    intConstants[1]=0;
	    intConstants[2]=5;
	    intConstants[3]=1;
	    intConstants[4]=15140;
	    intConstants[5]=2;
	    intConstants[6]=1117;
	    intConstants[7]=3428;
	    intConstants[8]=3;
	    strings=new String[3];
	    // The slots are indexed through intConstants[1], [3] and [5], which hold 0, 1 and 2. Slot
	    // 0 holds the item name, slot 1 its option, and slot 2 the item that needsEntryItem looks
	    // for.
	    strings[intConstants[1]]=decodeStringCipher("", "");
	    strings[intConstants[3]]=decodeXorBase64("","");
	    strings[intConstants[5]]=decodeXorBase64("","");
	}
}
