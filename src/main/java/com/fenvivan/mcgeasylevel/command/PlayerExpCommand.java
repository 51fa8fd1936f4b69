/*
 * Handles "/mcgeasylevel exp add|set [player] <amount>", which adds to or sets a player's stored
 * experience through PluginPlayer and PlayerLevel. After the permission check, onCommand runs
 * checkArgs1 (the operation), checkArgs2 (a target or an amount) and checkArgs3 (the amount for a
 * named target) in that order. Each stage runs only if the previous one returned true. The stages
 * share instance fields, which onCommand resets on every call because one instance serves all
 * senders. changeExp applies the change and tells the affected player, and checkArgs3 then reports
 * the result to the sender.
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
 * /mcgeasylevel PlayerExpCommand.
 */
public final class PlayerExpCommand extends AbstractCommand {
	
	public static final String NAME = "exp";
	
	public PlayerExpCommand () {
		super( NAME );
	}
	
	/**
	 * The sender of the command being handled; every check reports its errors here.
	 */
	private CommandSender commandSender;
	
	/**
	 * The sender cast to Player, or null for the console and other non-player senders.
	 */
	private Player self;
	
	/**
	 * The online player named by args[1], set in checkArgs2; checkArgs3 needs it to be non-null.
	 */
	private Player target;
	
	/**
	 * The operation, "add" or "set", stored by checkArgs1 only after it has been validated.
	 */
	private String option;
	
	/**
	 * Written by changeExp and read by checkArgs3; its sign selects the gain, loss or unchanged
	 * wording.
	 */
	private int expToDisplay;
	
	
	@Override
	public boolean onCommand ( CommandSender sender, Command command, String label, String[] args ) {
		// Reset the shared fields so values from an earlier invocation cannot leak into this one.
		this.commandSender = sender;
		self = null;
		target = null;
		expToDisplay = 0;
		option = null;
		if ( commandSender instanceof Player ) {
			self = (Player) commandSender;
		}
		
		if ( commandSender.hasPermission( Permission.EXP.getPermission() ) ) {
			// No operation was given: prompt for one. The branch below needs at least one
			// argument, so nothing else happens.
			if ( args.length == 0 ) {
				commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
                        PluginLang.getMessage( PluginLang.COMMAND_OPERATION ) );
			}
			// Set option.
			if ( args.length > 0 ) {
				boolean isArgs1_ok = checkArgs1( args );
				
				// Check target player/set target player exp.
				if ( args.length > 1 && isArgs1_ok ) {
					boolean isArgs2_ok = checkArgs2( args );
					
					// Set target player exp and send message.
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
		// Receives args without the subcommand name, so position 1 yields add/set and any other
		// position yields null. A sender without permission also gets null.
		if ( sender.hasPermission( Permission.EXP.getPermission() ) ) {
			return TabCompleteEnum.EXP_LEVEL.getList( args.length );
		}
		return null;
	}
	
	
	/**
	 * NumberFormatException is a subclass of IllegalArgumentException. Non-numeric or out-of-range
	 * input therefore reports an invalid value and returns false before the player is touched.
	 */
	private boolean changeExp ( Player player, String expStr, String option ) {
		int exp = 0;
		try {
			exp = Integer.parseInt( expStr );
		} catch ( IllegalArgumentException e ) {
			commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
			                           PluginLang.getMessage( PluginLang.COMMAND_INVALID_VALUE, expStr ) );
			return false;
		}
		
		PluginPlayer pluginPlayer = PluginPlayer.get( player );
		PlayerLevel playerLevel = pluginPlayer.getPlayerLevel();
		
		// Add Player exp.
		if ( option.equals( TabCompleteEnum.EXP_LEVEL.getList( 1 ).get( 0 ) ) ) {
			// Keep the previous exp so that a negative change can report no more than the player
			// had.
			int expOrigin = playerLevel.getExp();
			playerLevel.addExp( exp );
			if ( exp >= 0 ) {
				expToDisplay = exp;
				player.sendMessage( PluginSystem.getPluginTitle() +
				                    PluginLang.getMessage( PluginLang.COMMAND_EXP_GAIN,
				                                           String.valueOf( expToDisplay ) ) );
			}
			if ( exp < 0 ) {
				// With expOrigin 30 and exp -50, 30 <= 50 holds, so expToDisplay becomes -30 and
				// the player is told 30 were lost. With expOrigin 100 and exp -20 it stays -20.
				if ( expOrigin <= -exp ) {
					expToDisplay = -expOrigin;
				} else {
					expToDisplay = exp;
				}
				player.sendMessage( PluginSystem.getPluginTitle() +
				                    PluginLang.getMessage( PluginLang.COMMAND_EXP_LOST,
				                                           String.valueOf( -expToDisplay ) ) );
			}
		}
		
		// Set player exp.
		if ( option.equals( TabCompleteEnum.EXP_LEVEL.getList( 1 ).get( 1 ) ) ) {
			playerLevel.setExp( exp );
			// Read back from PlayerLevel, so the message shows the value that was actually stored.
			expToDisplay = playerLevel.getExp();
			player.sendMessage( PluginSystem.getPluginTitle() +
			                    PluginLang.getMessage( PluginLang.COMMAND_EXP_SELF_SET_SUCCESS,
			                                           String.valueOf( expToDisplay ) ) );
		}
		
		return true;
	}
	
	
	/**
	 * Accepts only exactly "add" or "set" (entries 0 and 1 at EXP_LEVEL position 1). It also fails
	 * when no second argument follows, so a true result means option is set and args.length is at
	 * least 2.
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
			                           PluginLang.getMessage( PluginLang.COMMAND_EXP_TARGET_NULL ) );
			return false;
		}
		option = args[ 0 ];
		return true;
	}
	
	
	private boolean checkArgs2 ( String[] args ) {
		// args[1] is first tried as the exact name of an online player.
		target = Bukkit.getPlayerExact( args[ 1 ] );
		// No such player and the sender is a player, so args[1] is the amount for the sender's own
		// exp. Returning false stops the later stages, so any args[2] is ignored.
		if ( target == null && self != null ) {
			changeExp( self, args[ 1 ], option );
			return false;
		} else if ( target != null ) {
			// A target was named, but no amount follows it.
			if ( args.length == 2 ) {
				commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
				                           PluginLang.getMessage( PluginLang.COMMAND_EXP_NULL ) );
				return false;
			}
		} else if ( target == null && self == null ) {
			// A non-player sender cannot change itself. A numeric args[1] is reported as an amount
			// given without a player; anything else is reported as an unknown player.
			try {
				Integer.parseInt( args[ 1 ] );
			} catch ( IllegalArgumentException e ) {
				commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
				                           PluginLang.getMessage( PluginLang.PLAYER_NOT_EXIST, args[ 1 ], "0" ) );
				return false;
			}
			commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
			                           PluginLang.getMessage( PluginLang.COMMAND_MOT_PLAYER ) );
			return false;
		}
		// Reached only when the target is online and args.length > 2.
		return true;
	}
	
	
	@SuppressWarnings( "ConstantConditions" )
	private void checkArgs3 ( String[] args ) {
		// target is non-null because checkArgs2 returned true. The sender gets a report only when
		// its name differs from the target's, so naming yourself yields only the player message
		// from changeExp.
		boolean isOk = changeExp( target, args[ 2 ], option );
		
		// Send message to player-command-sender.
		if ( !commandSender.getName().equals( target.getName() ) ) {
			
			// Send message of adding exp.
			if ( option.equals( TabCompleteEnum.EXP_LEVEL.getList( 1 ).get( 0 ) ) ) {
				if ( isOk ) {
					// For add, a positive expToDisplay reports an increase, a negative one a
					// reduction, and "add 0" the unchanged message.
					if ( expToDisplay > 0 ) {
						commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.GREEN ) +
						                           PluginLang.getMessage(
								                           PluginLang.COMMAND_EXP_INCREASE_SUCCESS,
								                           String.valueOf( expToDisplay ), target.getName() ) );
					}
					if ( expToDisplay < 0 ) {
						commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.GREEN ) +
						                           PluginLang.getMessage( PluginLang.COMMAND_EXP_REDUCE_SUCCESS,
						                                                  String.valueOf( -expToDisplay ),
						                                                  target.getName() ) );
					}
					if ( expToDisplay == 0 ) {
						commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.GREEN ) +
						                           PluginLang.getMessage( PluginLang.COMMAND_EXP_NOT_CHANGE,
						                                                  target.getName() ) );
					}
				} else {
					// After a parse failure the sender gets this error naming the target, after
					// the invalid-value message that changeExp already sent.
					commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
					                           PluginLang.getMessage( PluginLang.COMMAND_EXP_ERROR, target.getName() ) );
				}
			}
			
			// Send message of setting player exp.
			if ( option.equals( TabCompleteEnum.EXP_LEVEL.getList( 1 ).get( 1 ) ) ) {
				// The set report uses the stored value that changeExp read back.
				if ( isOk ) {
					commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.GREEN ) +
					                           PluginLang.getMessage(
							                           PluginLang.COMMAND_EXP_TARGET_SET_SUCCESS, target.getName(),
							                           String.valueOf( expToDisplay ) ) );
				} else {
					commandSender.sendMessage( PluginSystem.getPluginTitle( ChatColor.RED ) +
					                           PluginLang.getMessage( PluginLang.COMMAND_EXP_ERROR, target.getName() ) );
				}
			}
		}
	}
}
