// Stand-in for Brigadier's CommandSyntaxException: a typed command that does not fit the tree.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /** Starts the message when the first word names no registered command. */
    public static final String UNKNOWN_COMMAND = "Unknown command";

    public CommandSyntaxException(String message) {
        super(message);
    }
}
