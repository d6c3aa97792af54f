// Stand-in for the host's mezz.jei.api.registration.ISubtypeRegistration.
package mezz.jei.api.registration;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface ISubtypeRegistration {
    default void registerSubtypeInterpreter(Item a0, ISubtypeInterpreter<ItemStack> a1) {}
}
