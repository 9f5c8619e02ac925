// Stand-in for the task framework's task: run() says whether it acted; sleep(ticks) has its manager skip that many ticks.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	TaskManager manager;

	public abstract boolean run();

	protected void sleep(int ticks)
	{
		manager.sleep(ticks);
	}
}
