// Stand-in for a Bukkit server: its main is the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final HashMap<String, Player> players = new HashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();

	/**
	 * Exact-name lookup that gives null for unknown names, whereas Bukkit's getPlayer also matches
	 * partial names.
	 */
	public Player getPlayer(String name)
	{
		return players.get(name);
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	/**
	 * Unlike a Bukkit server, main is a line console: 'join name [op]', 'hit victim damagerType',
	 * or 'name /label args'; a false onCommand sends plugin.yml's usage.
	 */
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.server = server;
		plugin.onEnable();
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) yml.get("commands");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;)
		{
			String[] words = line.trim().split(" +");
			if(words[0].equals("join"))
			{
				server.players.put(words[1], new Player(server, words[1], words.length > 2 && words[2].equals("op")));
			}
			else if(words[0].equals("hit"))
			{
				Entity victim = server.players.containsKey(words[1]) ? server.getPlayer(words[1]) : new Entity(EntityType.valueOf(words[1]));
				EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(new Entity(EntityType.valueOf(words[2])), victim);
				server.pluginManager.callEvent(event);
				System.out.println(words[1] + (event.isCancelled() ? " takes no damage" : " takes damage"));
			}
			else if(words.length > 1 && words[1].startsWith("/"))
			{
				Player player = server.getPlayer(words[0]);
				String label = words[1].substring(1);
				if(!plugin.onCommand(player, new Command(), label, Arrays.copyOfRange(words, 2, words.length)))
				{
					player.sendMessage(commands.get(label).get("usage").replace("<command>", label));
				}
			}
		}
	}
}
