/*
 * Handles the reload subcommand. A sender without the reload permission gets only the
 * no-permission message. Anyone else first gets a yellow-titled start line, and then PluginSystem
 * reloads the configuration. Success sends a green finish line. A RuntimeException that escapes
 * has its stack trace printed and a red error line sent.
 */
package com.fenvivan.mcgeasylevel.command;

import com.fenvivan.mcgeasylevel.config.lang.PluginLang;
import com.fenvivan.mcgeasylevel.system.PluginSystem;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * /mcgeasylevel reload: reads the config files and the language again and registers the players
 * anew.
 */
public final class ReloadCommand extends AbstractCommand {
	
	public ReloadCommand () {
		super( "reload" );
	}
	
	@Override
	public boolean onCommand ( CommandSender sender, Command command, String label, String[] args ) {
		if ( !sender.hasPermission( Permission.RELOAD.getPermission() ) ) {
			PluginSystem.getNoPermissionMessage( sender );
			return true;
		}
		sender.sendMessage( PluginSystem.getPluginTitle( ChatColor.YELLOW ) +
		                    PluginLang.getMessage( PluginLang.PLUGIN_RELOAD_START ) );
		// Only RuntimeException is caught. Because the start line has already gone out, the sender
		// gets a second line saying how the reload ended either way.
		try {
			PluginSystem.reloadConfig();
			sender.sendMessage( PluginSystem.getPluginTitle( ChatColor.GREEN ) +
			                    PluginLang.getMessage( PluginLang.PLUGIN_RELOAD_FINISH ) );
		} catch ( RuntimeException e ) {
			e.printStackTrace();
			sender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
			                    PluginLang.getMessage( PluginLang.PLUGIN_RELOAD_ERROR ) );
		}
		return true;
	}
	
	@Override
	public List < String > onTabComplete ( CommandSender sender, Command command, String alias, String[] args ) {
		return null;
	}
}
