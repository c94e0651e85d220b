// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.inventory.MerchantRecipe;

/**
 * A class here; Bukkit's Villager is an interface.
 */
public class Villager extends Entity {
	public boolean canPickupItems = true;
	public List<MerchantRecipe> recipes = new ArrayList<MerchantRecipe>();

	public Villager(Location location) { super(EntityType.VILLAGER, location); }
	public void setCanPickupItems(boolean pickup) { canPickupItems = pickup; }
	public void setRecipes(List<MerchantRecipe> recipes) { this.recipes = recipes; }
}
