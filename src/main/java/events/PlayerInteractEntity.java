/*
 * On every right-click of a villager whose UUID is a key in the data configuration, rebuilds its
 * trades from the stored offer strings and replaces its whole recipe list, so offers added since
 * the last click are included.
 */
package events;

import java.util.ArrayList;
import java.util.List;

import main.MainClass;

import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantRecipe;

public class PlayerInteractEntity implements Listener {

	private MainClass plugin;

	public PlayerInteractEntity(MainClass pl) {
		this.plugin = pl;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);

	}

	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		String id = e.getRightClicked().getUniqueId().toString();
		// Only villagers created here are keys of data.yml.
		if (e.getRightClicked() instanceof Villager && plugin.cfg.contains(id)) {
			List<MerchantRecipe> recipes = new ArrayList<MerchantRecipe>();
			for (String offer : plugin.cfg.getStringList(id)) {
				// Splitting "264:1=388:5" on ':' or '=' gives 264, 1, 388, 5: the first pair is
				// the item and amount paid, the second the item and amount received.
				String[] n = offer.split("[:=]");
				MerchantRecipe r = new MerchantRecipe(new ItemStack(Integer.parseInt(n[2]), Integer.parseInt(n[3])), Integer.MAX_VALUE);
				r.addIngredient(new ItemStack(Integer.parseInt(n[0]), Integer.parseInt(n[1])));
				recipes.add(r);
			}
			((Villager) e.getRightClicked()).setRecipes(recipes);
		}

	}

}
