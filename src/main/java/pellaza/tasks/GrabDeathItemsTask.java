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

    private static final int retryLimit = 9856;

    @Inject
    private SquirePellazaConfig pellazaConfig;


    @Override
    public boolean shouldExecute() {
        Player player = Players.getLocal();
        if (area.contains(player) == false) { return false; }
        
        NPC gravestone = NPCs.getNearest(9856);
        
        if (gravestone == null)
        {
            deathState.setInProgress(false);
            deathState.setComplete(true);
            return false;
        }
        
        if (Inventory.isFull())
        {
            Gear.swapTo(((BankLoadout) pellazaConfig.bankLoadout().selected(BankLoadout.class)).getEquipmentSetup());
            return true;
        }
        
        gravestone.interact(tmpStringArray[0]);

        return true;

    }
    
    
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
    
    
    private static int[] tmpIntArray;
    private static String[] tmpStringArray;
    //Static block to initialise the static members
	static{
		tmpIntArray=new int[4];
	    tmpIntArray[0]=0;
	    tmpIntArray[1]=1;
	    tmpIntArray[2]=9856;
	    tmpIntArray[3]=2;
	    tmpStringArray=new String[1];
	    tmpStringArray[tmpIntArray[0]]=decodeStringBlowfish("", "");
	}
}
