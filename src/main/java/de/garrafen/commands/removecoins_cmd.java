/*
 * Deducts coins from a named account for players with system.removecoins, refusing when the stored
 * balance is already negative and acting only on registered names.
 */
package de.garrafen.commands;

import de.garrafen.main;
import de.garrafen.utils.CoinAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class removecoins_cmd implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			// Non-players are ignored silently; returning true keeps Bukkit from printing the
			// usage text.
			return true;
		}
		Player p = (Player) sender;
		if(p.hasPermission("system.removecoins")) {
			if(args.length == 0) {
				p.sendMessage(main.prefix +"§cNutze: /removecoins <Spieler> <Anzahl>");
			} else if(args.length == 1) {
				p.sendMessage(main.prefix +"§cNutze: /removecoins <Spieler> <Anzahl>");
			}
			if(args.length == 2) {
				int coins = Integer.valueOf(args[1]);
				String name = args[0];
				// The negative-balance check runs before the registration check; a balance of 0
				// passes, -5 is refused. The amount is not compared with the balance.
				if(CoinAPI.getCoins(name) < 0) {
					p.sendMessage(main.prefix +"§3Der Spieler §6"+ name +" §3hat weniger als §60 Coins§3, deswegen kann im nichts mehr abgezogen werden.");
				} else {
					if(CoinAPI.isRegistered(name)){
						CoinAPI.removeCoins(name, coins);
						p.sendMessage(main.prefix +"§aDu hast erfolgreich §b"+ name +"§6 " + coins + " Coins §aabgezogen");
					}
				}
			}
		} else {
			p.sendMessage(main.prefix +"§4Du hast keine Rechte um dies zu tun.");
		}
		return true;
	}

}
