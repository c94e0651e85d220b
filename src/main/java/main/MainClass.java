/*
 * Runs a plugin that spawns named villagers and lets a player rename or remove the villager
 * standing next to them, all through the /villager command. onEnable loads data.yml into cfg,
 * constructs the three listeners, then writes the allowHurtCustomVillagers default to the config.
 * onCommand dispatches on the first argument. create spawns a villager, stores it in vil under the
 * player's name and adds that name to enterOffers, after prompting for offers in
 * ID:AMOUNT=ID:AMOUNT form. rename and remove scan the player's world for the first villager
 * within one block of the player.
 */
package main;

import events.AsyncPlayerChat;
import events.EntityDamge;
import events.PlayerInteractEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import methods.Methods;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin {

    public ArrayList<String> enterYesNo = new ArrayList<String>();
    /**
     * Maps a player name to the villager that player most recently created, so a second create
     * replaces the entry.
     */
    public HashMap<String, Villager> vil = new HashMap<String, Villager>();
    /**
     * Names of players who have been prompted to enter offers; create adds the name each time, so
     * the same name can appear more than once.
     */
    public ArrayList<String> enterOffers = new ArrayList<String>();
    /**
     * Both are set in onEnable from data.yml in the plugin data folder and stay null before that.
     */
    public File file = null;
    public YamlConfiguration cfg = null;
    public String prefix = "§7[§6CustomVillagers§7]§8§l ";

    @Override
    public void onEnable() {
        file = new File(getDataFolder().getPath(), "data.yml");
        cfg = YamlConfiguration.loadConfiguration(file);
        new PlayerInteractEntity(this);
        new AsyncPlayerChat(this);

        new EntityDamge(this);

        // Because defaults are copied before saveConfig, allowHurtCustomVillagers=false is written
        // into config.yml when the key is absent, while an existing value is kept.
        reloadConfig();
        getConfig().options().copyDefaults(true);
        getConfig().addDefault("allowHurtCustomVillagers", false);
        saveConfig();

    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("villager")) {
            if (cs instanceof Player) {
                Player p = (Player) cs;
                if (args.length == 0) {
                    // Re-runs the command as the player with the single argument help, which
                    // reaches the help branch below.
                    p.performCommand("villager help");
                    return true;
                } else {
                    if (args[0].equalsIgnoreCase("create")) {
                        if (p.hasPermission("customvillagers.create")) {
                            if (args.length < 2) {
                                p.sendMessage(prefix + "Usage: /villager create NAME");

                            } else {
                            	// The villager spawns at the player's exact position, so the
                            	// player ends up standing inside it, which is where rename and
                            	// remove later look for it.
                            	Villager v = (Villager) p.getLocation().getWorld().spawnCreature(p.getLocation(), CreatureType.VILLAGER);
                            	Methods.setID(v);
                            	// Words after "create" are joined by single spaces. For example,
                            	// "/villager create &aBob Smith" becomes "&aBob Smith".
                            	String name = "";
                            	for(int i = 1; i < args.length; i++) {
                            		name = name + " " + args[i];
                            	}
                            	// substring(1) drops the space the loop puts before the first
                            	// word, and then &-codes become § color codes; it never fails here
                            	// because at least one word follows create.
                            	String colordName = ChatColor.translateAlternateColorCodes('&', name.substring(1));
                            	
                            	
                            	
                            	v.setCustomNameVisible(true);
                            	v.setCanPickupItems(false);
                            	
                                v.setCustomName(colordName);
                                p.sendMessage(prefix + "Villager successfully created.");
                                p.sendMessage(prefix + "Enter offers now the offers.");
                                p.sendMessage(prefix + "Format:");
                                p.sendMessage(prefix + "ID:AMOUNT=ID:AMOUNT");
                                // enterOffers and vil are updated together under the same player
                                // name.
                                enterOffers.add(p.getName());
                                vil.put(p.getName(), v);
                                
                            }
                            return true;
                        } else {
                            p.sendMessage(prefix + "No permission.");
                            return true;
                        }
                    } else if (args[0].equalsIgnoreCase("rename")) {
                        if (p.hasPermission("customvillagers.rename")) {
                            // Any argument count of two or more passes, and every word after
                            // rename becomes part of the new name.
                            if (args.length != 2 && args.length < 2) {
                                p.sendMessage(prefix + "Usage: /villager rename NEWNAME");
                            } else {
                            	boolean found = false;
                                // Each entity in the player's world is checked, and only the first
                                // villager found in the box around the player is renamed.
                                for (Entity e : p.getWorld().getEntities()) {
                                    int yE = e.getLocation().getBlockY();
                                    int yP = p.getLocation().getBlockY();
                                    if (e.getType() == EntityType.VILLAGER) {
                                        // block X, Y and Z are each compared, within one block
                                        if (Math.abs(e.getLocation().getBlockX() - p.getLocation().getBlockX()) <= 1 && Math.abs(e.getLocation().getBlockZ() - p.getLocation().getBlockZ()) <= 1 && ((yE == yP) | (yE + 1 == yP) | (yE - 1 == yP) | (yE == yP - 1) | (yE == yP + 1))) {
                                        	found = true;
                                            String name = "";
                                        	for(int i = 1; i < args.length; i++) {
                                        		name = name + " " + args[i];
                                        	}
                                        	// Example: /villager rename &cTom Hill builds " &cTom
                                        	// Hill", and substring(1) with color translation gives
                                        	// §cTom Hill.
                                        	String colordName = ChatColor.translateAlternateColorCodes('&', name.substring(1));
                                            
                                            e.setCustomName(colordName);
                                            p.sendMessage(prefix + "Villager renamed successfully.");
                                            // break limits the rename to one villager even when
                                            // several stand within range.
                                            break;
                                        }
                                    }
                                }
                                // found stays false when no villager lies within one block on
                                // every axis, including when the world has no entities.
                                if(found == false)
                            		p.sendMessage(prefix + "No villager was found at your location.");
                        
                            }
                            return true;
                        } else {
                            p.sendMessage(prefix + "No permission.");
                            return true;
                        }
                    } else if (args[0].equalsIgnoreCase("remove")) {
                        if (p.hasPermission("customvillagers.remove")) {
                            // Exactly one argument is accepted, so any extra word after remove
                            // prints the usage line instead.
                            if (args.length != 1) {
                                p.sendMessage(prefix + "Usage: /villager remove");
                            } else {
                            	boolean found = false;
                            	for (Entity e : p.getWorld().getEntities()) {
                                    int yE = e.getLocation().getBlockY();
                                    int yP = p.getLocation().getBlockY();
                                    if (e.getType() == EntityType.VILLAGER) {
                                        // block X, Y and Z are each compared, within one block
                                        if (Math.abs(e.getLocation().getBlockX() - p.getLocation().getBlockX()) <= 1 && Math.abs(e.getLocation().getBlockZ() - p.getLocation().getBlockZ()) <= 1 && ((yE == yP) | (yE + 1 == yP) | (yE - 1 == yP) | (yE == yP - 1) | (yE == yP + 1))) {
                                        	found = true;
                                        	// Only the entity is removed; vil and enterOffers are
                                        	// not changed here.
                                        	e.remove();
                                            p.sendMessage(prefix + "Villager removed successfully.");
                                            break;
                                        }
                                    }
                            	}
                                if(found == false)
                            		p.sendMessage(prefix + "No villager was found at your location.");
                        
                            }
                            return true;
                        } else {
                            p.sendMessage(prefix + "No permission.");
                            return true;
                        }
                    } 
                    else if(args[0].equalsIgnoreCase("help")) {
                    	p.sendMessage("§6§l[=-------------------------------=]");
                    	p.sendMessage("§7/villager create NAME - Creates a villager. You can use colorcodes.");
                    	p.sendMessage("§7/villager rename NEWNAME - Renames the villager where you are standing in.");
                    	p.sendMessage("§7/villager remove - Removes the villager where you are standing in.");
                    	p.sendMessage("§7/villager help - Shows this message.");
                    	p.sendMessage("§6§l[=-------------------------------=]");
                    }else {
                        // Unknown subcommands are answered with the help text by re-running the
                        // command.
                        p.performCommand("villager help");
                        return true;
                    }
                }
            } else {
                // Non-player senders are refused because every subcommand acts at the sender's
                // location.
                cs.sendMessage("You must be a player");
                return true;
            }
        }
		// Reached after help and for any command name other than villager.
		return true;
        

    }

}
