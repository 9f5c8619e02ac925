package pellaza.tasks;

public class StatusBox {

    public int value;
    public boolean active;
    public int count;

    public void setCount(int count) {
        this.count = count;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getCount() {
        return count;
    }

    public int getValue() {
        return value;
    }

    public StatusBox(int value, int count, boolean active) {
        this.value = value;
        this.count = count;
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
