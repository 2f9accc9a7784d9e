/*
 * Shows coin balances from CoinAPI: with no argument the sender's own, with one argument the
 * balance stored for that name.
 */
package de.garrafen.commands;

import de.garrafen.main;
import de.garrafen.utils.CoinAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class coins_cmd implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;
		if(args.length == 0) {
			int coins = CoinAPI.getCoins(p);
			p.sendMessage(main.prefix +"§aDu hast momentan §6"+ coins +" Coins");
		} else if(args.length == 1) {
			String name = args[0];
			// The lookup goes by name, so that player need not be online; two or more arguments
			// send nothing.
			int othercoins = CoinAPI.getCoins(name);
			p.sendMessage(main.prefix +"§aDer Spieler §6"+ name + " §a hat momentan §6"+ othercoins +" Coins");
		}
		return true;
	}
	
	
	

}
