/*
 * Cancels damage to villagers while the config flag allowHurtCustomVillagers is false, and
 * registers itself as a listener when constructed.
 */
package events;

import main.MainClass;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityDamge implements Listener {

    private MainClass plugin;

    public EntityDamge(MainClass pl) {
        this.plugin = pl;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);

    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        // The check matches any villager, not only ones spawned by /villager create, and a missing
        // key reads as false.
        if (plugin.getConfig().getBoolean("allowHurtCustomVillagers") == false && e.getEntity().getType() == EntityType.VILLAGER) {
            e.setDamage(0.0);
            e.setCancelled(true);
        }

    }

}
