// Stand-in host: the JEI runtime (plugin calls in JEI's order, recipe layout, hiding), listing what it got.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.placement.IPlaceable;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.gui.widgets.ITextWidget;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeLookup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;

/**
 * Finds the @JeiPlugin classes, calls them in JEI's order (subtypes, categories, recipes,
 * catalysts, then the runtime), lays every recipe out through its category and keeps all of it.
 * Vanilla's anvil recipes come first, as JEI's own plugin registers them before the mods'.
 */
public final class JeiRuntime implements IJeiRuntime, IRecipeManager {
    /** A slot of a laid-out recipe. */
    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) {}

    /** A recipe as its category laid it out: slots, and the extras (drawables and texts) with positions. */
    public record Layout(Object recipe, List<Slot> slots, List<String> extras) {}

    /** An info page for an ingredient. */
    public record Info(Object ingredient, List<Component> lines) {}

    /** JEI's anvil recipe (made by its vanilla recipe factory). */
    public record AnvilRecipe(List<ItemStack> getLeftInputs, List<ItemStack> getRightInputs,
                              List<ItemStack> getOutputs, Identifier getUid) implements IJeiAnvilRecipe {}

    /**
     * This drawable only carries a name, which shows up in a layout's extras as text; it draws
     * nothing, unlike the drawables JEI's GUI helper returns, which render an item or texture.
     */
    private record Drawable(String name) implements IDrawable {
        @Override public String toString() { return name; }
    }

    // A placed widget: drawables and texts report where the category put them.
    private static final class Widget implements ITextWidget {
        final String what;
        int x, y;

        Widget(String what) { this.what = what; }

        @Override public ITextWidget setPosition(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        @Override public String toString() { return what + " at " + x + "," + y; }
    }

    private static final IFocusGroup NO_FOCUS = new IFocusGroup() {};

    private final Map<Item, ISubtypeInterpreter<ItemStack>> subtypes = new LinkedHashMap<>();
    private final Map<IRecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<IRecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<IRecipeType<?>, List<Object>> hidden = new LinkedHashMap<>();
    private final Map<IRecipeType<?>, List<ItemLike>> catalysts = new LinkedHashMap<>();
    private final Map<IRecipeType<?>, List<Layout>> layouts = new LinkedHashMap<>();
    private final List<Info> infos = new ArrayList<>();

    private final IGuiHelper gui = new IGuiHelper() {
        @Override public IDrawable createDrawableItemLike(ItemLike item) { return new Drawable("item " + id(item)); }

        @Override public IDrawable getRecipeArrow() { return new Drawable("arrow"); }

        @Override public IDrawable getRecipePlusSign() { return new Drawable("plus"); }
    };

    private JeiRuntime() {}

    /** Runs every JEI plugin once, as JEI does when a client joins a world. */
    public static JeiRuntime run(RegistryAccess access) {
        JeiRuntime rt = new JeiRuntime();
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> c : Loader.classesAnnotated(JeiPlugin.class)) {
            try {
                plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("JEI plugin " + c.getName() + " cannot be created", e);
            }
        }
        ISubtypeRegistration subtypes = rt.subtypes::put;
        IJeiHelpers helpers = () -> rt.gui;
        IRecipeCategoryRegistration categories = new IRecipeCategoryRegistration() {
            @Override public void addRecipeCategories(IRecipeCategory<?>... cats) {
                for (IRecipeCategory<?> c : cats) rt.categories.put(c.getRecipeType(), c);
            }

            @Override public IJeiHelpers getJeiHelpers() { return helpers; }
        };
        IRecipeRegistration recipes = new IRecipeRegistration() {
            @Override public <T> void addIngredientInfo(T ingredient, IIngredientType<T> type, Component... lines) {
                rt.infos.add(new Info(ingredient, List.of(lines)));
            }

            @Override public <T> void addRecipes(IRecipeType<T> type, List<T> list) { rt.add(type, list); }

            @Override public mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory getVanillaRecipeFactory() {
                return AnvilRecipe::new;
            }
        };
        IRecipeCatalystRegistration catalysts = (type, items) ->
                rt.catalysts.computeIfAbsent(type, k -> new ArrayList<>()).addAll(Arrays.asList(items));

        for (IModPlugin p : plugins) p.registerItemSubtypes(subtypes);
        for (IModPlugin p : plugins) p.registerCategories(categories);
        rt.addVanillaAnvilRecipes(access);
        for (IModPlugin p : plugins) p.registerRecipes(recipes);
        for (IModPlugin p : plugins) p.registerRecipeCatalysts(catalysts);
        rt.layOut();
        for (IModPlugin p : plugins) p.onRuntimeAvailable(rt);
        return rt;
    }

    private <T> void add(IRecipeType<T> type, List<T> list) {
        recipes.computeIfAbsent(type, k -> new ArrayList<>()).addAll(list);
    }

    // JEI's own anvil recipes: each enchantment's book on each item it supports.
    private void addVanillaAnvilRecipes(RegistryAccess access) {
        // Only one anvil recipe per enchantment and supported item is made here: the level-1 book
        // on a plain item. JEI's own vanilla plugin also lists higher enchantment levels and
        // repair recipes, so anvil recipe counts here are smaller than in the game.
        List<IJeiAnvilRecipe> list = new ArrayList<>();
        access.lookupOrThrow(Registries.ENCHANTMENT).listElements().forEach(ench -> {
            Holder<Enchantment> h = ench;
            for (Holder<Item> item : h.value().getSupportedItems()) {
                ItemStack left = new ItemStack(item.value());
                ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
                book.set(DataComponents.STORED_ENCHANTMENTS, single(h));
                ItemStack out = left.copy();
                out.set(DataComponents.ENCHANTMENTS, single(h));
                Identifier e = ench.key().identifier(), i = id(item.value());
                list.add(new AnvilRecipe(List.of(left), List.of(book), List.of(out), Identifier.fromNamespaceAndPath(
                        "minecraft", "anvil/" + e.getNamespace() + "." + e.getPath() + "/" + i.getNamespace() + "." + i.getPath())));
            }
        });
        add(RecipeTypes.ANVIL, list);
    }

    private static ItemEnchantments single(Holder<Enchantment> h) {
        ItemEnchantments.Mutable m = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        m.set(h, 1);
        return m.toImmutable();
    }

    // JEI lays a recipe out when it is shown; here every recipe of every mod category is laid out once.
    @SuppressWarnings("unchecked")
    private void layOut() {
        for (Map.Entry<IRecipeType<?>, IRecipeCategory<?>> c : categories.entrySet()) {
            IRecipeCategory<Object> cat = (IRecipeCategory<Object>) c.getValue();
            List<Layout> out = new ArrayList<>();
            for (Object recipe : recipes.getOrDefault(c.getKey(), List.of())) {
                List<Slot> slots = new ArrayList<>();
                IRecipeLayoutBuilder builder = (role, x, y) -> {
                    Slot slot = new Slot(role, x, y, new ArrayList<>());
                    slots.add(slot);
                    return new IRecipeSlotBuilder() {
                        @Override public IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks) {
                            slot.stacks().addAll(stacks);
                            return this;
                        }
                    };
                };
                cat.setRecipe(builder, recipe, NO_FOCUS);
                List<Widget> widgets = new ArrayList<>();
                cat.createRecipeExtras(new IRecipeExtrasBuilder() {
                    @Override public IPlaceable<?> addDrawableWidget(IDrawable drawable) { return put(new Widget(drawable.toString())); }

                    @Override public ITextWidget addText(Component text, int w, int h) {
                        return put(new Widget("text \"" + text.getString() + "\" " + w + "x" + h));
                    }

                    private Widget put(Widget w) {
                        widgets.add(w);
                        return w;
                    }
                }, recipe, NO_FOCUS);
                out.add(new Layout(recipe, slots, widgets.stream().map(Widget::toString).toList()));
            }
            layouts.put(c.getKey(), out);
        }
    }

    @Override public IRecipeManager getRecipeManager() { return this; }

    @Override @SuppressWarnings("unchecked")
    public <R> IRecipeLookup<R> createRecipeLookup(IRecipeType<R> type) {
        // The lookup here always leaves hidden recipes out and offers nothing else. JEI's
        // IRecipeLookup also leaves hidden recipes out by default, but it can be told to include
        // them or to limit results by focus.
        return () -> recipes.getOrDefault(type, List.of()).stream()
                .filter(r -> !hidden.getOrDefault(type, List.of()).contains(r)).map(r -> (R) r);
    }

    @Override
    public <T> void hideRecipes(IRecipeType<T> type, Collection<T> list) {
        hidden.computeIfAbsent(type, k -> new ArrayList<>()).addAll(list);
    }

    // ── what was registered ──────────────────────────────────────────────────────

    public Map<IRecipeType<?>, IRecipeCategory<?>> categories() { return categories; }

    public List<Object> recipes(IRecipeType<?> type) { return recipes.getOrDefault(type, List.of()); }

    public List<Object> hidden(IRecipeType<?> type) { return hidden.getOrDefault(type, List.of()); }

    public List<ItemLike> catalysts(IRecipeType<?> type) { return catalysts.getOrDefault(type, List.of()); }

    public List<Layout> layouts(IRecipeType<?> type) { return layouts.getOrDefault(type, List.of()); }

    public List<Info> infos() { return infos; }

    /** The stack's subtype as JEI tells stacks apart, or null for none. */
    public Object subtype(ItemStack stack) {
        ISubtypeInterpreter<ItemStack> in = subtypes.get(stack.getItem());
        return in == null ? null : in.getSubtypeData(stack, UidContext.Ingredient);
    }

    private static Identifier id(ItemLike item) { return BuiltInRegistries.ITEM.getKey(item.asItem()); }
}
