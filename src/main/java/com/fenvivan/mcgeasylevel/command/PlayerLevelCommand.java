/*
 * Handles "/mcgeasylevel level add|set [player] <amount>", which adds to or sets a player's level
 * through PluginPlayer and PlayerLevel. Both operations also set the player's exp to 0. After the
 * permission check, onCommand runs checkArgs1, checkArgs2 and checkArgs3 in order, and each stage
 * runs only when the previous one returned true. The stages share instance fields that onCommand
 * resets on every call, since one instance serves all senders. changeLevel applies the change and
 * tells the affected player, and checkArgs3 reports the result to a different sender. Unlike the
 * exp command, singular or plural wording is chosen for counts of exactly one.
 */
package com.fenvivan.mcgeasylevel.command;

import com.fenvivan.mcgeasylevel.config.lang.PluginLang;
import com.fenvivan.mcgeasylevel.player.PlayerLevel;
import com.fenvivan.mcgeasylevel.player.PluginPlayer;
import com.fenvivan.mcgeasylevel.system.PluginSystem;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /mcgeasylevel PlayerLevelCommand.
 */
public final class PlayerLevelCommand extends AbstractCommand {
	
	public static final String NAME = "level";
	
	public PlayerLevelCommand () {
		super( NAME );
	}
	
	/**
	 * Get player command sender.
	 */
	private CommandSender commandSender;
	
	/**
	 * The sender cast to Player, or null when the command comes from the console or another
	 * non-player sender.
	 */
	private Player self;
	
	/**
	 * The online player named by args[1], set in checkArgs2 and needed as non-null by checkArgs3.
	 */
	private Player target;
	
	/**
	 * Written by changeLevel and read by checkArgs3; its sign and whether it equals ±1 select the
	 * message to send.
	 */
	private int levelToDisplay;
	
	/**
	 * Either add or set.
	 */
	private String option;
	
	
	@Override
	public boolean onCommand ( CommandSender sender, Command command, String label, String[] args ) {
		// Reset the shared fields so nothing from a previous invocation carries over.
		this.commandSender = sender;
		self = null;
		target = null;
		levelToDisplay = 0;
		option = null;
		if ( commandSender instanceof Player ) {
			self = (Player) commandSender;
		}
		
		if ( sender.hasPermission( Permission.LEVEL.getPermission() ) ) {
			// No operation was given: prompt for one. Nothing further runs, because the next
			// branch needs at least one argument.
			if ( args.length == 0 ) {
				commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
                        PluginLang.getMessage( PluginLang.COMMAND_OPERATION ) );
			}
			if ( args.length > 0 ) {
				boolean isArgs1_ok = checkArgs1( args );
				
				if ( args.length > 1 && isArgs1_ok ) {
					boolean isArgs2_ok = checkArgs2( args );
					
					if ( args.length > 2 && isArgs2_ok ) {
						checkArgs3( args );
					}
				}
			}
		} else {
			PluginSystem.getNoPermissionMessage( commandSender );
		}
		return true;
	}
    
    @Override
    public List < String > onTabComplete ( CommandSender sender, Command command, String alias, String[] args ) {
        // args arrive without the subcommand name. Position 1 offers add/set, any other position
        // returns null, and a sender without permission also gets null.
        if ( sender.hasPermission( Permission.LEVEL.getPermission() ) ) {
            return TabCompleteEnum.EXP_LEVEL.getList( args.length );
        }
        return null;
    }
	
	
	/**
	 * A NumberFormatException is caught as an IllegalArgumentException. On invalid input the
	 * sender is told the value is invalid and false is returned before the player is changed.
	 */
	private boolean changeLevel ( Player player, String levelStr, String option ) {
		int level = 0;
		try {
			level = Integer.parseInt( levelStr );
		} catch ( IllegalArgumentException e ) {
			commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
			                           PluginLang.getMessage( PluginLang.COMMAND_INVALID_VALUE, levelStr ) );
			return false;
		}
		
		PluginPlayer pluginPlayer = PluginPlayer.get( player );
		PlayerLevel playerLevel = pluginPlayer.getPlayerLevel();
		// Add Player level.
		if ( option.equals( TabCompleteEnum.EXP_LEVEL.getList( 1 ).get( 0 ) ) ) {
			// Keep the previous level so that a negative change can limit the loss it reports.
			int levelOrigin = playerLevel.getLevel();
			playerLevel.addLevel( level );
			// Reset player exp to 0.
			playerLevel.setExp( 0 );
			if ( level >= 0 ) {
				levelToDisplay = level;
				// Singular wording is used only for exactly 1; 0 and larger amounts use the plural
				// message.
				if ( level == 1 ) {
					player.sendMessage( PluginSystem.getPluginTitle() +
					                    PluginLang.getMessage( PluginLang.COMMAND_LEVEL_GAIN,
					                                           String.valueOf( levelToDisplay ) ) );
				} else {
					player.sendMessage( PluginSystem.getPluginTitle() +
					                    PluginLang.getMessage( PluginLang.COMMAND_LEVELS_GAIN,
					                                           String.valueOf( levelToDisplay ) ) );
				}
			}
			if ( level < 0 ) {
				// With levelOrigin 5 and level -10, 5 <= 11 holds, so levelToDisplay becomes -(5 -
				// 1) = -4 and 4 levels are reported lost. With levelOrigin 20 and level -3, 20 <=
				// 4 fails and it stays -3. The reported loss is therefore never more than
				// levelOrigin - 1.
				if ( levelOrigin <= -( level - 1 ) ) {
					levelToDisplay = -( levelOrigin - 1);
				} else {
					levelToDisplay = level;
				}
				// The choice depends on the requested level, not on levelToDisplay. With
				// levelOrigin 2 and level -5, levelToDisplay is -1 but the plural message is sent.
				if (level == -1) {
					player.sendMessage( PluginSystem.getPluginTitle() +
					                    PluginLang.getMessage( PluginLang.COMMAND_LEVEL_LOST,
					                                           String.valueOf( -levelToDisplay ) ) );
				} else {
					player.sendMessage( PluginSystem.getPluginTitle() +
					                    PluginLang.getMessage( PluginLang.COMMAND_LEVELS_LOST,
					                                           String.valueOf( -levelToDisplay ) ) );
				}
			}
		}
		
		// Set player level.
		if ( option.equals( TabCompleteEnum.EXP_LEVEL.getList( 1 ).get( 1 ) ) ) {
			playerLevel.setLevel( level );
			// Reset player exp to 0.
			playerLevel.setExp( 0 );
			// Read back after setLevel, so the message shows the level that PlayerLevel actually
			// holds.
			levelToDisplay = playerLevel.getLevel();
			player.sendMessage( PluginSystem.getPluginTitle() +
			                    PluginLang.getMessage( PluginLang.COMMAND_LEVEL_SELF_SET_SUCCESS,
			                                           String.valueOf( levelToDisplay ) ) );
		}
		return true;
	}
	
	
	/**
	 * Only exactly "add" or "set" passes, and a second argument must follow. So true means option
	 * is set and args.length is at least 2.
	 */
	private boolean checkArgs1 ( String[] args ) {
		if ( !args[ 0 ].equals( TabCompleteEnum.EXP_LEVEL.getList( 1 ).get( 0 ) ) &&
		     !args[ 0 ].equals( TabCompleteEnum.EXP_LEVEL.getList( 1 ).get( 1 ) ) ) {
			commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
			                           PluginLang.getMessage( PluginLang.COMMAND_INVALID_OPERATION, args[ 0 ] ) );
			return false;
		}
		if ( args.length == 1 ) {
			commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
			                           PluginLang.getMessage( PluginLang.COMMAND_LEVEL_TARGET_NULL ) );
			return false;
		}
		option = args[ 0 ];
		return true;
	}
	
	
	private boolean checkArgs2 ( String[] args ) {
		// args[1] is first tried as the exact name of an online player.
		target = Bukkit.getPlayerExact( args[ 1 ] );
		// No player by that name and the sender is a player, so args[1] is treated as the amount
		// for the sender's own level. Returning false skips checkArgs3, so any args[2] is ignored.
		if ( target == null && self != null ) {
			changeLevel( self, args[ 1 ], option );
			return false;
		} else if ( target != null ) {
			// A target was found, but no amount follows its name.
			if ( args.length == 2 ) {
				commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
				                           PluginLang.getMessage( PluginLang.COMMAND_LEVEL_NULL ) );
				return false;
			}
		} else if ( target == null && self == null ) {
			// A non-player sender has no level of its own. A numeric args[1] is reported as a
			// missing player, and anything else as an unknown player name.
			try {
				Integer.parseInt( args[ 1 ] );
			} catch ( IllegalArgumentException e ) {
				commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
				                           PluginLang.getMessage(
						                           PluginLang.PLAYER_NOT_EXIST, args[ 1 ], "0" ) );
				return false;
			}
			commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
			                           PluginLang.getMessage( PluginLang.COMMAND_MOT_PLAYER ) );
			return false;
		}
		// Reached only when the target is online and at least three arguments were given.
		return true;
	}
	
	
	@SuppressWarnings( "ConstantConditions" )
	private void checkArgs3 ( String[] args ) {
		// target is non-null here because checkArgs2 returned true. Reports go to the sender only
		// when its name differs from the target's; otherwise changeLevel's own player message is
		// the only feedback.
		boolean isOk = changeLevel( target, args[ 2 ], option );
		
		// Send message to player-command-sender.
		if ( !commandSender.getName().equals( target.getName() ) ) {
			
			// Send message of adding level
			if ( option.equals( TabCompleteEnum.EXP_LEVEL.getList( 1 ).get( 0 ) ) ) {
				if ( isOk ) {
					if ( levelToDisplay > 0 ) {
						// Here the singular form follows levelToDisplay, so exactly +1 or -1 as
						// displayed uses the single-level messages.
						if ( levelToDisplay == 1 ) {
							commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.GREEN ) +
							                           PluginLang.getMessage(
									                           PluginLang.COMMAND_LEVEL_INCREASE_SUCCESS,
									                           String.valueOf( levelToDisplay ), target.getName() ) );
						} else {
							commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.GREEN ) +
							                           PluginLang.getMessage(
									                           PluginLang.COMMAND_LEVELS_INCREASE_SUCCESS,
									                           String.valueOf( levelToDisplay ), target.getName() ) );
						}
					}
					if ( levelToDisplay < 0 ) {
						if ( levelToDisplay == -1 ) {
							commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.GREEN ) +
							                           PluginLang.getMessage( PluginLang.COMMAND_LEVEL_REDUCE_SUCCESS,
							                                                  String.valueOf( -levelToDisplay ),
							                                                  target.getName() ) );
						} else {
							commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.GREEN ) +
							                           PluginLang.getMessage(
									                           PluginLang.COMMAND_LEVELS_REDUCE_SUCCESS,
									                           String.valueOf( -levelToDisplay ), target.getName() ) );
						}
					}
					// Reached for "add 0", since levelToDisplay is then 0.
					if ( levelToDisplay == 0 ) {
						commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.GREEN ) +
						                           PluginLang.getMessage( PluginLang.COMMAND_LEVEL_NOT_CHANGE,
						                                                  target.getName() ) );
					}
				} else {
					// The amount failed to parse, so the sender gets this error after
					// changeLevel's invalid-value message.
					commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
					                           PluginLang.getMessage( PluginLang.COMMAND_LEVEL_ERROR, target.getName() ) );
				}
			}
			
			// Send message of setting player level.
			if ( option.equals( TabCompleteEnum.EXP_LEVEL.getList( 1 ).get( 1 ) ) ) {
				if ( isOk ) {
					// Reports the level read back in changeLevel, not the raw argument.
					commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.GREEN ) +
					                           PluginLang.getMessage(
							                           PluginLang.COMMAND_LEVEL_TARGET_SET_SUCCESS, target.getName(),
							                           String.valueOf( levelToDisplay ) ) );
				} else {
					commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
					                           PluginLang.getMessage( PluginLang.COMMAND_LEVEL_ERROR,
					                                                              target.getName() ) );
				}
			}
		}
	}

}
