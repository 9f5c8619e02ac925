/*
 * Adds a thrall summon as one attack step: it only summons when thralls can be used, a matching
 * NPC is nearby and a local player exists. The NPC name (strings[0]) and action (strings[1]) are
 * decrypted once in the static block, by decodeStringCipher and decodeStringDes respectively. All
 * dependencies come from injection and are handed straight to PellazaAttackTask.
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
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Thralls;

@TaskDesc(name = "Using thrall", priority = 4999)
public class UseThrallTask extends PellazaAttackTask {
    
    /**
     * Keeps no copies of its own; all five dependencies go to the superclass, which owns them.
     */
    @Inject
    protected UseThrallTask(SquirePellaza plugin, SquirePellazaConfig config, AxeTracker axeTracker, AttackDelayTracker attackDelayTracker, Client client)
    {
        super(plugin, config, axeTracker, attackDelayTracker, client);
    }
    
    
    /**
     * A false return skips summoning this round; otherwise the result of useBestThrall is passed
     * up unchanged.
     */
    @Override
    public boolean performAttack()
    {
        // Check if we are able to use a Thrall
        if (Thralls.canUse() != true) { return false; }
        
        // Require a nearby NPC with the stored name and action
        if (NPCs.getNearest(npc -> npc.getName() != null && npc.getName().equalsIgnoreCase(strings[0]) && npc.hasAction(strings[1])) == null) { return false; }
        
        if (Players.getLocal() == null) { return false; }
        
        // Summon Thrall
        return Thralls.useBestThrall();
    }
    
    
    /**
     * Hashes the key and uses the full digest as key material for the algorithm and transformation
     * it names, then decrypts the Base64-decoded input as UTF-8; any failure is printed and yields
     * null.
     */
    private static String decodeStringCipher(String base64EncodedInput, String keyInput) {
        try {
            MessageDigest hasher = MessageDigest.getInstance("");
            byte[] key = hasher.digest(keyInput.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(base64EncodedInput.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    
    /**
     * Unlike decodeStringCipher, this cuts the digest to its first 8 bytes, the key length DES
     * takes. For example, a 20-byte digest keeps bytes 0 to 7, and Arrays.copyOf would pad a
     * shorter digest with zero bytes.
     */
    private static String decodeStringDes(String base64EncodedInput, String keyInput) {
        try {
            MessageDigest hasher = MessageDigest.getInstance("");
            byte[] digestedKey = Arrays.copyOf(hasher.digest(keyInput.getBytes(StandardCharsets.UTF_8)), 8);
            SecretKeySpec secretKeySpec = new SecretKeySpec(digestedKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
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
	    intConstants[2]=2;
	    intConstants[3]=8;
	    strings=new String[2];
	    // The indexes come from intConstants[0] = 0 and intConstants[1] = 1, which matches how
	    // performAttack reads the name and the action.
	    strings[intConstants[0]]=decodeStringCipher("", "");
	    strings[intConstants[1]]=decodeStringDes("", "");
	}
}
