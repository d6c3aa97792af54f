// Stand-in for the host's net.minecraft.world.entity.monster.Enemy.
package net.minecraft.world.entity.monster;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public interface Enemy {
}
