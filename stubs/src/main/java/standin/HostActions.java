// Stand-in host: what a player does (click, throw, walk, anvil, chest), as plain calls for tests.
package standin;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Each action posts the events NeoForge posts for it, in its order, then does vanilla's part
 * unless a handler cancelled it. Call them on the thread that ticks the server.
 */
public final class HostActions {
    private HostActions() {}

    /** The outcome of a click: whether a handler cancelled it, else what the item's use returned. */
    public record Use(boolean cancelled, InteractionResult result) {}

    /** The anvil's result slot: the output (empty for none), its level cost and the right items used. */
    public record Anvil(ItemStack output, int xpCost, int materialCost, boolean cancelled) {}

    /** A player joins the level at x, y, z looking along yRot (0 = south) and xRot (90 = down), with what was saved under its name. */
    public static ServerPlayer addPlayer(ServerLevel level, String name, double x, double y, double z,
                                         float yRot, float xRot, GameType mode) {
        ServerPlayer player = new ServerPlayer(level, name);
        WorldStorage.loadPlayer(player);
        player.setPos(x, y, z);
        player.setRot(yRot, xRot);
        player.setGameMode(mode);
        level.addFreshEntity(player);
        // the chunks around a joining player load with it
        server(level).updateLoadedChunks();
        return player;
    }

    public static void give(ServerPlayer player, ItemStack stack) { player.addItem(stack); }

    /** Puts the stack in the main hand (the selected hotbar slot). */
    public static void hold(ServerPlayer player, ItemStack stack) { player.setItemInHand(InteractionHand.MAIN_HAND, stack); }

    public static void wear(ServerPlayer player, EquipmentSlot slot, ItemStack stack) { player.setItemSlot(slot, stack); }

    public static void addEffect(ServerPlayer player, Holder<MobEffect> effect, int ticks) {
        player.addEffect(new MobEffectInstance(effect, ticks));
    }

    /**
     * A right-click on a block with the main hand: RightClickBlock; unless cancelled, the block
     * and item have no use of their own here, so (as the client then does) the item is used too.
     */
    public static Use rightClickBlock(ServerPlayer player, BlockPos pos) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        PlayerInteractEvent.RightClickBlock e = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos));
        if (e.isCanceled()) return new Use(true, InteractionResult.PASS);
        return useItem(player, hand);
    }

    /** A right-click in the air with the main hand: RightClickItem, then Item.use unless cancelled. */
    public static Use rightClickAir(ServerPlayer player) { return useItem(player, InteractionHand.MAIN_HAND); }

    private static Use useItem(ServerPlayer player, InteractionHand hand) {
        PlayerInteractEvent.RightClickItem e = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
        if (e.isCanceled()) return new Use(true, InteractionResult.PASS);
        ItemStack held = player.getItemInHand(hand);
        if (held.isEmpty()) return new Use(false, InteractionResult.PASS);
        InteractionResult result = held.getItem().use(player.level(), player, hand);
        // a used-up stack leaves the hand empty, as vanilla tidies it
        if (held.isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
        return new Use(false, result);
    }

    /** Q: the held stack leaves the hand as an item entity thrown from the eyes along the look. */
    public static ItemEntity dropHeld(ServerPlayer player) {
        ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (stack.isEmpty()) return null;
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        double yaw = Math.toRadians(player.getYRot()), pitch = Math.toRadians(player.getXRot());
        double lx = -Math.sin(yaw) * Math.cos(pitch), ly = -Math.sin(pitch), lz = Math.cos(yaw) * Math.cos(pitch);
        ItemEntity item = new ItemEntity(player.level(), player.getX(), player.getEyeY() - 0.3, player.getZ(), stack,
                lx * 0.3, ly * 0.3 + 0.1, lz * 0.3);
        item.setDefaultPickUpDelay();
        player.level().addFreshEntity(item);
        return item;
    }

    /** Moves the player into another dimension (PlayerChangedDimensionEvent). */
    public static void changeDimension(ServerPlayer player, ResourceKey<Level> to) {
        Server server = server((ServerLevel) player.level());
        player.changeDimension(server.getLevel(to));
        server.updateLoadedChunks();
    }

    /** What reached the player: chat lines and action-bar texts, oldest first. */
    public static List<ServerPlayer.Message> messages(ServerPlayer player) { return player.receivedMessages(); }

    /** Types a partial command in the chat box: the suggestions the server sends back for it. */
    public static List<String> suggest(ServerPlayer player, int permission, String text) {
        return server((ServerLevel) player.level()).suggest(player, permission, text);
    }

    /** Spawns a mob (or any entity) of the type at x, y, z. */
    public static <T extends Entity> T summon(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level);
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    /** Puts left and right into an anvil with a typed name (null or "" for none) and reads the result slot. */
    public static Anvil anvil(ServerPlayer player, ItemStack left, ItemStack right, String name) {
        AnvilUpdateEvent.AnvilResult vanilla = GameData.vanillaAnvil(left, right, name);
        AnvilUpdateEvent e = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right, name, vanilla, player));
        if (e.isCanceled()) return new Anvil(ItemStack.EMPTY, 0, 0, true);
        // As NeoForge: an output set by a handler replaces vanilla's, with the handler's costs.
        if (e.getOutput().isEmpty()) return new Anvil(vanilla.output(), vanilla.xpCost(), vanilla.materialCost(), false);
        return new Anvil(e.getOutput(), e.getXpCost(), e.getMaterialCost(), false);
    }

    /** Opens a chest at pos that holds the loot table: what the player finds inside. */
    public static List<ItemStack> openChest(ServerLevel level, BlockPos pos, Identifier table) {
        return GameData.rollChest(level, table, level.getRandom());
    }

    /** Runs the JEI plugins (needs a server started with the client side). */
    public static JeiRuntime jeiRun(RegistryAccess access) { return JeiRuntime.run(access); }

    /** Jade's tooltip lines for the block the player looks at. */
    public static List<Component> jadeTooltip(ServerPlayer player) { return JadeRuntime.tooltip(player); }

    private static Server server(ServerLevel level) { return (Server) level.getServer(); }
}
