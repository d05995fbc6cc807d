// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender
{
	private final Server server;
	private final String name;
	private final boolean op;

	public Player(Server server, String name, boolean op)
	{
		super(EntityType.PLAYER);
		this.server = server;
		this.name = name;
		this.op = op;
	}

	public String getName()
	{
		return name;
	}

	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Ignores which permission is asked and returns only the op flag, unlike Bukkit.
	 */
	public boolean hasPermission(String permission)
	{
		return op;
	}

	public Server getServer()
	{
		return server;
	}
}
