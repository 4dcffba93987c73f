// Stand-in for Brigadier's CommandContext: only the source.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) { }
