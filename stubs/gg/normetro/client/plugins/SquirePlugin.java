// Stand-in for the task framework's plug-in base: at start it records the time, creates each task class
// through the plug-in's injector and calls onStart(); at stop it calls onStop(); each game tick it runs the
// task manager once.
package gg.normetro.client.plugins;

import java.time.Instant;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	private Instant started;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		started = Instant.now();
		for (Class<?> type : tasks())
		{
			manager.add((Task) injector.getInstance(type));
		}
		onStart();
	}

	@Override
	protected void shutDown()
	{
		onStop();
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		manager.run();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}

	/**
	 * The stand-in always paints.
	 */
	public boolean isPaintDisabled()
	{
		return false;
	}
}
