// Stand-in for the host's net.minecraft.sounds.SoundSource.
package net.minecraft.sounds;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public enum SoundSource {
    AMBIENT, BLOCKS;
}
