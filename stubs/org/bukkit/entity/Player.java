// Stand-in for the Bukkit server: the player Steve.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	public boolean op = true;

	public Player(Server server) { super(EntityType.PLAYER, new Location(server, 0, 64, 0)); }

	public String getName() { return "Steve"; }
	/**
	 * Ignores the permission node and returns op, unlike Bukkit, which checks the node given.
	 */
	public boolean hasPermission(String permission) { return op; }
	public boolean performCommand(String command) { return location.world.dispatch(this, command); }

	public void sendMessage(String message) { System.out.println(message); }
}
