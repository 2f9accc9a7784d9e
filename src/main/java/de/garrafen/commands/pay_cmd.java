/*
 * Moves coins from the sending player to an online player: after the permission check it parses
 * the amount, finds the target through Bukkit, and transfers only when the sender's CoinAPI
 * balance covers the amount.
 */
package de.garrafen.commands;

import de.garrafen.main;
import de.garrafen.utils.CoinAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class pay_cmd implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(main.prefix +"§4Du darfst die Console nicht verwenden");
			return true;
		}
		Player p = (Player) sender;
		if(sender.hasPermission("system.pay")) {
			// A wrong argument count only sends the usage line; the next check then fails, so
			// nothing else runs.
			if(args.length != 2) {
				sender.sendMessage(main.prefix +"§2Verwendung: /pay <Player> <Anzahl>");
			}
			if(args.length == 2) {
				int coins = Integer.valueOf(args[1]);
				Player target = Bukkit.getPlayer(args[0]);
				// Zero or negative amounts and offline or unknown targets are rejected with the
				// usage line.
				if(coins <= 0 || target == null) {
					sender.sendMessage(main.prefix +"§2Verwendung: /pay <Player> <Anzahl>");
					return true;
				}
				// An equal balance is enough: with 50 coins a payment of 50 passes and 60 is
				// refused.
				if(CoinAPI.getCoins(p) >= coins) {
					CoinAPI.addCoins(target, coins);
					CoinAPI.removeCoins(p, coins);
					p.sendMessage(main.prefix +"§eDu hast dem Spieler "+ coins +" Coins §überwiesen!");
					target.sendMessage(main.prefix +"§aDer Spieler "+ p.getDisplayName() +" §a hat dir "+ coins +" §aCoins überwiesen!");
					
				} else {
					p.sendMessage(main.prefix +"§cDu hast zu wenig Coins!");
				}	
			}
		} else {
			p.sendMessage(main.NoPerm);
		}
		return true;
	}

}
