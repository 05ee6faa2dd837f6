/*
 * Runs an EMF command only when it reports it can execute; otherwise the call does nothing.
 */
package app.stamp.compare;

import org.eclipse.emf.common.command.Command;

public final class CommandExecutor {

    private CommandExecutor() {
    }

    public static void execute(Command command) {
        if (command.canExecute()) {
            command.execute();
        }
    }
}
