package gg.normetro.pellaza;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.plugins.squire.Selection;

@ConfigGroup("squirepellaza")
public interface SquirePellazaConfig {

    enum PellazaBank {
        CASTLE_WARS(new WorldPoint(2443, 3083, 0)),
        EDGEVILLE(new WorldPoint(3094, 3493, 0)),
        GRAND_EXCHANGE(new WorldPoint(3164, 3487, 0)),
        VARROCK_WEST(new WorldPoint(3185, 3436, 0));

        private final WorldPoint location;

        PellazaBank(WorldPoint location) {
            this.location = location;
        }

        public WorldPoint location() {
            return location;
        }

        public int regionId() {
            return location.getRegionID();
        }
    }

    default boolean bankOnStart() {
        return false;
    }

    default PellazaBank bank() {
        return PellazaBank.CASTLE_WARS;
    }

    default Selection bankLoadout() {
        return new Selection("", null);
    }

    default Selection specGear() {
        return new Selection("", null);
    }

    default boolean earlyBank() {
        return false;
    }

    default int eatAt() {
        return 50;
    }

    default int drinkPrayerAt() {
        return 20;
    }

    default int food() {
        return 4;
    }

    default int specHp() {
        return 100;
    }
}
