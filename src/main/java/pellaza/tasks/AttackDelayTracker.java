package pellaza.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.InteractingChanged;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemManager;
import net.runelite.http.api.item.ItemStats;

@Singleton
public class AttackDelayTracker
{
    private static String[] stringTable;

    private static boolean isEqualInt(int a, int b) { return a == b; } private static boolean isZeroValue(int a) { return a == 0; } static { initConstants(); initStrings(); }
    private static String decryptAes(String encrypted, String passPhrase)
    {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(passPhrase.getBytes(StandardCharsets.UTF_8)), "");
            Cipher c = Cipher.getInstance("");
            c.init(intTable[2], key);
            return new String(c.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptString(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] kc = key.toCharArray();
        int ki = intTable[0];
        char[] ec = encoded.toCharArray();
        int n = ec.length, i2 = intTable[0];
        while (isLessThan(i2, n)) {
            char c = ec[i2];
            sb.append((char)(c ^ kc[ki % kc.length]));
            ki++; i2++;
        }
        return String.valueOf(sb);
    }

    private static int[] intTable; private static boolean isNonZero(int a) { return a != 0; } private static boolean isNonPositive(int a) { return a <= 0; }

    private static void initConstants() { intTable = new int[7]; intTable[0] = 0; intTable[1] = 3; intTable[2] = 2; intTable[3] = 43; intTable[4] = 357; intTable[5] = 4; intTable[6] = 1;
    }
    private static boolean isSame(Object o, Object o2) { return o == o2; } private static boolean isNotSame(Object o, Object o2) { return o != o2; }

    private final int baseDelay;
    private final int sustainedDelay;

    @Inject
    private Client client;
    @Inject
    private ItemManager itemManager;

    public int lastDelay;
    public int ticksLeft;

    public int getLastDelay() {
        return this.lastDelay;
    }

    private ItemStats getWeaponStats()
    {
        ItemContainer equipment = client.getItemContainer(InventoryID.EQUIPMENT);
        return lookupItemStats(equipment, EquipmentInventorySlot.WEAPON.getSlotIdx());
    }
    public AttackState attackState;
    final int idleTicks = intTable[0];
    @Inject
    public AttackDelayTracker()
    {
        this.baseDelay = intTable[1];
        this.sustainedDelay = intTable[2];
        this.lastDelay = intTable[0];
        this.ticksLeft = intTable[0];
        this.attackState = AttackState.NOT_ATTACKING;
    }

    private ItemStats lookupItemStats(ItemContainer container, int slot)
    {
        Item item = isNull(container) ? null : container.getItem(slot);
        return isNotNull(item) ? itemManager.getItemStats(item.getId(), intTable[0] != 0) : null;
    }

    private int getDelay()
    {
        ItemStats stats = getWeaponStats();
        if (isNull(stats)) return intTable[5];
        int delay = stats.getEquipment().getAspeed();
        AttackStyle style = getAttackStyle();
        // Rapid ranging attacks one tick faster
        if (isSame(style, AttackStyle.RANGING) && isEqualInt(client.getVarpValue(intTable[3]), intTable[6]))
            --delay;
        return delay;
    }

    private AttackStyle getAttackStyle()
    {
        int style = client.getVarpValue(intTable[3]);
        AttackStyle[] styles = StyleResolver.fromVarbit(client.getVarbitValue(intTable[4])).getStyles();
        return isLessThan(style, styles.length) ? styles[style] : AttackStyle.ACCURATE;
    }

    private static boolean isLessThan(int a, int b) { return a < b; }

    public int getTicksUntilAttack()
    {
        return intTable[6] + this.ticksLeft;
    }

    private static boolean isNotNull(Object o) { return o != null; }

    private static boolean isNull(Object o) { return o == null; }

    @Subscribe
    public void onInteractingChanged(InteractingChanged interactingChanged)
    {
        Actor source = interactingChanged.getSource();
        Actor target = interactingChanged.getTarget();
        if (isNonZero(source.equals(client.getLocalPlayer()) ? 1 : 0) && isNonZero((target instanceof NPC) ? 1 : 0))
            switch (attackState)
        {
            case NOT_ATTACKING:
                if (isNonZero(isPlayerAnimating() ? 1 : 0))
                    startDelay();
                break;
            case DELAYED:
                break;
        }
    }

    private boolean isPlayerAnimating()
    {
        int clientVal = isNotNull(AnimationUtil.getAnimationData(client.getLocalPlayer().getAnimation())) ? intTable[6] : intTable[0];
        return (clientVal & 1) != 0;
    }

    @Subscribe(
            priority = Integer.MAX_VALUE
    )
    public void onGameTick(GameTick gameTick)
    {
        int animating = isPlayerAnimating() ? 1 : 0;
        switch (attackState) {
            case NOT_ATTACKING:
                if (isNonZero(animating))
                    startDelay();
                break;
            case DELAYED:
                // Once the delay has run out, either a new attack starts or the tracker goes idle
                if (isNonPositive(ticksLeft))
                    if (isNonZero(animating))
                        startDelay();
                    else
                        attackState = AttackState.NOT_ATTACKING;
                break;
        }

        ticksLeft -= intTable[6];
    }

    private void startDelay()
    {
        attackState = AttackState.DELAYED;
        ticksLeft = getDelay();
        lastDelay = ticksLeft;
    }

    public void resetTicks()
    {
        ticksLeft = intTable[0];
    }

    private static void initStrings() { stringTable = new String[intTable[1]]; stringTable[intTable[0]] =  decryptAes("", ""); stringTable[intTable[6]] = decryptString("", ""); stringTable[intTable[2]] = decryptString("", ""); }
    // Matching game messages push the running delay back by two or three ticks
    @Subscribe
    public void onChatMessage(ChatMessage e)
    {
        if(isNotSame(e.getType(), ChatMessageType.SPAM))
            return;
        String msg = e.getMessage();
        if (isZeroValue(msg.startsWith(stringTable[intTable[0]]) ? 1 : 0) && isZeroValue(msg.startsWith(stringTable[intTable[6]]) ? 1 : 0))
            return;

        int toAdd = intTable[1];
        if (isNonZero(msg.toLowerCase().contains(stringTable[intTable[2]])?1:0))
            toAdd = intTable[2];

        if (isSame(attackState, AttackState.DELAYED)){
            ticksLeft += toAdd;
        }

    }
}
