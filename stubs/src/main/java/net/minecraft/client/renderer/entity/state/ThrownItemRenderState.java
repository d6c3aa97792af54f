// Stand-in for the host's net.minecraft.client.renderer.entity.state.ThrownItemRenderState.
package net.minecraft.client.renderer.entity.state;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.concurrent.*;
import java.nio.file.*;
import java.io.*;
import java.lang.annotation.*;

public class ThrownItemRenderState extends EntityRenderState {
    public ThrownItemRenderState() {}
}
