package pellaza.tasks;

import static pellaza.tasks.AttackStyle.ACCURATE;
import static pellaza.tasks.AttackStyle.AGGRESSIVE;
import static pellaza.tasks.AttackStyle.CASTING;
import static pellaza.tasks.AttackStyle.CONTROLLED;
import static pellaza.tasks.AttackStyle.DEFENSIVE;
import static pellaza.tasks.AttackStyle.DEFENSIVE_CASTING;
import static pellaza.tasks.AttackStyle.LONGRANGE;
import static pellaza.tasks.AttackStyle.RANGING;

/**
 * The weapon types, by the value of varbit 357, each with its attack styles in the order of varp 43.
 */
public enum StyleResolver {
    UNARMED(0, ACCURATE, AGGRESSIVE, null, DEFENSIVE),
    AXE(1, ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    BLUNT(2, ACCURATE, AGGRESSIVE, null, DEFENSIVE),
    BOW(3, RANGING, RANGING, null, LONGRANGE),
    CLAW(4, ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
    CROSSBOW(5, RANGING, RANGING, null, LONGRANGE),
    SALAMANDER(6, AGGRESSIVE, RANGING, CASTING, null),
    CHINCHOMPA(7, RANGING, RANGING, null, LONGRANGE),
    GUN(8, null, AGGRESSIVE, null, null),
    SLASH_SWORD(9, ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
    TWO_HANDED_SWORD(10, ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    PICKAXE(11, ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    HALBERD(12, CONTROLLED, AGGRESSIVE, null, DEFENSIVE),
    POLESTAFF(13, ACCURATE, AGGRESSIVE, null, DEFENSIVE),
    SCYTHE(14, ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    SPEAR(15, CONTROLLED, CONTROLLED, CONTROLLED, DEFENSIVE),
    SPIKED(16, ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
    STAB_SWORD(17, ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
    STAFF(18, ACCURATE, AGGRESSIVE, null, DEFENSIVE, CASTING, DEFENSIVE_CASTING),
    THROWN(19, RANGING, RANGING, null, LONGRANGE),
    WHIP(20, ACCURATE, CONTROLLED, null, DEFENSIVE),
    BLADED_STAFF(21, ACCURATE, AGGRESSIVE, null, DEFENSIVE, CASTING, DEFENSIVE_CASTING),
    POWERED_STAFF(23, CASTING, CASTING, null, DEFENSIVE_CASTING),
    BANNER(24, ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
    BLUDGEON(26, AGGRESSIVE, AGGRESSIVE, null, AGGRESSIVE),
    BULWARK(27, ACCURATE, null, null, null);

    private final int varbitValue;
    private final AttackStyle[] styles;

    StyleResolver(int varbitValue, AttackStyle... styles) {
        this.varbitValue = varbitValue;
        this.styles = styles;
    }

    public AttackStyle[] getStyles() {
        return styles;
    }

    // An unknown weapon type fights as unarmed
    public static StyleResolver fromVarbit(int varbitValue) {
        for (StyleResolver type : values()) {
            if (type.varbitValue == varbitValue) {
                return type;
            }
        }
        return UNARMED;
    }
}
