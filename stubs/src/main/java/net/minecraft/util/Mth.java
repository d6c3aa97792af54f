// Stand-in for the host's net.minecraft.util.Mth.
package net.minecraft.util;


public class Mth {
    public Mth() {}
    public static double clamp(double a0, double a1, double a2) { return 0.0; }
    public static float clamp(float a0, float a1, float a2) { return 0f; }
    public static int clamp(int a0, int a1, int a2) { return 0; }
    public static int floor(double a0) { return 0; }
    public static double lerp(double a0, double a1, double a2) { return 0.0; }
    public static float lerp(float a0, float a1, float a2) { return 0f; }
    public static int nextInt(RandomSource a0, int a1, int a2) { return 0; }
}
