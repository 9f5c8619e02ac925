// Stand-in for the task framework's config selection: the name chosen in a list of saved setups, and the setup it names.
package net.runelite.client.plugins.squire;

public class Selection
{
	private final String selected;
	private final Object value;

	public Selection(String selected, Object value)
	{
		this.selected = selected;
		this.value = value;
	}

	public String getSelected()
	{
		return selected;
	}

	/**
	 * The named setup when it is of the asked type, null otherwise.
	 */
	public <T> T selected(Class<T> type)
	{
		return type.isInstance(value) ? type.cast(value) : null;
	}
}
