/*
 * A Bukkit plugin that cancels damage a player takes when the damaging entity is an ender pearl,
 * for players added by command or holding the ned.nodamage permission. The /ned command checks the
 * ned.help, ned.add or ned.remove permission and then adds an online player to an in-memory map,
 * removes them, or prints usage text. The damage handler reads that same map, so protection takes
 * effect on the next event after an add. The map lives only in this plugin instance's memory.
 */
package com.Jalmerix.NoEnderpearlDamage;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class NoEnderpearlDamage extends JavaPlugin implements Listener
{
	// Players that are protected from enderpearl damage
	public final HashMap<Player, ArrayList<Block>> protectedPlayers = new HashMap<Player, ArrayList<Block>>();
		
	public void onEnable()
	{
	   // Registering this instance is what routes damage events to onEntityDamage; without it the
	   // map would have no effect.
	   getServer().getPluginManager().registerEvents(this, this);
	   
	}
	
	public boolean onCommand(CommandSender CS, Command command, String commandLabel, String[] args)
	{
		// Labels other than ned, in any case, skip all branches but still reach the final return
		// true.
		if(commandLabel.equalsIgnoreCase("ned"))
		{
			if(args.length == 0)
			{
				CS.sendMessage("Use '/ned help' to see how to use this command");
			}
			else if(args.length == 1)
			{
				if(args[0].equals("help"))
				{
					if(CS.hasPermission("ned.help"))
					{
						CS.sendMessage("Available commands:");
						CS.sendMessage("- /ned add <player>");
						CS.sendMessage("- /ned remove <player>");
						CS.sendMessage("Use /ned help <command> to see more information on how to use that command");
					}
					else
					{
						CS.sendMessage(ChatColor.RED + "You do not have permission!");
					}
				}
			}
			else if(args.length == 2)
			{
				if(args[0].equals("help"))
				{
					if(CS.hasPermission("ned.help"))
					{
						if(args[1].equals("add")) 
						{
							CS.sendMessage("/ned add <playername>");
							CS.sendMessage("Disables damage received from enderpearls for that player");
						}
						else if(args[1].equals("remove")) 
						{
							CS.sendMessage("/ned remove <playername>");
							CS.sendMessage("Re-enables damage received from enderpearls for that player");
						}
						else
						{
							CS.sendMessage("Use /ned help <command> to see more information on how to use that command");
						}
					}
					else
					{
						CS.sendMessage(ChatColor.RED + "You do not have permission!");
					}
				}
				else if(args[0].equals("add"))
				{
					if(CS.hasPermission("ned.add"))
					{
						if(CS.getServer().getPlayer(args[1]) != null)
						{
							// The name is resolved again here; the null check above guards this
							// lookup.
							Player targetPlayer = getServer().getPlayer(args[1]);
							if(protectedPlayers.containsKey(targetPlayer))
							{
								CS.sendMessage(targetPlayer.getName() + " is already added");
							}
							else
							{
								// Example: "/ned add Steve" with Steve online stores Steve, and
								// repeating it reports "already added".
								protectedPlayers.put(targetPlayer, null);
								CS.sendMessage(targetPlayer.getName() + " no longer receives damage from enderpearls");
								targetPlayer.sendMessage("You no longer receive damage from enderpearls");
							}
						}
						else
						{
							CS.sendMessage("That player is not online!");
						}
					}
					else
					{
						CS.sendMessage(ChatColor.RED + "You do not have permission!");
					}
				}
				else if(args[0].equals("remove"))
				{
					if(CS.hasPermission("ned.remove"))
					{
						if(CS.getServer().getPlayer(args[1]) != null)
						{
							Player targetPlayer = getServer().getPlayer(args[1]);
							if(protectedPlayers.containsKey(targetPlayer))
							{
								protectedPlayers.remove(targetPlayer);
								CS.sendMessage(targetPlayer.getName() + " now receives damage from enderpearls");
								targetPlayer.sendMessage("You now receives damage from enderpearls");
							}
							else
							{
								CS.sendMessage(targetPlayer.getName() + " already receives damage from enderpearls");
							}
						}
						else
						{
							CS.sendMessage("That player is not online!");
						}
					}
					else
					{
						CS.sendMessage(ChatColor.RED + "You do not have permission!");
					}
				}
				else
				{
					CS.sendMessage("Use '/ned help' to see how to use this command");
				}
			}
			else
			{
				// Reached with three or more arguments.
				CS.sendMessage("Use /ned help <command> to see more information on how to use that command");
			}
		}
		// Returning true in every case keeps Bukkit from showing the command's registered usage
		// text.
		return true;
	}
	
    @EventHandler
    final void onEntityDamage(EntityDamageByEntityEvent event)
    {
    	if(event.getEntityType() != EntityType.PLAYER)
    	{
    		return;
    	}
    	
    	// The cast relies on the PLAYER type check above.
    	Player player = (Player) event.getEntity(); 
    	// A permission holder stays protected even when absent from the map, so /ned remove cannot
    	// restore their damage.
    	if(player.hasPermission("ned.nodamage") || protectedPlayers.containsKey(player))
    	{
       		// Only a pearl entity as the damager is matched; every other damage source still
       		// applies.
       		if(event.getDamager().getType().equals(EntityType.ENDER_PEARL))       				      
       		{
       			event.setCancelled(true);
       		}
    	}		
    }
}
