// Stand-in for the Bukkit server, its world and plug-in manager; main is the start.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final List<Entity> entities = new ArrayList<Entity>();
	public final Player player = new Player(this);
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	private final JavaPlugin plugin;

	public Server(File folder) throws Exception {
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	/**
	 * Returns the server itself, where Bukkit gives a separate PluginManager.
	 */
	public Server getPluginManager() { return this; }
	public List<Entity> getEntities() { return new ArrayList<Entity>(entities); }

	/**
	 * Always spawns a Villager and ignores the type, unlike Bukkit, which spawns the creature
	 * asked for.
	 */
	public Entity spawnCreature(Location location, CreatureType type) {
		entities.add(new Villager(location));
		return entities.get(entities.size() - 1);
	}

	public void registerEvents(Listener listener, JavaPlugin owner) { listeners.add(listener); }

	/**
	 * Calls every handler whose parameter accepts the event, ignoring priority and
	 * ignoreCancelled, and returns the event, whereas Bukkit's callEvent returns nothing.
	 */
	public <T extends Event> T callEvent(T event) throws Exception {
		for (Listener l : listeners)
			for (Method m : l.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
					m.invoke(l, event);
		return event;
	}

	public boolean dispatch(CommandSender sender, String line) {
		String[] w = line.split(" ");
		if (((Map<?, ?>) description.get("commands")).containsKey(w[0]))
			return plugin.onCommand(sender, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length));
		sender.sendMessage("Unknown command.");
		return false;
	}

	public void handle(String line) throws Exception {
		String[] w = line.split(" ");
		Villager near = null;
		for (Entity e : entities)
			if (e instanceof Villager && (near == null || distance(e) < distance(near)))
				near = (Villager) e;
		if (line.startsWith("/")) {
			player.performCommand(line.substring(1));
		} else if (w[0].equals("console")) {
			dispatch(System.out::println, line.substring(8));
		} else if (w[0].equals("tp")) {
			player.location = new Location(this, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
		} else if (line.equals("look")) {
			for (Entity e : entities)
				System.out.println(e.type + " " + e.customName + " at " + e.location);
		} else if (line.matches("click|hit") && near == null) {
			System.out.println("No villager.");
		} else if (line.equals("click")) {
			callEvent(new PlayerInteractEntityEvent(near));
			for (Object trade : near.recipes)
				System.out.println(trade);
		} else if (line.equals("hit")) {
			EntityDamageEvent hit = callEvent(new EntityDamageEvent(near, 5));
			System.out.println(hit.cancelled ? "Hit cancelled." : "Damage taken: " + hit.damage);
		} else if (!callEvent(new AsyncPlayerChatEvent(player, line)).cancelled) {
			System.out.println("<" + player.getName() + "> " + line);
		}
	}

	private double distance(Entity e) {
		Location a = e.location, b = player.location;
		return Math.pow(a.x - b.x, 2) + Math.pow(a.y - b.y, 2) + Math.pow(a.z - b.z, 2);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			server.handle(in.nextLine());
	}
}
