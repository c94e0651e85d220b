// Stand-in for the Bukkit API.
package org.bukkit.event;

public abstract class Event {
	public boolean cancelled;

	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
