// Stand-in for the game client's plug-in loader. It does what the client does: a root injector over the
// world, then for each plug-in a child injector that binds the plug-in instance and installs it as a
// module, member injection, startUp() and registration on the event bus; and the reverse on stop.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import net.runelite.api.Client;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.client.Static;

public class PluginManager
{
	private final Injector injector;

	public PluginManager(Client client)
	{
		injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.requestStaticInjection(Static.class);
		});
	}

	public Injector getInjector()
	{
		return injector;
	}

	@SuppressWarnings("unchecked")
	public <T extends Plugin> T startPlugin(Class<T> type) throws Exception
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		plugin.injector = injector.createChildInjector(binder ->
		{
			binder.bind((Class<Plugin>) type).toInstance(plugin);
			binder.install(plugin);
		});
		plugin.startUp();
		injector.getInstance(EventBus.class).register(plugin);
		return plugin;
	}

	public void stopPlugin(Plugin plugin) throws Exception
	{
		injector.getInstance(EventBus.class).unregister(plugin);
		plugin.shutDown();
	}
}
