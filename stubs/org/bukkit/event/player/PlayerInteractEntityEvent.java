// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class PlayerInteractEntityEvent extends Event {
	private final Entity clicked;

	/**
	 * Bukkit also passes the player.
	 */
	public PlayerInteractEntityEvent(Entity clicked) { this.clicked = clicked; }
	public Entity getRightClicked() { return clicked; }
}
