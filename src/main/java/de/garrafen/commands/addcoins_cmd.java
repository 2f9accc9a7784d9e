/*
 * Handles the add-coins command for players holding system.addcoins: it takes a player name and an
 * amount, checks through CoinAPI that the name is registered, credits the coins and confirms to
 * the sender.
 */
package de.garrafen.commands;

import de.garrafen.main;
import de.garrafen.utils.CoinAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class addcoins_cmd implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning false for a non-player lets Bukkit show the command's usage text.
		if(!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;
		if(p.hasPermission("system.addcoins")) {
			if(args.length == 0) {
				p.sendMessage(main.prefix +"§cNutze: /addcoins add <Spieler> <Anzahl>");
			} else if(args.length == 1) {
				p.sendMessage(main.prefix +"§cNutze: /addcoins add <Spieler> <Anzahl>");
			} else if(args.length == 2) {
				// Only exactly two arguments, name then amount, are acted on; three or more, or an
				// unregistered name, end with no message.
				String name = args[0];
				if(CoinAPI.isRegistered(name)) {
					int coins = Integer.valueOf(args[1]);
					CoinAPI.addCoins(name, coins);
					p.sendMessage(main.prefix +"§aDu hast erfolgreich §b"+ name +"§6 " + coins + " Coins §ahinzugefügt");
				}
			}
		} else {
			p.sendMessage(main.prefix +"§4Du hast keine Rechte um dies zu tun.");
		}
		return true;
	}

}
