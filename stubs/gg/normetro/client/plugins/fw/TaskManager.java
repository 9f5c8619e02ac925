// Stand-in for the task framework's task manager: once a tick it runs the tasks, highest priority first; a
// task that acts becomes the current task and, when blocking, ends the tick; a task that throws is logged
// and the next one runs.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import gg.normetro.client.util.Log;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;
	private int sleepTicks;

	public void add(Task task)
	{
		task.manager = this;
		tasks.add(task);
		tasks.sort(Comparator.comparingInt(t -> -desc(t).priority()));
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	public void run()
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}
		for (Task task : tasks)
		{
			try
			{
				if (task.run())
				{
					currentTask = desc(task).name();
					if (desc(task).blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				Log.error(desc(task).name() + " threw " + e);
			}
		}
	}

	private static TaskDesc desc(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
