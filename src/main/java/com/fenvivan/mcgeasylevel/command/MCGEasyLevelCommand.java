/*
 * Handles the top-level /mcgeasylevel command by sending its first argument to a registered
 * subcommand along with the remaining arguments. The constructor fills a name-to-handler map once.
 * Both onCommand and onTabComplete look up args[0] in that map, strip it with cutThisCommandName
 * and delegate to the handler found. Each subcommand is a single instance built here and reused
 * for every call, so its fields carry state between calls.
 */
package com.fenvivan.mcgeasylevel.command;

import com.fenvivan.mcgeasylevel.config.lang.PluginLang;
import com.fenvivan.mcgeasylevel.system.PluginSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The main plugin command.
 */
public final class MCGEasyLevelCommand extends AbstractCommand {
	
	/**
	 * Keys are matched exactly and case-sensitively against args[0]: "exp", "level", "reload" and
	 * "help".
	 */
	private HashMap<String, AbstractCommand> commandHashMap = new HashMap<>();
	
	public MCGEasyLevelCommand() {
		super( "mcgeasylevel" );

		registerPluginCommands();
	}
    

    @Override
    public boolean onCommand ( CommandSender sender, Command command, String label, String[] args ) {
		// With no arguments nothing is sent. True is always returned, so Bukkit never shows the
		// command's usage text.
		if ( args.length > 0 ) {
			TabExecutor executor = selectCommand( args[ 0 ] );
			if ( executor != null ) {
				String[] newArgs = cutThisCommandName( args );
				// run() is called directly, so the body runs at once on the current thread rather
				// than through the scheduler.
				new BukkitRunnable () {
	
					@SuppressWarnings( "ConstantConditions" )
					@Override
					public void run () {
						executor.onCommand( sender, command, label, newArgs );
					}
				}.run();
			} else {
				// The first argument names no registered subcommand; it is echoed back in the
				// error message.
				String error = PluginSystem.getPluginTitle( ChatColor.RED ) +
				               PluginLang.getMessage( PluginLang.COMMAND_ERROR, args[ 0 ] );
				sender.sendMessage( error );
			}
		}
        return true;
	}
	
	
    @Override
    @SuppressWarnings( { "ConstantConditions", "unchecked" } )
	public List < String > onTabComplete ( CommandSender sender, Command command, String alias, String[] args ) {
		// Array holder so the runnable below can replace the result.
		ArrayList < String >[] list = new ArrayList[] { new ArrayList<>() };
		if ( args.length == 1 ) {
            // At the first position, offer the four subcommand names.
            list[ 0 ] = TabCompleteEnum.EASY_LEVEL.getList( args.length );
        }
		if ( args.length >= 2 ) {
            final TabExecutor tabExecutor = selectCommand( args[ 0 ] );
			if ( tabExecutor != null ) {
				new BukkitRunnable () {

					@SuppressWarnings( "ConstantConditions" )
					@Override
					public void run () {
						// Subcommands see positions shifted by one, so "/mcgeasylevel exp a" asks
						// for position 1. For exp and level that gives add/set, and any later
						// position gives null from the enum map.
						String[] newArgs = cutThisCommandName( args );
						list[ 0 ] = (ArrayList < String >) tabExecutor.onTabComplete( sender, command, alias, newArgs );
					}
				}.run();
			}
		}

		return list[ 0 ];
	}
	
	
	private void registerPluginCommands () {
		commandHashMap.put( PlayerExpCommand.NAME, new PlayerExpCommand() );
		commandHashMap.put( PlayerLevelCommand.NAME, new PlayerLevelCommand() );
		commandHashMap.put( "reload", new ReloadCommand() );
		commandHashMap.put( "help", new HelpCommand() );
	}
	
	
	/**
	 * Returns null for any name that was not registered.
	 */
	private AbstractCommand selectCommand ( String inputCommand ) {
		AbstractCommand command;
		if ( commandHashMap.containsKey( inputCommand ) ) {
			command = commandHashMap.get( inputCommand );
		} else {
			command = null;
		}
		return command;
	}
}
