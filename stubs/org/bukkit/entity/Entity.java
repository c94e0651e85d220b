// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;

public class Entity {
	public final UUID uniqueId = UUID.randomUUID();
	public final EntityType type;
	public Location location;
	public String customName;
	public boolean customNameVisible;

	public Entity(EntityType type, Location location) { this.type = type; this.location = location; }
	public UUID getUniqueId() { return uniqueId; }
	public EntityType getType() { return type; }
	public Location getLocation() { return location; }
	/**
	 * Gives the stub server, where Bukkit gives a World.
	 */
	public Server getWorld() { return location.world; }
	public void setCustomName(String name) { customName = name; }
	public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }
	public void remove() { location.world.entities.remove(this); }
}
