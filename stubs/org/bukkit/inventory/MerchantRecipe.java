// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

public class MerchantRecipe {
	public final ItemStack result;
	public final int maxUses;
	public final List<ItemStack> ingredients = new ArrayList<ItemStack>();

	public MerchantRecipe(ItemStack result, int maxUses) { this.result = result; this.maxUses = maxUses; }
	/**
	 * No two-ingredient limit, unlike Bukkit, which throws.
	 */
	public void addIngredient(ItemStack item) { ingredients.add(item); }
	public String toString() { return "trade: " + ingredients.get(0) + " -> " + result; }
}
