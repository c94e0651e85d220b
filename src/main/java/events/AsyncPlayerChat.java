/*
 * Runs a chat dialogue for entering trade offers. A player named in enterOffers has each chat line
 * checked and added as an offer to the villager that plugin.vil maps them to, and then moves to
 * enterYesNo. There, yes sends them back to offer entry and no ends the dialogue. Both states
 * cancel the chat event, so these lines are not shown as normal chat.
 */
package events;

import java.io.IOException;
import java.util.List;

import main.MainClass;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChat implements Listener {

	private MainClass plugin;

	public AsyncPlayerChat(MainClass pl) {
		this.plugin = pl;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);

	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String name = p.getName();
		String msg = e.getMessage();
		// Checked first, so a fresh create wins over an open question.
		if (plugin.enterOffers.contains(name)) {
			e.setCancelled(true);
			// The whole line must match, so "264:1=388:5" is stored, while "diamonds" or
			// "264:1=388" only bring the format hint and leave the player in offer entry.
			if (msg.matches("\\d+:\\d+=\\d+:\\d+")) {
				String id = plugin.vil.get(name).getUniqueId().toString();
				List<String> offers = plugin.cfg.getStringList(id);
				offers.add(msg);
				plugin.cfg.set(id, offers);
				try {
					plugin.cfg.save(plugin.file);
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				plugin.enterOffers.removeIf(name::equals);
				plugin.enterYesNo.add(name);
				p.sendMessage(plugin.prefix + "Add another offer? (yes/no)");
			} else {
				p.sendMessage(plugin.prefix + "Wrong format. Format: ID:AMOUNT=ID:AMOUNT");
			}
		} else if (plugin.enterYesNo.contains(name)) {
			e.setCancelled(true);
			if (msg.equalsIgnoreCase("yes")) {
				plugin.enterOffers.add(name);
				p.sendMessage(plugin.prefix + "Enter the next offer.");
			} else if (msg.equalsIgnoreCase("no")) {
				plugin.vil.remove(name);
				p.sendMessage(plugin.prefix + "Villager finished.");
			} else {
				p.sendMessage(plugin.prefix + "Please answer yes or no.");
				// Returning here skips the removal below, so the player stays in enterYesNo and
				// their next line is taken as another answer.
				return;
			}
			plugin.enterYesNo.removeIf(name::equals);
		}

	}

}
