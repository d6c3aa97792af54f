// Stand-in for the host's net.minecraft.sounds.SoundEvent.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** A sound by name; the level records the sounds played. */
public record SoundEvent(Identifier location) {
    @Override
    public String toString() {
        return location.toString();
    }
}
