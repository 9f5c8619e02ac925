package pellaza.tasks;

import com.google.inject.Singleton;

/**
 * The recovery after a death, shared by the plugin, which starts it, and the death tasks, which carry it out.
 */
@Singleton
public class DeathState {
    private boolean inProgress;
    private boolean complete;

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
