/*
 * Drives the plugin end to end through the stub console: console feeds a script to System.in,
 * captures everything Server.main prints, and restores System.out in a finally block so a failed
 * run cannot swallow later test output. Each test compares the full captured text, so message
 * wording, line breaks and order must match exactly.
 */
package com.Jalmerix.NoEnderpearlDamage;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class NoEnderpearlDamageTest
{
	private static String console(String lines) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(printed));
		try
		{
			Server.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void help() throws Exception
	{
		// Expects Steve, joined with op, to get the help lines and Alex, joined without op, to get
		// the red permission refusal.
		assertEquals("[Steve] Use '/ned help' to see how to use this command\n"
			+ "[Steve] /ned add <playername>\n[Steve] Disables damage received from enderpearls for that player\n"
			+ "[Alex] \u00a7cYou do not have permission!\n",
			console("join Steve op\njoin Alex\nSteve /ned\nSteve /ned help add\nAlex /ned help\n"));
	}

	@Test
	public void addAndRemove() throws Exception
	{
		// Expects only ender-pearl hits on Alex to be cancelled after the add, a second add to be
		// refused, and removing Bob, who never joined, to report him offline.
		assertEquals("[Steve] Alex no longer receives damage from enderpearls\n[Alex] You no longer receive damage from enderpearls\n"
			+ "Alex takes no damage\nAlex takes damage\n[Steve] Alex is already added\n"
			+ "[Steve] Alex now receives damage from enderpearls\n[Alex] You now receives damage from enderpearls\n"
			+ "Alex takes damage\n[Steve] That player is not online!\n",
			console("join Steve op\njoin Alex\nSteve /ned add Alex\nhit Alex ENDER_PEARL\nhit Alex ZOMBIE\nSteve /ned add Alex\n"
				+ "Steve /ned remove Alex\nhit Alex ENDER_PEARL\nSteve /ned remove Bob\n"));
	}

	@Test
	public void pearlDamage() throws Exception
	{
		// Expects a pearl hit on Steve to be cancelled although he was never added, but not a
		// pearl hit on a zombie.
		assertEquals("Steve takes no damage\nZOMBIE takes damage\n", console("join Steve op\nhit Steve ENDER_PEARL\nhit ZOMBIE ENDER_PEARL\n"));
	}
}
