/*
 * Once the player is no longer dead, walks to the nearest bank, opens it and withdraws one of the
 * inherited fairyRingItemId item, returning true on every such tick so this blocking task keeps
 * control.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Bank.WithdrawMode;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Grabbing fairy ring item [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class GrabFairyRingItemTask extends DeathTask {

    /**
     * Chosen on the first run and reused afterwards, so later ticks keep heading to the same bank
     * even if another one becomes nearer.
     */
    private BankLocation bankLocation;
    
    
    @Override
    public boolean shouldExecute() {
        if (isDead() == true) { return false; }
        
        if (bankLocation == null) { bankLocation = BankLocation.getNearest(); }
        
        if (bankLocation.getArea().contains(Players.getLocal()) == true)
        {
            if (Bank.isOpen() == true)
            {
                Bank.withdraw(fairyRingItemId, 1, WithdrawMode.DEFAULT);
                return true;
            }
            
            // If open() returns false, control falls through to walking to the bank area again.
            if (Bank.open() == true) { return true; }
        }
        
        Movement.walkTo(bankLocation.getArea());
        return true;

    }
    
    
    private static int[] intConstants;
    //Static block to initialise the static members
	static{
	    intConstants=new int[3];
	    intConstants[0]=0;
	    intConstants[1]=772;
	    intConstants[2]=1;
	}
}
