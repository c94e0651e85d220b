/*
 * Marks a villager as custom by storing an empty offer list under its UUID in the running plugin's
 * data configuration and saving that file at once; a failed save is only printed.
 */
package methods;

import java.io.IOException;
import java.util.ArrayList;

import main.MainClass;

import org.bukkit.entity.Villager;
import org.bukkit.plugin.java.JavaPlugin;

public class Methods {

	public static void setID(Villager v) {
		MainClass plugin = JavaPlugin.getPlugin(MainClass.class);
		plugin.cfg.set(v.getUniqueId().toString(), new ArrayList<String>());
		try {
			plugin.cfg.save(plugin.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
