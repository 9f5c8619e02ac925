// Stand-in for the game client's event bus: hands each posted event to the @Subscribe methods that take its
// type, highest priority first; a subscriber that throws is logged and the others still hear the event.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Singleton;

import gg.normetro.client.util.Log;

@Singleton
public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		if (!subscribers.contains(subscriber))
		{
			subscribers.add(subscriber);
		}
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		List<Object[]> calls = new ArrayList<>();
		for (Object subscriber : subscribers)
		{
			for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
			{
				for (Method method : type.getDeclaredMethods())
				{
					if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event))
					{
						calls.add(new Object[]{subscriber, method});
					}
				}
			}
		}
		calls.sort(Comparator.comparingDouble(call -> -((Method) call[1]).getAnnotation(Subscribe.class).priority()));
		for (Object[] call : calls)
		{
			Method method = (Method) call[1];
			try
			{
				method.setAccessible(true);
				method.invoke(call[0], event);
			}
			catch (InvocationTargetException e)
			{
				Log.error(method.getDeclaringClass().getSimpleName() + "." + method.getName() + " threw " + e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
