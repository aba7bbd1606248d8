/*
 * Handles the ramlimitrestart command by doing nothing and returning false, so Bukkit replies with
 * its usage message.
 */
package es.dalvotra.ramlimitrestart.comandos;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MainCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        return false;
    }
}
