// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Holds no damage amount or cause, unlike Bukkit's event.
 */
public class EntityDamageByEntityEvent
{
	private final Entity damager;
	private final Entity victim;
	private boolean cancelled;

	public EntityDamageByEntityEvent(Entity damager, Entity victim)
	{
		this.damager = damager;
		this.victim = victim;
	}

	public Entity getDamager()
	{
		return damager;
	}

	public Entity getEntity()
	{
		return victim;
	}

	public EntityType getEntityType()
	{
		return victim.getType();
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}
}
