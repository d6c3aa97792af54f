// Stand-in for the host's com.mojang.brigadier.Command.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Lacks Brigadier's SINGLE_SUCCESS constant.
 */
public interface Command<S> {
    int run(CommandContext<S> a0) throws CommandSyntaxException;
}
