// Stand-in for the host's net.neoforged.neoforge.event.level.LevelEvent.
package net.neoforged.neoforge.event.level;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;

public abstract class LevelEvent extends Event {
    public LevelEvent() {}
    public LevelAccessor getLevel() { return null; }
    public static class Unload extends LevelEvent {
        public Unload() {}
    }
}
