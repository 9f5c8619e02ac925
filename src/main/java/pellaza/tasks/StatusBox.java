/*
 * Mutable holder of a due tick, a side and an active flag, set by the constructor or the setters.
 * The fields are also public, so they can change without the setters, and no value is checked.
 */
package pellaza.tasks;

public class StatusBox {

    public int dueTick;
    public boolean active;
    public int side;

    public void setSide(int side) {
        this.side = side;
    }

    public void setDueTick(int dueTick) {
        this.dueTick = dueTick;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getSide() {
        return side;
    }

    public int getDueTick() {
        return dueTick;
    }

    public StatusBox(int dueTick, int side, boolean active) {
        this.dueTick = dueTick;
        this.side = side;
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
