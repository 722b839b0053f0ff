// Stand-in for NeoForge 21.1: a global loot modifier.
package net.neoforged.neoforge.common.loot;

public interface IGlobalLootModifier {
}
