package pellaza.tasks;

import java.util.Map;

/**
 * The player animations that are attacks, each with the attack it shows.
 */
public class AnimationUtil {
    private static final Map<Integer, String> attackAnimations = Map.ofEntries(
            Map.entry(422, "Punch"),
            Map.entry(423, "Kick"),
            Map.entry(376, "Dagger stab"),
            Map.entry(386, "Sword stab"),
            Map.entry(390, "Sword slash"),
            Map.entry(395, "Axe slash"),
            Map.entry(401, "Crush"),
            Map.entry(428, "Spear stab"),
            Map.entry(440, "Halberd swipe"),
            Map.entry(1658, "Whip lash"),
            Map.entry(1665, "Maul crush"),
            Map.entry(7045, "Godsword slash"),
            Map.entry(8056, "Scythe swing"),
            Map.entry(426, "Bow shot"),
            Map.entry(4230, "Crossbow shot"),
            Map.entry(5061, "Blowpipe shot"),
            Map.entry(711, "Spell cast"),
            Map.entry(1167, "Staff cast"),
            Map.entry(1979, "Ancient cast"));

    // Null when the animation is not an attack
    public static String getAnimationData(int animationId) {
        return attackAnimations.get(animationId);
    }
}
