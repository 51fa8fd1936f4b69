/*
 * Answers the help subcommand for any sender, with no permission check. It sends the configured
 * help text after turning its & colour codes into the server's own, and it offers no tab
 * completion.
 */
package com.fenvivan.mcgeasylevel.command;

import com.fenvivan.mcgeasylevel.config.lang.PluginLang;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * /mcgeasylevel help: the list of subcommands.
 */
public final class HelpCommand extends AbstractCommand {
	
	public HelpCommand () {
		super( "help" );
	}
	
	@Override
	public boolean onCommand ( CommandSender sender, Command command, String label, String[] args ) {
		// & is the marker the help text's colours are written with.
		sender.sendMessage( ChatColor.translateAlternateColorCodes( '&',
		                                                            PluginLang.getMessage( PluginLang.HELP_MESSAGE ) ) );
		return true;
	}
	
	@Override
	public List < String > onTabComplete ( CommandSender sender, Command command, String alias, String[] args ) {
		return null;
	}
}
