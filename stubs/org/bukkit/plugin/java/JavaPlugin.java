// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.Command;

public class JavaPlugin
{
	/**
	 * A public field, unlike Bukkit's private server.
	 */
	public Server server;

	public Server getServer()
	{
		return server;
	}

	public void onEnable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
