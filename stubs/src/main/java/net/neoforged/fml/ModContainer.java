// Stand-in for NeoForge 21.1: the loader's handle on a mod.
package net.neoforged.fml;

public class ModContainer {
}
