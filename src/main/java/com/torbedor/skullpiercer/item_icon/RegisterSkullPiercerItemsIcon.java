/*
 * Registers eight plain items with default properties and no behaviour of their own. Like the
 * other registers, ITEMS queues factories that only take effect once attached to the mod event
 * bus.
 */
package com.torbedor.skullpiercer.item_icon;

import com.torbedor.skullpiercer.SkullPiercer;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class RegisterSkullPiercerItemsIcon {
    /**
     * DeferredRegister.Items is the item-specific register, whose register calls return
     * DeferredItem holders.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(SkullPiercer.MOD_ID);

    /**
     * Each factory runs once during item registration; the registry path, such as
     * normalskull_icon, is the item's id.
     */
    public static final DeferredItem<Item> NORMALSKULL_ICON = ITEMS.register("normalskull_icon",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> EXECUTIONER_ICON = ITEMS.register("executioner_icon",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> KING_CRIMSON_ICON = ITEMS.register("king_crimson_icon",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> GOLDEN_AIM_ICON = ITEMS.register("golden_aim_icon",
            () -> new Item(new Item.Properties()));

    /**
     * Registered separately from GOLDEN_AIM_ICON, so the two are distinct items with distinct ids.
     */
    public static final DeferredItem<Item> GOLDEN_AIM2_ICON = ITEMS.register("golden_aim2_icon",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> CONCUSSION_ICON = ITEMS.register("concussion_icon",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SKULLPIERCER4_C_ICON = ITEMS.register("skullpiercer4_c_icon",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SKULLPIERCER1_S_ICON = ITEMS.register("skullpiercer1_s_icon",
            () -> new Item(new Item.Properties()));

    /**
     * Attaches ITEMS to the given bus. SkullPiercer's constructor calls it with the mod event bus,
     * as the other registers do.
     */
    public static void SkullPiercerRegister_ItemsIcon(IEventBus bus) {
        ITEMS.register(bus);
    }

}
